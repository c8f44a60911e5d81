/*
 * Builds a Swing form that approximates the solution of y' = f(t, y) on [a, b] with y(a) = alfa by
 * stepping with Euler's forward method, and shows the N + 1 points in a table. Pressing the button
 * parses the fields through ParserUtils and validates them with inputCheck. It then walks from a
 * to b, filling the result array one row per step. The same rows, iText paragraph headers, a
 * caption and the raw input values are passed to the inherited Exercise state through its setters.
 * Every cell is formatted by the static ParserUtils.formatter, so changing its digit settings here
 * also affects any other code that uses it.
 */
package rallano.aplicada4;

import com.itextpdf.layout.element.Paragraph;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;

public class Euler extends Exercise{
    
    /**
     * Column headers for the Swing table (i, t_i and y(t_i)), written as HTML so the header labels
     * render subscripts; rebuilt on every successful calculation.
     */
    private String[] h;
    /**
     * Table rows as formatted strings, one per step from 0 to N. Each row holds the step index, t
     * and the approximate y, so rows have three entries even though the array is first allocated N
     * + 1 wide.
     */
    private String[][] result;

    /**
     * Passes the four identifiers to Exercise unchanged and then builds the form. The components
     * must exist before the frame is shown or the button is pressed, since every field is read on
     * each click.
     */
    public Euler(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents();                               
    }
    
    /**
     * Standalone constructor used by main, with empty identifiers.
     */
    public Euler(){
        super("","","","");
        initComponents();
    }

    /**
     * Creates and lays out every component. The text fields start with a ready-to-run example: f =
     * cos(t+y), a = 1, b = 2, N = 10, alfa = 1 and 9 decimals.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jspResult = new JScrollPane();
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
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        txtAlpha = new JTextField();

        // Closing this window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36)); // NOI18N
        jLabel1.setText("M\u00e9todo de Euler");

        jLabel2.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel2.setText("Aproximar la soluci\u00f3n del problema del valor inicial y' = f(t, y), a <= t <= b, y(a) = alfa, en (N + 1) ");

        jLabel3.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel3.setText("Funci\u00f3n f(t, y):");

        jLabel4.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel4.setText("L\u00edmite inferior a:");

        jLabel5.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel5.setText("L\u00edmite superior b:");

        jLabel6.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel6.setText("N:");

        txtA.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtA.setText("1");

        txtB.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtB.setText("2");

        txtN.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtN.setText("10");

        txtF.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtF.setText("cos(t+y)");

        btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        btnCalculate.setText("Calcular");
        // The anonymous listener only forwards the click to btnCalculateActionPerformed, so the
        // calculation runs on the event dispatch thread and blocks the form until it finishes.
        btnCalculate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalculateActionPerformed(evt);
            }
        });

        jLabel7.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel7.setText("Tabla usando el m\u00e9todo de Euler:");

        jLabel8.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel8.setText("No. decimales:");

        txtDecimals.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtDecimals.setText("9");

        jLabel9.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel9.setText("n\u00fameros igualmente espaciados en el intervalo [a, b].");

        jLabel10.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel10.setText("alfa:");

        txtAlpha.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtAlpha.setText("1");

        // GroupLayout needs both a horizontal and a vertical group, and each component must appear
        // in both, or laying out the frame fails.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 853, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jLabel2)
                                                .addComponent(jLabel9)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                        .addGap(0, 4, Short.MAX_VALUE)
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(jLabel4)
                                                                                .addComponent(jLabel3))
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(txtA, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(txtF, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE)))
                                                                .addComponent(jLabel7)
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addComponent(jLabel5)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                        .addComponent(txtB, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)))
                                                        .addGap(32, 32, 32)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                .addComponent(jLabel6)
                                                                .addComponent(jLabel10)
                                                                .addComponent(jLabel8))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                .addComponent(txtN, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
                                                                .addComponent(txtDecimals)
                                                                .addComponent(txtAlpha))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(jLabel1)
                                .addGap(288, 288, 288))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1)
                                .addGap(28, 28, 28)
                                .addComponent(jLabel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel9)
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel3)
                                                        .addComponent(txtF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel4)
                                                        .addComponent(txtA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel5)
                                                        .addComponent(txtB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(12, 12, 12)
                                                .addComponent(jLabel7))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel6)
                                                        .addComponent(txtN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(txtAlpha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel10))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel8)
                                                        .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                        .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jspResult, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE)
                                .addContainerGap())
        );

        // Sizes the frame from the preferred sizes in the layout, such as the 853-pixel-wide
        // result pane and the 105-pixel-tall button.
        pack();
    }// </editor-fold>

    /**
     * Reads all inputs, runs N Euler steps from (a, alfa), and then updates both the visible table
     * and the inherited Exercise state. Nothing is published unless inputCheck passes, and any
     * exception along the way becomes a single error dialog.
     */
    private void btnCalculateActionPerformed(ActionEvent evt) {
        double A;
        double B;
        double Alpha;
        int N;
        double T;
        double Yi;
        double H;
        JTable table;

        try{            
            A = ParserUtils.parseExp(txtA.getText());
            B = ParserUtils.parseExp(txtB.getText());
            // N must be a plain integer, unlike a, b and alfa, which go through parseExp. A value
            // such as 10.0 throws NumberFormatException, which the catch below reports.
            N = Integer.parseInt(txtN.getText());
            Alpha = ParserUtils.parseExp(txtAlpha.getText());

            // inputCheck shows its own dialog on failure, so a false result simply leaves the
            // previous table on screen.
            if(this.inputCheck(A, B, N)){
                // The digit count is set as both the minimum and the maximum, so every cell shows
                // exactly that many decimals, padded with zeros. A non-numeric count throws here,
                // after validation has passed, and is reported by the catch.
                ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));

                // Only the outer length N + 1 matters here, because each row is replaced below by
                // a new three-element array.
                this.result = new String[N +1][N +1];
                                
                // Step size. With the defaults a = 1, b = 2 and N = 10, H is 0.1.
                H = (B-A)/N;
                T = A;
                Yi = Alpha;
                
                // Row 0 is the initial condition (t = a, y = alfa), so the table always has N + 1
                // rows.
                this.result[0] = new String[]{"0", "" + ParserUtils.formatter.format(T),
                                   "" + ParserUtils.formatter.format(Yi)};
                
                for(int I=1; I <= N; I++){
                    // Forward Euler step: the slope comes from ParserUtils.functionTY at the
                    // previous T and Yi. That is why Yi is updated before T advances; swapping the
                    // two lines would take the slope at the new t. With the defaults, step 1 gives
                    // y = 1 + 0.1 * cos(2), about 0.958385316.
                    Yi = Yi + H * ParserUtils.functionTY(txtF.getText(), T, Yi);
                    // T is recomputed from A rather than by adding H each time, so rounding error
                    // in H does not build up over the steps. At I = N it equals b up to
                    // floating-point rounding.
                    T = A + I * H;
                    this.result[I] = new String[]{""+I, 
                                                    ""+ParserUtils.formatter.format(T), 
                                                    ""+ParserUtils.formatter.format(Yi)};
                }                
                
                // The HTML markup lets the Swing header render t_i and y(t_i) with real
                // subscripts.
                this.h = new String[] {"i", "<html>t<sub>i</sub></html>", "<html>y(t<sub>i</sub>)</html>"};
                                
                // The JTable is built directly on these arrays, so it shows the same rows that are
                // passed to setResult.
                table = new JTable(this.result, this.h);
                table.setFont(new Font("Consolas", Font.PLAIN, 12));
                // A viewport holds a single view, so adding the new table replaces the one left by
                // an earlier click.
                jspResult.getViewport().add(table);

                // The same three headers as iText paragraphs, built with ParserUtils.getSubscript;
                // the closing parenthesis is appended after the subscript so y(t_i) reads
                // correctly.
                setH(new Paragraph[]{
                    new Paragraph("i"),
                    ParserUtils.getSubscript("t", "i"),
                    ParserUtils.getSubscript("y(t", "i").add(")")
                });
                
                // Each run hands over a new empty list. The lines below add the raw field text,
                // not the parsed numbers, as name and value pairs in form order.
                setParameters(new LinkedList<>());
                setResult(this.result);
                setCaption(jLabel7.getText());

                this.getParameters().add(new Parameter("f(t,y)", txtF.getText()));
                this.getParameters().add(new Parameter("Límite inferior a", txtA.getText()));
                this.getParameters().add(new Parameter("Límite superior b", txtB.getText()));
                this.getParameters().add(new Parameter("N", txtN.getText()));
                this.getParameters().add(new Parameter("Alfa", txtAlpha.getText()));
                this.getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
            }
        }catch(Exception e){
            // Any exception from parsing, from evaluating f or from building the table ends the
            // run here. Anything already done stays, such as the formatter's digit settings or
            // rows filled before the failure.
            JOptionPane.showMessageDialog(this,"Error: " + e.getMessage(),
                                          "Error",JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Checks three things in order and stops at the first failure with a dialog: a must be
     * strictly less than b, N must be from 1 to 100, and f must parse. It returns true only when
     * all three pass. For example, a = 2 and b = 2 fails at the first test.
     */
    public boolean inputCheck(double A, double B, int N){
        String str;
                
        if(A >= B){
            JOptionPane.showMessageDialog(this,"El límite inferior debe ser menor o igual al superior. \n",
                                          "Error",JOptionPane.ERROR_MESSAGE);
            return false;
        }else{
            if(N <= 0 || N > 100){
                JOptionPane.showMessageDialog(this,"N debe ser positivo " 
                                                       + "y menor a 101. \n",
                                                       "Error",JOptionPane.ERROR_MESSAGE);
                return false;
            }else{
                // Parses f once at t = 0, y = 0 only to detect errors. The value is discarded, and
                // any non-null error info left on the shared ParserUtils.parser counts as a
                // failure and is shown as is.
                ParserUtils.parseExpVarTY(txtF.getText(), 0, 0);
                if((str = ParserUtils.parser.getErrorInfo()) !=null){
                    JOptionPane.showMessageDialog(this,str,"Error",JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        
        return true;                        
    }
    
    /**
     * Entry point for running this exercise by itself, outside whatever container normally creates
     * Exercise instances.
     */
    public static void main(String args[]) {
        
        try {
            // Chooses Nimbus when the runtime has it installed; otherwise the default look and
            // feel stays in place.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are only logged, and the form still opens with whatever look
            // and feel is active.
            Logger.getLogger(Euler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Euler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Euler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Euler.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Builds and shows the frame on the event dispatch thread, where Swing components are
        // meant to be created.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Euler().setVisible(true);
            }
        });
    }

    /**
     * Components created in initComponents. The six text fields are read again on every
     * calculation, and jLabel7's text doubles as the caption passed to setCaption.
     */
    private JButton btnCalculate;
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
    private JScrollPane jspResult;
    private JTextField txtA;
    private JTextField txtAlpha;
    private JTextField txtB;
    private JTextField txtDecimals;
    private JTextField txtF;
    private JTextField txtN;
}
