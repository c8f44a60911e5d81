/*
 * Provides a Swing form that approximates y' = f(t, y) with the classical fourth-order Runge-Kutta
 * method, plus the static step and tabulate routines that the systems forms reuse. tabulate starts
 * from the initial vector, calls step once per interval and formats each row through the shared
 * ParserUtils.formatter. step evaluates the slope function four times and combines the results.
 * The form's handler parses and validates the inputs, wraps the scalar f as a one-element vector
 * function, tabulates, shows the rows in a JTable and records headers, parameters and the final
 * value in the Exercise base.
 */
package rallano.aplicada4;

import static rallano.aplicada4.Forms.label;
import static rallano.aplicada4.Forms.field;

import com.itextpdf.layout.element.Paragraph;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.LinkedList;
import java.util.function.BiFunction;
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

/**
 * Runge-Kutta of order four (Burden &amp; Faires, Algorithm 5.2) for y' = f(t, y), a <= t <= b,
 * y(a) = alfa, with N steps; Euler's inputs and table. The step and the tabulation work on a vector
 * w, so RungeKutta4SystemsM2/M3 (Algorithm 5.7) use them too.
 */
public class RungeKuttaOrderFour extends Exercise {

    /**
     * Column headers of the last table, written as HTML for subscripts in the JTable.
     */
    private String[] h;
    /**
     * Rows of the last table: i, t_i and w_i for each step.
     */
    private String[][] result;

    public RungeKuttaOrderFour(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents();
    }

    public RungeKuttaOrderFour() {
        // Calls the superclass directly rather than delegating, with the same effect as the
        // four-argument constructor given empty strings.
        super("", "", "", "");
        initComponents();
    }

    /**
     * One Runge-Kutta step of order four from (t, w) with step h for w' = f(t, w), w holding one
     * value per equation. The k are slopes: the algorithm's K_i are h k_i.
     */
    static double[] step(BiFunction<Double, double[], double[]> f, double t, double[] w, double h) {
        // m is taken from w, so f must return arrays at least as long as w, with each k[j] lining
        // up with w[j].
        int m = w.length;
        // k1 is the slope at the start. k2 and k3 are slopes at the midpoint t + h/2, reached
        // first with k1 and then with k2. k4 is the slope at the end t + h, reached with k3.
        double[] k1 = f.apply(t, w);
        double[] k2 = f.apply(t + h / 2, shift(w, k1, h / 2));
        double[] k3 = f.apply(t + h / 2, shift(w, k2, h / 2));
        double[] k4 = f.apply(t + h, shift(w, k3, h));
        double[] next = new double[m];
        for (int j = 0; j < m; j++) {
            // The weights 1, 2, 2, 1 over 6 average the four slopes. For y' = y - t^2 + 1 from t =
            // 0, w = 0.5, h = 0.2, the slopes are k1 = 1.5, k2 = 1.64, k3 = 1.654 and k4 = 1.7908.
            // So next = 0.5 + 0.2 * 9.8788 / 6 = 0.8292933.
            next[j] = w[j] + h * (k1[j] + 2 * k2[j] + 2 * k3[j] + k4[j]) / 6;
        }
        return next;
    }

    private static double[] shift(double[] w, double[] k, double factor) {
        // Returns a new array w + factor * k and leaves w untouched, because all three trial
        // points must start from the same w.
        double[] moved = new double[w.length];
        for (int j = 0; j < w.length; j++) {
            moved[j] = w[j] + factor * k[j];
        }
        return moved;
    }

    /**
     * Rows i, t_i, w_{1,i} ... w_{m,i} for i = 0..n, formatted by ParserUtils.formatter; row 0 is
     * the initial condition.
     */
    static String[][] tabulate(BiFunction<Double, double[], double[]> f, double a, double b, int n, double... alpha) {
        // For example, a = 0, b = 2, n = 10 gives a step of 0.2; n must be positive, which the
        // callers' inputCheck enforces before calling.
        double hStep = (b - a) / n;
        // w starts as a copy of alpha; its length m sets the number of value columns.
        double[] w = alpha.clone();
        // n + 1 rows (i = 0..n) and m + 2 columns: index, t, then one per equation.
        String[][] rows = new String[n + 1][alpha.length + 2];
        for (int i = 0; i <= n; i++) {
            // Row 0 keeps the initial condition; every later row advances one step from the
            // previous row's time t_{i-1}.
            if (i > 0) {
                // Times are computed as a + i * hStep instead of by repeated addition, so rounding
                // does not accumulate in t.
                w = step(f, a + (i - 1) * hStep, w, hStep);
            }
            rows[i][0] = "" + i;
            rows[i][1] = ParserUtils.formatter.format(a + i * hStep);
            for (int j = 0; j < w.length; j++) {
                rows[i][j + 2] = ParserUtils.formatter.format(w[j]);
            }
        }
        return rows;
    }

    private void initComponents() {
        // Labels are locals because nothing reads them after layout, except jLabel7, which the
        // handler uses as the caption.
        JLabel jLabel1 = label("M\u00e9todo de Runge-Kutta de cuarto orden");
        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
        JLabel jLabel2 = label("Aproximar la soluci\u00f3n del problema del valor inicial y' = f(t, y), a <= t <= b, y(a) = alfa, en (N + 1) ");
        JLabel jLabel9 = label("n\u00fameros igualmente espaciados en el intervalo [a, b].");
        JLabel jLabel3 = label("Funci\u00f3n f(t, y):");
        JLabel jLabel4 = label("L\u00edmite inferior a:");
        JLabel jLabel5 = label("L\u00edmite superior b:");
        JLabel jLabel6 = label("N:");
        JLabel jLabel10 = label("alfa:");
        JLabel jLabel8 = label("No. decimales:");
        jLabel7 = label("Tabla usando el m\u00e9todo de Runge-Kutta de cuarto orden:");
        // Textbook example: y' = y - t^2 + 1, 0 <= t <= 2, y(0) = 0.5, h = 0.2.
        txtF = field("y-t^2+1");
        txtA = field("0");
        txtB = field("2");
        txtN = field("10");
        txtAlpha = field("0.5");
        txtDecimals = field("9");
        btnCalculate = new JButton("Calcular");
        btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14));
        btnCalculate.addActionListener(this::btnCalculateActionPerformed);
        jspResult = new JScrollPane();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        // Horizontal layout: the title is centred, then right-aligned labels face left-aligned
        // fields in two column pairs separated by 32 pixels, with the button at the end.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel1)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel2)
                        .addComponent(jLabel9)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jLabel3).addComponent(jLabel4).addComponent(jLabel5))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(txtF, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtA, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtB, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE))
                                .addGap(32)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jLabel6).addComponent(jLabel10).addComponent(jLabel8))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(txtN, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtAlpha, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
                                .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jLabel7)
                        .addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 853, GroupLayout.PREFERRED_SIZE)));
        // Vertical layout: the three field rows stack while the button sits beside them in a
        // parallel group and may stretch to their height.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(28)
                .addComponent(jLabel2)
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel3).addComponent(txtF).addComponent(jLabel6).addComponent(txtN))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel4).addComponent(txtA).addComponent(jLabel10).addComponent(txtAlpha))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel5).addComponent(txtB).addComponent(jLabel8).addComponent(txtDecimals)))
                        .addComponent(btnCalculate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(jLabel7)
                .addComponent(jspResult, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE));
        pack();
    }

    private void btnCalculateActionPerformed(ActionEvent evt) {
        // Parse errors and a bad N or decimals value land in the catch and are shown as a dialog.
        try {
            double a = ParserUtils.parseExp(txtA.getText());
            double b = ParserUtils.parseExp(txtB.getText());
            int n = Integer.parseInt(txtN.getText());
            // alfa, a and b are parsed as expressions, while N must be a plain integer.
            double alpha = ParserUtils.parseExp(txtAlpha.getText());
            if (inputCheck(a, b, n)) {
                // Equal maximum and minimum fraction digits make every cell show exactly that many
                // decimals; the formatter is shared static state.
                ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                String f = txtF.getText();
                // The lambda adapts the scalar f to the vector interface: w[0] is y and the result
                // is a one-element slope array, so the table has the three columns i, t_i and w_i.
                // With the defaults 0, 2 and N = 10, this gives 11 rows at h = 0.2.
                result = tabulate((t, w) -> new double[]{ParserUtils.functionTY(f, t, w[0])}, a, b, n, alpha);

                // These headers match the three columns, with HTML for the JTable subscripts; setH
                // receives Paragraph versions of the same headers.
                h = new String[]{"i", "<html>t<sub>i</sub></html>", "<html>w<sub>i</sub></html>"};
                JTable table = new JTable(result, h);
                table.setFont(new Font("Consolas", Font.PLAIN, 12));
                // Adding to the viewport replaces its view, so each new calculation swaps in a new
                // table.
                jspResult.getViewport().add(table);

                setH(new Paragraph[]{
                    new Paragraph("i"),
                    ParserUtils.getSubscript("t", "i"),
                    ParserUtils.getSubscript("w", "i")
                });
                // A fresh parameter list each time keeps earlier runs' entries from carrying over.
                setParameters(new LinkedList<>());
                setResult(result);
                setCaption(jLabel7.getText());
                // w_N approximates y(b).
                setSolution(result[n][2]);
                // Parameters are recorded as the texts typed, in form order.
                getParameters().add(new Parameter("f(t,y)", txtF.getText()));
                getParameters().add(new Parameter("Límite inferior a", txtA.getText()));
                getParameters().add(new Parameter("Límite superior b", txtB.getText()));
                getParameters().add(new Parameter("N", txtN.getText()));
                getParameters().add(new Parameter("Alfa", txtAlpha.getText()));
                getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * True when a < b, 1 <= N <= 100 and f parses; otherwise shows the reason and returns false.
     */
    public boolean inputCheck(double a, double b, int n) {
        // Equal limits are rejected too, since the step (b - a) / N would be zero.
        if (a >= b) {
            JOptionPane.showMessageDialog(this, "El límite inferior debe ser menor o igual al superior. \n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Capping N at 100 limits the table to at most 101 rows.
        if (n <= 0 || n > 100) {
            JOptionPane.showMessageDialog(this, "N debe ser positivo y menor a 101. \n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        String str;
        // Evaluates f once at t = 0, y = 0 only to make the parser record any syntax error; the
        // value is discarded.
        ParserUtils.parseExpVarTY(txtF.getText(), 0, 0);
        // A non-null error info from the shared parser means the expression did not parse.
        if ((str = ParserUtils.parser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    public static void main(String args[]) {
        // Uses Nimbus if installed; a failure is logged and the default look and feel stays. The
        // form is then created on the event dispatch thread.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(RungeKuttaOrderFour.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new RungeKuttaOrderFour().setVisible(true));
    }

    private JButton btnCalculate;
    private JLabel jLabel7;
    private JScrollPane jspResult;
    private JTextField txtA;
    private JTextField txtAlpha;
    private JTextField txtB;
    private JTextField txtDecimals;
    private JTextField txtF;
    private JTextField txtN;
}
