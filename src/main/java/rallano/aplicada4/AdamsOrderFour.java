/*
 * A Swing form that approximates the solution of the initial value problem y' = f(t, y), y(a) =
 * alpha on [a, b] at N + 1 evenly spaced points, using the fourth-order Adams-Bashforth predictor
 * and Adams-Moulton corrector. The first three steps come from classical fourth-order Runge-Kutta.
 * Pressing the button runs the whole pipeline: read the text fields, validate them in inputCheck,
 * fill a String table of rows (i, t_i, w_i) formatted by the static ParserUtils.formatter, show it
 * in a JTable, then hand the headers, table, caption and inputs to the Exercise base through its
 * setters. Between steps, the four-slot arrays T and W hold the four most recent mesh points and
 * approximations. main picks the Nimbus look and feel when it is installed and opens the form on
 * the event dispatch thread.
 */
package rallano.aplicada4;

import com.itextpdf.layout.element.Paragraph;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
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

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;

/**
 * One window per exercise, and each press of the button recomputes its results from scratch, so no
 * numeric state outlives a calculation except the result table and headers.
 */
public class AdamsOrderFour extends Exercise
{

    /**
     * Column headers for the on-screen JTable, rebuilt on every calculation; the HTML markup lets
     * Swing render t_i and y(t_i) with subscripts.
     */
    private String[] h;
    /**
     * Result rows, one per mesh point t_0..t_N, so the outer length is N + 1; every row used is
     * replaced by a three-element array of index, t and w strings.
     */
    private String[][] result;

    /**
     * Forwards the four identifying strings to Exercise before building the widgets, so the base
     * class is set up before any handler can run.
     */
    public AdamsOrderFour(String chapter, String set, String exercise, String incise)
    {
        super(chapter, set, exercise, incise);
        initComponents();
    }

    /**
     * Used by main to open the form standalone, with empty identifiers for the base class.
     */
    public AdamsOrderFour()
    {
        super("", "", "", "");
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // Each widget is created before any of its properties are set or it is placed in the
        // layout below, which needs every component to be non-null.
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
        jLabel11 = new JLabel();

        // Closing this window ends the whole JVM, not just this form.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jLabel1.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 36)); // NOI18N
        jLabel1.setText("Método multipasos de Adams cuarto orden");

        jLabel2.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel2.setText("Aproximar la solución del problema del valor inicial y' = f(t, y), a <= t <= b, y(a) = alfa, en (N + 1) ");

        jLabel3.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel3.setText("Función f(t, y):");

        jLabel4.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel4.setText("Límite inferior a:");

        jLabel5.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel5.setText("Límite superior b:");

        jLabel6.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel6.setText("N:");

        txtA.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        // The defaults a = 1, b = 2, N = 10 give a step of (2 - 1) / 10 = 0.1, so pressing the
        // button straight away produces rows for t = 1.0, 1.1, ..., 2.0.
        txtA.setText("1");

        txtB.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtB.setText("2");

        txtN.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtN.setText("10");

        txtF.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        // The function text is parsed again on every evaluation through ParserUtils, with t and y
        // as its variables.
        txtF.setText("cos(t+y)");

        btnCalculate.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        btnCalculate.setText("Calcular");
        // The anonymous listener only delegates, so all calculation logic stays in
        // btnCalculateActionPerformed.
        btnCalculate.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnCalculateActionPerformed(evt);
            }
        });

        jLabel7.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel7.setText("Tabla usando el método de Adams:");

        jLabel8.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel8.setText("No. decimales:");

        txtDecimals.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtDecimals.setText("9");

        jLabel9.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel9.setText("números igualmente espaciados en el intervalo [a, b].");

        jLabel10.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        jLabel10.setText("alfa:");

        txtAlpha.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 14)); // NOI18N
        txtAlpha.setText("1");

        jLabel11.setFont(new java.awt.Font("Consolas", java.awt.Font.PLAIN, 36)); // NOI18N
        jLabel11.setText("Predictor-Corrector");

        // The layout is bound to the content pane; the horizontal and vertical groups below must
        // each place every component once, or GroupLayout throws when the window is packed.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(jLabel11)
                                .addGap(231, 231, 231))
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jspResult, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 853, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jLabel2)
                                                .addComponent(jLabel9)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addComponent(jLabel7)
                                                                        .addGap(215, 215, 215))
                                                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addGroup(layout.createSequentialGroup()
                                                                                        .addComponent(jLabel5)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(txtB, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE))
                                                                                .addGroup(layout.createSequentialGroup()
                                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                .addComponent(jLabel4)
                                                                                                .addComponent(jLabel3))
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                .addComponent(txtA, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                                                                                                .addComponent(txtF, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE))))
                                                                        .addGap(36, 36, 36)))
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
                                                        .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, Short.MAX_VALUE)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(41, 41, 41)
                                                .addComponent(jLabel1)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel11)
                                .addGap(25, 25, 25)
                                .addComponent(jLabel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel9)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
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
                                                .addGap(18, 18, 18)
                                                .addComponent(jLabel7))
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addComponent(btnCalculate, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jLabel6)
                                                                .addComponent(txtN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jLabel10)
                                                                .addComponent(txtAlpha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jLabel8)
                                                                .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                                .addGap(6, 6, Short.MAX_VALUE)
                                .addComponent(jspResult, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
                                .addContainerGap())
        );

        // Sizes the window to the preferred sizes from the layout, including the 853-pixel-wide
        // result pane.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs the complete method on the event thread: on invalid input inputCheck shows a dialog and
     * nothing changes; otherwise it rebuilds result, replaces the visible table and overwrites the
     * base-class data.
     */
    private void btnCalculateActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnCalculateActionPerformed
    {//GEN-HEADEREND:event_btnCalculateActionPerformed
        try
        {
            // T and W act as a sliding window of the four latest mesh points; slot 3 is always the
            // newest and slot 0 the oldest one the predictor still needs.
            double[] W = new double[4];
            double[] T = new double[4];
            double A = ParserUtils.parseExp(txtA.getText());
            double B = ParserUtils.parseExp(txtB.getText());
            // A non-integer N throws NumberFormatException, which reaches the catch at the end and
            // becomes an error dialog.
            int N = Integer.parseInt(txtN.getText());
            double Alpha = ParserUtils.parseExp(txtAlpha.getText());
            if (inputCheck(A, B, N))
            {
                // Setting both the minimum and the maximum fraction digits fixes the width, so
                // with 9 decimals the value 1 prints as 1.000000000. The formatter is a static
                // field, so this setting stays in effect for any later use of it.
                ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                // Only the outer length N + 1 matters, because each row is reassigned as a
                // three-element array before the table is shown.
                result = new String[N + 1][N + 1];
                // Uniform step. inputCheck has already ensured B > A and N >= 1, so H is positive
                // and the division is never by zero.
                double H = (B - A) / N;
                T[0] = A;
                W[0] = Alpha;
                // Row 0 is the exact initial condition (a, alpha); no approximation is made for
                // it.
                result[0] = new String[]{"0", "" + ParserUtils.formatter.format(T[0]), "" + ParserUtils.formatter.format(W[0])};
                // Starting values by Runge-Kutta of order four
                for (int I = 1; I <= 3 && I <= N; I++)
                {
                    // The I <= N guard stops the start-up phase at row N when N < 4. For example,
                    // N = 2 fills rows 1 and 2 only, and the Adams loop below then never runs.
                    T[I] = T[I - 1] + H;
                    // Classic RK4 slopes: K1 at the left end, K2 and K3 at the midpoint using the
                    // previous slope estimate, K4 at the right end; each is already multiplied by
                    // H.
                    double K1 = H * ParserUtils.functionTY(txtF.getText(), T[I - 1], W[I - 1]);
                    double K2 = H * ParserUtils.functionTY(txtF.getText(), T[I - 1] + 0.5 * H, W[I - 1] + 0.5 * K1);
                    double K3 = H * ParserUtils.functionTY(txtF.getText(), T[I - 1] + 0.5 * H, W[I - 1] + 0.5 * K2);
                    double K4 = H * ParserUtils.functionTY(txtF.getText(), T[I], W[I - 1] + K3);
                    // Weighted average 1:2:2:1 of the four slopes. The sum of weights is 6, hence
                    // the division.
                    W[I] = W[I - 1] + (K1 + 2 * (K2 + K3) + K4) / 6;
                    result[I] = new String[]{"" + I, "" + ParserUtils.formatter.format(T[I]), "" + ParserUtils.formatter.format(W[I])};
                }
                // Adams phase. It starts at index 4 because the four-step formulas need w_0..w_3
                // already in the window; for N <= 3 the loop body never executes.
                for (int I = 4; I <= N; I++)
                {
                    //Predictor
                    double T0 = A + I * H;
                    // t is computed from A directly instead of by adding H to T[3], so rounding
                    // from repeated additions does not build up in t. The predictor is explicit,
                    // using f at the four window points with weights 55, -59, 37, -9. These
                    // weights sum to 24, so a constant slope s advances w by exactly H * s.
                    double W0 = W[3] + H * (55 * ParserUtils.functionTY(txtF.getText(), T[3], W[3]) - 59 * ParserUtils.functionTY(txtF.getText(), T[2], W[2]) + 37 * ParserUtils.functionTY(txtF.getText(), T[1], W[1]) - 9 * ParserUtils.functionTY(txtF.getText(), T[0], W[0])) / 24;
                    //Corrector
                    W0 = W[3] + H * (9 * ParserUtils.functionTY(txtF.getText(), T0, W0) + 19 * ParserUtils.functionTY(txtF.getText(), T[3], W[3]) - 5 * ParserUtils.functionTY(txtF.getText(), T[2], W[2]) + ParserUtils.functionTY(txtF.getText(), T[1], W[1])) / 24;
                    // The stored value is the corrected one, applied once without iterating: f at
                    // the predicted point with weight 9, plus the three newest window points with
                    // weights 19, -5 and 1, again summing to 24.
                    result[I] = new String[]{"" + I, "" + ParserUtils.formatter.format(T0), "" + ParserUtils.formatter.format(W0)};
                    // The shift drops the oldest point and moves the others down a slot. It has to
                    // come after both formulas have read the old window and before slot 3 is
                    // overwritten, or a point would be lost or duplicated.
                    for (int J = 1; J <= 3; J++)
                    {
                        T[J - 1] = T[J];
                        W[J - 1] = W[J];
                    }
                    // The new corrected point becomes the newest window entry and is used by the
                    // next step's predictor and corrector.
                    T[3] = T0;
                    W[3] = W0;
                }
                // Rebuilt on each run because the JTable below takes the header array at
                // construction.
                h = new String[]{"i", "<html>t<sub>i</sub></html>", "<html>y(t<sub>i</sub>)</html>"};
                JTable table = new JTable(result, h);
                table.setFont(new Font("Consolas", Font.PLAIN, 12));
                // JViewport holds a single view, so adding the new table replaces any table from
                // an earlier run.
                jspResult.getViewport().add(table);
                // The same three headers as iText paragraphs, with subscripts built by
                // ParserUtils.getSubscript; the last one appends the closing parenthesis after the
                // subscript.
                setH(new Paragraph[]{
                        new Paragraph("i"),
                        ParserUtils.getSubscript("t", "i"),
                        ParserUtils.getSubscript("y(t", "i").add(")")
                });
                // A new list on every run, so parameters recorded by earlier calculations are not
                // repeated in the base-class data.
                setParameters(new LinkedList<>());
                // The base class receives the same array the JTable displays, not a copy made
                // here.
                setResult(result);
                // The caption is read from the label text, so changing that label also changes
                // what the base class stores.
                setCaption(jLabel7.getText());
                // The parameters record the raw field text, not the parsed numbers, so an
                // expression such as 2*pi is kept as typed.
                getParameters().add(new Parameter("f(t,y)", txtF.getText()));
                getParameters().add(new Parameter("Límite inferior a", txtA.getText()));
                getParameters().add(new Parameter("Límite superior b", txtB.getText()));
                getParameters().add(new Parameter("N", txtN.getText()));
                getParameters().add(new Parameter("Alfa", txtAlpha.getText()));
                getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
            }
        } catch (Exception e)
        {
            // This catches parse, evaluation and formatting failures alike. If the failure happens
            // after result is reassigned, that field holds a partly filled table, but the visible
            // table and the base-class data are left as they were.
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_btnCalculateActionPerformed

    /**
     * Validates the interval, the step count and the function text, in that order. It stops at the
     * first failure, shows its own dialog and returns false, so the caller simply skips the
     * calculation.
     */
    public boolean inputCheck(double A, double B, int N)
    {
        // Equal limits are rejected too, because a zero-width interval would make H zero.
        if (A >= B)
        {
            JOptionPane.showMessageDialog(this, "El límite inferior debe ser menor o igual al superior. \n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Accepts N from 1 to 100 inclusive; any other value returns before the function is
        // checked.
        if (!(N > 0 && N <= 100))
        {
            JOptionPane.showMessageDialog(this, "N debe ser positivo y menor a 101. \n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // A trial evaluation at t = 0, y = 0 serves only to make the parser report syntax errors.
        // The numeric value is discarded, and a non-null error string from the shared parser means
        // the text cannot be used.
        ParserUtils.parseExpVarTY(txtF.getText(), 0.0, 0.0);
        String str;
        if ((str = ParserUtils.parser.getErrorInfo()) != null)
        {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }


    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try
        {
            // Scans the installed look-and-feels for Nimbus and stops at the first match; if none
            // matches, the platform default stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
            {
                if ("Nimbus".equals(info.getName()))
                {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex)
        {
            // Each of the four look-and-feel failures is only logged, and execution continues with
            // the default appearance.
            Logger.getLogger(AdamsOrderFour.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex)
        {
            Logger.getLogger(AdamsOrderFour.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex)
        {
            Logger.getLogger(AdamsOrderFour.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex)
        {
            Logger.getLogger(AdamsOrderFour.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // The form is constructed and shown on the event dispatch thread, as Swing
                // requires for creating components.
                new AdamsOrderFour().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCalculate;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jspResult;
    /**
     * The six text fields are read as text on every calculation, so editing one takes effect only
     * on the next button press.
     */
    private JTextField txtA;
    private JTextField txtAlpha;
    private JTextField txtB;
    private JTextField txtDecimals;
    private JTextField txtF;
    private JTextField txtN;
    // End of variables declaration//GEN-END:variables
}
