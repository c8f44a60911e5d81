/*
 * Approximates the definite integral of a typed function f(x) over [a,b] with the trapezoidal
 * rule, the simple Simpson rule and the composite Simpson rule, and shows the three results in a
 * one-row table. Pressing Calcular sets the digit count on the shared ParserUtils.formatter and
 * parses a and b. It then runs inputCheck, evaluates f through ParserUtils.functionX, writes the
 * table, and copies the column names and values into h and result. Reporte works only after a
 * successful calculation has filled h and result. It then writes them to a PDF through
 * Report.createPDF.
 */
package rallano.numerico1;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileNameExtensionFilter;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;
import rallano.utils.Report;

/**
 * A window built on Exercise: initComponents sets it up with setDefaultCloseOperation,
 * getContentPane and pack, and main shows it with setVisible.
 */
public class NumericalIntegrationByInterpolation extends Exercise {
    
    /**
     * Column headers for the PDF report. Null until the first calculation that reaches the table,
     * so btnReportActionPerformed does nothing before then.
     */
    private String[] h;
    /**
     * One row of formatted values, in the same column order as h, taken from the table after each
     * successful calculation.
     */
    private String[][] result;  
    
    /* Constructor */
    public NumericalIntegrationByInterpolation(String chapter, String set, String exercise, String incise) {
        // The four identifiers go unchanged to Exercise before any component exists.
        super(chapter, set, exercise, incise);
        initComponents();
    }
    
    /* Constructor */
    public NumericalIntegrationByInterpolation() {
        // Used by main; passes empty identifiers to Exercise.
        super("", "", "", "");
        initComponents(); 
    }

    /* Initialization */
    private void initComponents() {

        // The component fields declared at the bottom stay null until these assignments, so every
        // later setter in this method depends on this block running first.
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        txtA = new JTextField();
        txtB = new JTextField();
        txtN = new JTextField();
        txtF = new JTextField();
        btnCalculate = new JButton();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        txtDecimals = new JTextField();
        btnReport = new JButton();
        jspResult = new JScrollPane();
        jTable1 = new JTable();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();

        // Closing this window ends the whole JVM, not just the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jLabel1.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 36)); // NOI18N
        jLabel1.setText("Integración numérica");

        jLabel2.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel2.setText("Para aproximar una integral de f(x) en el intervalo [a,b].");

        jLabel3.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel3.setText("Función f(x):");

        jLabel4.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel4.setText("Límite inferior a:");

        jLabel5.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel5.setText("Límite superior b:");

        jLabel6.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel6.setText("n (regla de Simpson compuesta):");

        txtA.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtA.setText("0");

        txtB.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtB.setText("1");

        txtN.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        // The default n is even and inside the range the composite check accepts, so the defaults
        // run as is.
        txtN.setText("150");

        txtF.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        // Default problem is the square root of tan(x) on [0,1]. Tan is finite there because 1 is
        // below pi/2.
        txtF.setText("(tan(x))^0.5");

        btnCalculate.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        btnCalculate.setText("Calcular");
        btnCalculate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCalculateActionPerformed(evt);
            }
        });

        jLabel7.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel7.setText("Resultado de integración usando interpolación:");

        jLabel8.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel8.setText("No. decimales:");

        txtDecimals.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtDecimals.setText("9");

        btnReport.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        btnReport.setText("Reporte");
        btnReport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReportActionPerformed(evt);
            }
        });

        jspResult.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 18)); // NOI18N

        jTable1.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 18)); // NOI18N
        // The model starts with one row of nulls. The calculation overwrites row 0, columns 0 to
        // 2, in the column order declared here.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null}
            },
            new String [] {
                "Regla del Trapecio", "Regla de Simpson", "Regla compuesta de Simpson"
            }
        ) {
            // Every column reports String, matching the formatted text the calculation stores.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            // No cell is editable, so the table only changes through setValueAt in the
            // calculation.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTable1.setRowHeight(20);
        jTable1.setShowGrid(true);
        jspResult.setViewportView(jTable1);

        jLabel9.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel9.setText("Para regla compuesta de Simpson, seleccionar n par, 0<n<100000.");

        jLabel10.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 36)); // NOI18N
        jLabel10.setText("por interpolación");

        // GroupLayout needs every component placed in both the horizontal and the vertical group,
        // or layout fails at runtime.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(20, 20, 20)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 613, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                                        .addComponent(jLabel5)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(txtB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(jLabel6)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(txtN))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(jLabel4)
                                            .addComponent(jLabel3))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                            .addGroup(layout.createSequentialGroup()
                                                .addComponent(txtA, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(jLabel8)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(txtDecimals))
                                            .addComponent(txtF, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                            .addComponent(btnCalculate)
                                            .addComponent(btnReport, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)))))
                            .addComponent(jLabel7)
                            .addComponent(jLabel9)
                            .addComponent(jLabel2))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(127, 127, 127)
                            .addComponent(jLabel1))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(156, 156, 156)
                            .addComponent(jLabel10)))
                    .addContainerGap(14, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel10)
                    .addGap(33, 33, 33)
                    .addComponent(jLabel2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabel9)
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel3)
                        .addComponent(txtF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnCalculate))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel4)
                        .addComponent(txtA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel8)
                        .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnReport))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel5)
                        .addComponent(txtB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel6)
                        .addComponent(txtN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(24, 24, 24)
                    .addComponent(jLabel7)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jspResult, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE))
        );

        // Sizes the window to the preferred sizes the layout computed.
        pack();
    }

    private void btnCalculateActionPerformed(ActionEvent evt) {
        try {
            // Setting both the maximum and the minimum fixes the digit count exactly, so 9 digits
            // prints 0.5 as 0.500000000. A non-integer entry throws NumberFormatException, which
            // the catch below turns into a dialog.
            ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            // Limits go through ParserUtils.parseExp rather than Double.parseDouble.
            double A = ParserUtils.parseExp(txtA.getText());
            double B = ParserUtils.parseExp(txtB.getText());
            // On false, inputCheck has already shown its own dialog, and nothing is computed or
            // written.
            if (inputCheck(A, B)) {
                //Trapezoidal rule
                double fa = ParserUtils.functionX(txtF.getText(),A);
                double fb = ParserUtils.functionX(txtF.getText(),B);
                // Averages the endpoint values over the width. For f(x)=x on [0,1]: 0.5*1*(0+1) =
                // 0.5.
                double trapezoidal = 0.5*(B-A)*(fa+fb);
                //Simpson rule
                double fab2 = ParserUtils.functionX(txtF.getText(),0.5*(A+B));
                // Weights the midpoint four times as much as each endpoint. For f(x)=x^2 on [0,1]:
                // (1/6)*1*(0+4*0.25+1) = 1/3, which is exact.
                double Simpson = (1.0/6.0)*(B-A)*(fa+4*fab2+fb);
                //Composite Simpson rule
                int N = Integer.parseInt(txtN.getText());
                // This check runs after the two simple rules are computed. A bad n returns before
                // anything is written, so the table keeps its previous values.
                // Composite Simpson pairs the subintervals, so n must also be even.
                if (N<=0 || N>100000 || N%2!=0) {
                    JOptionPane.showMessageDialog (this,"N debe ser par, positivo y menor a 100000. \n","Error",JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Step width between nodes. For a=0, b=1, N=4: H=0.25, giving interior nodes 0.25,
                // 0.5 and 0.75.
                double H = (B-A)/N;
                double XI0 = fa + fb; //XI(0)
                double XI1 = 0.0; //XI(1), odd
                double XI2 = 0.0; //XI(2), even
                // Last interior index. It is held as a double, so the loop compares an int index
                // with it.
                double NN = N-1;
                // Interior nodes only; the endpoints are already in XI0
                for(int I=1;I<=NN;I++){
                    // Each node is computed from its index rather than by repeatedly adding H, so
                    // rounding error does not build up across up to 100000 steps.
                    double X = A + I*H;
                    // Even-indexed interior nodes get weight 2 and odd-indexed ones weight 4 in
                    // the formula below.
                    if(I%2==0) XI2 = XI2 + ParserUtils.functionX(txtF.getText(),X);
                    else XI1 = XI1 + ParserUtils.functionX(txtF.getText(),X);
                }
                // For f(x)=x^2 on [0,1] with N=2: H=0.5, XI0=1, XI1=f(0.5)=0.25, XI2=0, so
                // (1+0+1)*0.5/3 = 1/3.
                double SimpsonComposite = (XI0+2*XI2+4*XI1)*H/3.0;
                //Results
                jTable1.setValueAt(ParserUtils.formatter.format(trapezoidal),0,0);
                jTable1.setValueAt(ParserUtils.formatter.format(Simpson),0,1);
                jTable1.setValueAt(ParserUtils.formatter.format(SimpsonComposite),0,2);
                // Resets the table font after the values are written.
                jTable1.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 18));
                // What "Reporte" writes: the rule names and their values.
                h = new String[] {jTable1.getColumnName(0), jTable1.getColumnName(1), jTable1.getColumnName(2)};
                // Reads back the formatted strings just written, so the report shows exactly what
                // the table shows.
                result = new String[][] {{"" + jTable1.getValueAt(0,0), "" + jTable1.getValueAt(0,1), "" + jTable1.getValueAt(0,2)}};
            }
        } catch (Exception e) {
            // Catches any failure: bad integers in the digits or n fields, or whatever ParserUtils
            // throws while evaluating f. A failure before the setValueAt calls leaves the table
            // and the report data from the previous run.
            JOptionPane.showMessageDialog (this,"Error: " + e.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
        }
    }

    private void btnReportActionPerformed(ActionEvent evt) {
        // Pressing Reporte before any successful calculation does nothing and shows no message.
        if(h!=null && result!=null){
            JFileChooser fileChooser = new JFileChooser();
            // Removes the all-files choice, so the PDF filter is the only one offered.
            fileChooser.setAcceptAllFileFilterUsed(false);
            FileNameExtensionFilter filter = new FileNameExtensionFilter("PDF files", "pdf");
            fileChooser.addChoosableFileFilter(filter);
            int option = fileChooser.showSaveDialog(this);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            // The selection is read whatever button closed the dialog. It is used only after
            // approval.
            File archivo = fileChooser.getSelectedFile();
            // A cancelled or closed dialog writes nothing, even with a file selected in it.
            if (option == JFileChooser.APPROVE_OPTION) Report.createPDF(archivo.getAbsolutePath(),"Tabla de integración usando el método de Romberg:",h,result);
        }
    }

    /**
     * Shows a dialog and returns false on the first failed check: a limit order where A is not
     * below B (equal limits are rejected too), then an f(x) the parser reports an error for.
     * Returns true otherwise. Being public, callers elsewhere also get these dialogs.
     */
    public boolean inputCheck(double A, double B){
        //Checking the input
        if (A >= B) {
            JOptionPane.showMessageDialog (this,"El límite inferior debe ser menor o igual al superior. \n" ,"Error",JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Evaluates f at 0.0 only so the shared parser records any error. The numeric result is
        // discarded.
        ParserUtils.parseExpVarX(txtF.getText(),0.0);
        String str;
        // A non-null error text from the parser means f(x) could not be handled, and that text is
        // shown as is.
        if ((str = ParserUtils.parser.getErrorInfo())!= null) {
            JOptionPane.showMessageDialog (this,str ,"Error",JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
    

    /**
     * Switches to the Nimbus look and feel when installed, otherwise keeps the default. A failure
     * to switch is only logged, and the window still opens.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(NumericalIntegrationByInterpolation.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Creates and shows the window on the Swing event thread.
        EventQueue.invokeLater(() -> {
            new NumericalIntegrationByInterpolation().setVisible(true);
        });
    }

    /**
     * These component fields are all assigned in initComponents and read by the event handlers and
     * inputCheck.
     */
    private JButton btnCalculate;
    private JButton btnReport;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JTable jTable1;
    private JScrollPane jspResult;
    private JTextField txtA;
    private JTextField txtB;
    private JTextField txtDecimals;
    private JTextField txtF;
    private JTextField txtN;      
    
}
