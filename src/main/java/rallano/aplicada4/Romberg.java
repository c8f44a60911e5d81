/*
 * Shows a Swing window that approximates the definite integral of a typed f(x) over [a,b] by
 * Romberg integration and stores the table in the inherited Exercise state. Clicking the button
 * reads the fields, validates them in inputCheck, and builds a lower-triangular table row by row
 * from trapezoid refinements and Richardson extrapolation. It then shows the table in a JTable and
 * fills the headers, solution, result, caption and parameters of the Exercise. Parsing, function
 * evaluation and number formatting all go through static members of ParserUtils, so the decimal
 * count chosen here changes that shared formatter.
 */
package rallano.aplicada4;

import com.itextpdf.layout.element.Paragraph;

import java.awt.Component;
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
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;

/**
 * Form frame whose inputs are text fields. Each successful calculation rebuilds both the displayed
 * table and the Exercise data.
 */
public class Romberg extends Exercise{
    /**
     * Column header names "Rn1".."Rnn", rebuilt with n entries on each successful calculation.
     */
    private String h[];
    /**
     * n×n formatted table. Row r holds the first r+1 Romberg values of that refinement level, and
     * cells to the right of the diagonal stay empty strings.
     */
    private String result[][];
    private JButton btnCalculate;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JScrollPane jspResult;
    private JTextField txtA;
    private JTextField txtB;
    private JTextField txtDecimals;
    private JTextField txtF;
    private JTextField txtN;

    public Romberg(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents();
    }
    
     /**
      * Standalone constructor used by main. It passes empty chapter, set, exercise and incise
      * values to Exercise.
      */
     public Romberg() {
        super("", "", "", "");
        initComponents();
    }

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

        // Closing this window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
        jLabel1.setText("Método de Romberg");

        jLabel2.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel2.setText("Para aproximar una integral de f(x) en el intervalo [a,b], seleccionar 16>n>0. (Reporte hasta n=5)");

        jLabel3.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel3.setText("Función f(x):");

        jLabel4.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel4.setText("Límite inferior a:");

        jLabel5.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel5.setText("Límite superior b:");

        jLabel6.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel6.setText("n:");

        // The defaults a=0, b=1, n=5, f=(tan(x))^0.5 and 9 decimals let the button produce a table
        // without any typing.
        txtA.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtA.setText("0");

        txtB.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtB.setText("1");

        txtN.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtN.setText("5");

        txtF.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtF.setText("(tan(x))^0.5");

        btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14));
        btnCalculate.setText("Calcular");
        btnCalculate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCalculateActionPerformed(evt);
            }
        });

        jLabel7.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel7.setText("Tabla de integración usando el método de Romberg:");

        jLabel8.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel8.setText("No. decimales:");

        txtDecimals.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtDecimals.setText("9");

        // GroupLayout needs every component placed in both the horizontal and the vertical group.
        // Adding or removing a field means editing both trees below.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel2)
                                .addGap(0, 55, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel7, GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(jLabel4)
                                                    .addComponent(jLabel3))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(txtA, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(txtF, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE))
                                                .addGap(36, 36, 36))
                                            .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel5)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(txtB)
                                                .addGap(156, 156, 156)))
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addComponent(jLabel6)
                                            .addComponent(jLabel8))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(txtN, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
                                            .addComponent(txtDecimals))))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(btnCalculate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addComponent(jspResult))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jLabel1)
                .addGap(257, 257, 257))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(60, 60, 60)
                .addComponent(jLabel2)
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
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel7))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel6)
                            .addComponent(txtN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnCalculate))
                        .addGap(35, 35, 35)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel8)
                            .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGap(12, 12, 12)
                .addComponent(jspResult, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the frame to the preferred sizes computed by the layout. The result pane starts at
        // its 206-pixel preferred height.
        pack();
    }                                           
 
    /**
     * Runs one full Romberg computation from the current field texts. If a parse fails or
     * inputCheck rejects the input, nothing below is updated, so the previous table and Exercise
     * data stay as they were.
     */
    private void btnCalculateActionPerformed(ActionEvent evt) {                                             
        try {
            // p[0] holds the previous row of the Romberg table, p[1] the current one
            double p[][] = new double[2][15];
            // Minimum and maximum are set to the same value, so every cell shows exactly that many
            // decimals, e.g. 9 gives 0.333333333.
            ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            double a = ParserUtils.parseExp(txtA.getText());
            double b = ParserUtils.parseExp(txtB.getText());
            int n = Integer.parseInt(txtN.getText());
            
            // inputCheck keeps n in 1..15. That bound matches the 15 columns of p and the index
            // n-1 used below.
            if (inputCheck(a, b, n)) {
                // Cells to the right of the diagonal keep "" so they render blank in the JTable.
                result=new String[n][n];
                for(int x=0; x<result.length; x++){
                    for (int y=0;y<result[x].length;y++){
                        result[x][y]="";
                    }
                }
                // step starts as the full width b-a and is halved after each row. It always equals
                // the current subinterval width.
                double step = b-a;
		// First row: one trapezoid over [a,b]. For f(x)=x^2 on [0,1] this gives (0+1)/2*1 = 0.5.
		p[0][0] = (ParserUtils.functionX(txtF.getText(), a) + ParserUtils.functionX(txtF.getText(), b)) / 2 * step;
                result[0][0]=""+ParserUtils.formatter.format(p[0][0]);
                for (int i = 2; i <= n; i++) {
                    // Refine the trapezoid estimate with the midpoints of the current subintervals
                    double sum = 0;
                    // m = 2^(i-2), the number of new midpoints at level i, via exp/log and rounded
                    // with +0.5 to absorb floating error: i=2 gives 1, i=3 gives 2, i=5 gives 8.
                    int m = (int) Math.floor(Math.exp((i-2) * Math.log(2.0)) + 0.5);
                    for (int k = 1; k <= m; k++) {
			// Midpoints of the current subintervals of width step. At i=3 with [0,1] and step 0.5
			// these are 0.25 and 0.75.
			sum += ParserUtils.functionX(txtF.getText(), a + (k - 0.5) * step);
                    }
                    // Halving the old trapezoid value and adding the new midpoints gives the
                    // trapezoid rule on twice as many subintervals. For x^2 on [0,1]: (0.5 +
                    // 1*0.25)/2 = 0.375.
                    p[1][0] = (p[0][0] + step * sum) / 2.0;
                    // Richardson extrapolation with factor 4^(j-1)
                    for (int j = 2; j <= i; j++) {
			// t = 4^(j-1), computed and rounded the same way: j=2 gives 4, j=3 gives 16.
			int t = (int) Math.floor(Math.exp((2 * (j - 1)) * Math.log(2)) + 0.5);
			// Each entry combines the entry to its left in this row with the entry above-left from
			// the previous row. For x^2: 0.375 + (0.375-0.5)/3 = 0.333333…, the exact integral.
			p[1][j-1] = p[1][j-2] + (p[1][j-2] - p[0][j-2]) / (t - 1);
                    }
                    for (int k = 1; k <= i; k++) {
                        // Row i-1 gets i formatted values, so the table grows one column per row.
                        result[i-1][k-1]=""+ParserUtils.formatter.format(p[1][k-1]);
                    }
                    // Halving must happen after this row's midpoints are summed and before the
                    // next row uses step.
                    step = step / 2.0;
                    // The current row becomes the previous row for level i+1. Only its first i
                    // entries are ever read.
                    for (int j = 1; j <= i; j++) {
                        p[0][j - 1] = p[1][j - 1];
                    }
                }
                h=new String[n];
                for(int i=0; i<h.length;i++){
                    h[i]="Rn"+(i+1);
                }
                // The table shows the String arrays built above, with headers from h.
                JTable table=new JTable(result,h) {

                    // Widen each column to fit its widest rendered cell
                    @Override
                    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                        Component c = super.prepareRenderer(renderer, row, column);
                        int rendererWidth = c.getPreferredSize().width;
                        TableColumn tableColumn = getColumnModel().getColumn(column);
                        tableColumn.setPreferredWidth(Math.max(rendererWidth + getIntercellSpacing().width, tableColumn.getPreferredWidth()));
                        return c;
                    }
                };
                // With auto-resize off, the widened preferred widths are kept, and the scroll pane
                // scrolls horizontally instead of squeezing columns.
                table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                table.setFont(new Font("Consolas", Font.PLAIN, 12));
                // JViewport holds a single view, so each calculation replaces the previous table.
                jspResult.getViewport().add(table);
                
                Paragraph[] hp=new Paragraph[n];
                for(int i=0; i<hp.length;i++){
                    // Subscripted PDF header paragraphs matching the column names, e.g. R with
                    // subscript "n,3" for the third column.
                    hp[i]=ParserUtils.getSubscript("R", "n,"+(i+1));
                }
                // A fresh list is installed before the adds below, so parameters from an earlier
                // calculation do not pile up.
                setParameters(new LinkedList<Parameter>());
                setH(hp);
                // The solution is the bottom-right cell, the most extrapolated value R(n,n).
                setSolution(result[n-1][n-1]);
                setResult(result);
                setCaption(jLabel7.getText());
                // Parameters keep the raw field texts, not the parsed numbers.
                getParameters().add(new Parameter("f(x)", txtF.getText()));
                getParameters().add(new Parameter("Límite inferior a", txtA.getText()));
                getParameters().add(new Parameter("Límite superior b", txtB.getText()));
                getParameters().add(new Parameter("N", txtN.getText()));
                getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
            }
        } catch (Exception e) {
            // Catches every failure in the handler, including non-numeric n or decimals and errors
            // from ParserUtils, and shows its message.
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }                                            

    /**
     * Validates the already parsed bounds and n, then the function text, in that order. It shows
     * one dialog for the first failure and returns false so the caller skips the calculation.
     */
    public boolean inputCheck(double a, double b, int n) {
        // Rejects equal bounds too, so step is always positive.
        if (a >= b) {
            JOptionPane.showMessageDialog(this, "El límite inferior debe ser menor o igual al superior. \n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Upper bound 15 matches the 15 columns of p in the calculation.
        if (n <= 0 || n > 15) {
            JOptionPane.showMessageDialog(this, "N debe ser positivo y menor a 15. \n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        String msg;
        // Parses f with x=0 only to trigger the parser's syntax checking. The evaluated value is
        // discarded, and the error state is read from the shared parser right after.
        ParserUtils.parseExpVarX(txtF.getText(), 0);
        if ((msg = ParserUtils.parser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }                                

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Uses Nimbus when it is installed. Otherwise the default look and feel stays, and a
            // failure while setting it is only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Romberg.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Creates and shows the frame on the Swing event dispatch thread, where all of its later
        // handlers also run.
        EventQueue.invokeLater(() -> {
            new Romberg().setVisible(true);
        });
    }                
}
