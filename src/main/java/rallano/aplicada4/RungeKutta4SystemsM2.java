/*
 * Builds a Swing form that approximates a system of first-order initial value problems with the
 * fourth-order Runge-Kutta method and tabulates the results. The equations live in the parallel
 * lists functions and alphas. layOut builds one form row per entry, and the calculate handler
 * reads the entries in the same order, so a subclass adds an equation by appending to both lists
 * and calling layOut again. A click parses a, b, N and the initial values, validates them with
 * inputCheck, and fixes the digits of the shared ParserUtils.formatter. It then passes
 * RungeKuttaOrderFour.tabulate a lambda that evaluates each f_j through the overridable evaluate.
 * The rows fill a JTable and are stored, with headers and parameters, in the Exercise base.
 */
package rallano.aplicada4;

import static rallano.aplicada4.Forms.label;
import static rallano.aplicada4.Forms.field;

import com.itextpdf.layout.element.Paragraph;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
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
 * Runge-Kutta for systems (Burden &amp; Faires, Algorithm 5.7) with m = 2 equations
 * u_j' = f_j(t, u1, u2), a <= t <= b, u_j(a) = alfa_j, with N steps. The form and the computation
 * run over the lists of equation fields, so RungeKutta4SystemsM3 only adds the third equation.
 */
public class RungeKutta4SystemsM2 extends Exercise {

    /** One entry per equation: f_j and alfa_j. */
    protected final List<JTextField> functions = new ArrayList<>();
    /**
     * Kept index-aligned with functions: alphas.get(j) is the initial value of the equation in
     * functions.get(j), and layOut pairs the two lists row by row.
     */
    protected final List<JTextField> alphas = new ArrayList<>();

    /**
     * Column headers of the last computed table, written as HTML so the JTable renders subscripts;
     * rebuilt on each successful calculation.
     */
    private String[] h;
    /**
     * Rows of the last computed table, one per step i = 0..N, each holding i, t_i and one
     * formatted w per equation.
     */
    private String[][] result;

    /**
     * Builds and lays out the two-equation form at once; a subclass constructor runs after this
     * and may then change the fields and call layOut again.
     */
    public RungeKutta4SystemsM2(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents();
    }

    public RungeKutta4SystemsM2() {
        this("", "", "", "");
    }

    /** f evaluated at (t, u1, u2); the three-equation form overrides it. */
    protected double evaluate(String f, double t, double[] u) {
        return ParserUtils.functionTU1U2(f, t, u[0], u[1]);
    }

    /** The variables of f_j as the labels and parameters show them (read while constructing). */
    protected String variables() {
        // The string is pasted verbatim into jLabel2, the f_j row labels and the f_j parameter
        // names.
        return "(t,u1,u2)";
    }

    /**
     * Creates the widgets with example defaults and registers them in functions and alphas before
     * layOut runs, because layOut builds its rows only from those lists.
     */
    private void initComponents() {
        jLabel1 = label("Runge-Kutta para sistemas");
        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
        jLabel2 = label("");
        jLabel7 = label("Tabla usando el m\u00e9todo de Runge-Kutta para sistemas:");
        // Textbook example (electrical circuit): I1' = -4I1 + 3I2 + 6, I2' = -2.4I1 + 1.6I2 + 3.6,
        // I1(0) = I2(0) = 0, h = 0.1.
        txtF1 = field("-4u1+3u2+6");
        txtF2 = field("-2.4u1+1.6u2+3.6");
        txtAlpha1 = field("0");
        txtAlpha2 = field("0");
        // The order of addAll fixes the equation order: txtF1 becomes f_1 and u[0], txtF2 becomes
        // f_2 and u[1].
        functions.addAll(List.of(txtF1, txtF2));
        alphas.addAll(List.of(txtAlpha1, txtAlpha2));
        txtA = field("0");
        txtB = field("0.5");
        txtN = field("5");
        txtDecimals = field("9");
        btnCalculate = new JButton("Calcular");
        btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14));
        btnCalculate.addActionListener(this::btnCalculateActionPerformed);
        jspResult = new JScrollPane();
        // Closing this window ends the whole application, not just the form.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // layOut must run last, once every field it places has been created.
        layOut();
    }

    /**
     * Lays the form out with one row per equation (f_j and alfa_j) followed by a, N / b, decimals.
     * Called again by the subclass after it adds equations.
     */
    protected final void layOut() {
        // m counts equations; with the defaults it is 2, which gives 4 form rows (two equations
        // plus the a/N and b/decimals rows).
        int m = functions.size();
        jLabel2.setText("Aproximar la soluci\u00f3n del sistema de " + m + " ecuaciones u_j' = f_j" + variables()
                + ", a <= t <= b, u_j(a) = alfa_j, en (N + 1) puntos.");
        // Drops the previous children so a second call, from the subclass, rebuilds the form
        // instead of adding to it; the new GroupLayout replaces the old one.
        getContentPane().removeAll();
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        GroupLayout.ParallelGroup col1 = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup col2 = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup col3 = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup col4 = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
        List<JLabel> left = new ArrayList<>();
        // Copies the list so a and b are appended locally without changing functions itself;
        // rightFields does the same for alphas.
        List<JTextField> leftFields = new ArrayList<>(functions);
        List<JLabel> right = new ArrayList<>();
        List<JTextField> rightFields = new ArrayList<>(alphas);
        // Labels are created fresh on each call, since removeAll discarded the old ones.
        for (int j = 1; j <= m; j++) {
            left.add(label("f" + j + variables() + ":"));
            right.add(label("alfa" + j + ":"));
        }
        left.add(label("L\u00edmite inferior a:"));
        leftFields.add(txtA);
        left.add(label("L\u00edmite superior b:"));
        leftFields.add(txtB);
        right.add(label("N:"));
        rightFields.add(txtN);
        right.add(label("No. decimales:"));
        rightFields.add(txtDecimals);
        // left, leftFields, right and rightFields all hold m + 2 entries (m equations plus two
        // fixed rows), which the shared index r relies on; for m = 3 this gives 5 rows.
        for (int r = 0; r < left.size(); r++) {
            col1.addComponent(left.get(r));
            col2.addComponent(leftFields.get(r), GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE);
            col3.addComponent(right.get(r));
            col4.addComponent(rightFields.get(r), GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE);
            rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(left.get(r)).addComponent(leftFields.get(r))
                    .addComponent(right.get(r)).addComponent(rightFields.get(r)));
        }
        // Horizontal layout: the title is centred, then the four columns run with a 32-pixel gap
        // before the right pair, and the button sits at the end of the same run.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel1)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel2)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(col1).addGroup(col2).addGap(32).addGroup(col3).addGroup(col4)
                                .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jLabel7)
                        .addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 853, GroupLayout.PREFERRED_SIZE)));
        // Vertical layout: the button shares a parallel group with all field rows and may stretch
        // to their full height.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(28)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(rows)
                        .addComponent(btnCalculate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(jLabel7)
                .addComponent(jspResult, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE));
        // pack resizes the frame to the new preferred layout, so adding an equation grows the
        // window.
        pack();
    }

    private void btnCalculateActionPerformed(ActionEvent evt) {
        // Any parse or evaluation exception lands in the catch and is shown as a dialog; an
        // exception before the table is added leaves the previous table in place.
        try {
            int m = functions.size();
            double a = ParserUtils.parseExp(txtA.getText());
            double b = ParserUtils.parseExp(txtB.getText());
            // Integer.parseInt rejects a fractional or empty N with a NumberFormatException, which
            // the catch reports.
            int n = Integer.parseInt(txtN.getText());
            // alpha[j] is u_j(a); its length fixes the width of w inside tabulate.
            double[] alpha = new double[m];
            for (int j = 0; j < m; j++) {
                alpha[j] = ParserUtils.parseExp(alphas.get(j).getText());
            }
            // Nothing is computed or published when inputCheck fails; it has already shown its own
            // message.
            if (inputCheck(a, b, n)) {
                // Equal maximum and minimum fraction digits make every cell show exactly that many
                // decimals, so with 9 the value 0.5 shows nine digits rather than one; the
                // formatter is static ParserUtils state, so this also affects other forms that use
                // it.
                ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                // Function texts are read once, before tabulating, so the lambda works on fixed
                // strings rather than the live fields.
                String[] f = new String[m];
                for (int j = 0; j < m; j++) {
                    f[j] = functions.get(j).getText();
                }
                // The lambda returns the slope vector (f_1(t,u), ..., f_m(t,u)). Because evaluate
                // is virtual, the three-equation form reads u[0..2] here. With the defaults a = 0,
                // b = 0.5 and N = 5, this produces 6 rows at step 0.1.
                result = RungeKuttaOrderFour.tabulate((t, u) -> {
                    double[] slopes = new double[m];
                    for (int j = 0; j < m; j++) {
                        slopes[j] = evaluate(f[j], t, u);
                    }
                    return slopes;
                }, a, b, n, alpha);

                // Headers are j, t_j and one w_{k,j} per equation, m + 2 in all to match the row
                // width; hp holds the same headers as Paragraphs for setH.
                h = new String[m + 2];
                Paragraph[] hp = new Paragraph[m + 2];
                h[0] = "j";
                hp[0] = new Paragraph("j");
                h[1] = "<html>t<sub>j</sub></html>";
                hp[1] = ParserUtils.getSubscript("t", "j");
                for (int j = 1; j <= m; j++) {
                    h[j + 1] = "<html>w<sub>" + j + ",j</sub></html>";
                    hp[j + 1] = ParserUtils.getSubscript("w", j + ",j");
                }
                JTable table = new JTable(result, h);
                table.setFont(new Font("Consolas", Font.PLAIN, 12));
                // Adding to the viewport replaces its current view, so each calculation swaps in a
                // fresh table.
                jspResult.getViewport().add(table);

                // The stored report state is reset on every calculation: a new empty parameter
                // list, then result, caption and solution.
                setH(hp);
                setParameters(new LinkedList<>());
                setResult(result);
                setCaption(jLabel7.getText());
                // w_{j,N} approximates u_j(b).
                setSolution(Arrays.toString(Arrays.copyOfRange(result[n], 2, m + 2)));
                // Parameters are listed as f_j..., a, b, N, alfa_j..., decimals, in that order,
                // using the texts as typed rather than parsed numbers.
                for (int j = 1; j <= m; j++) {
                    getParameters().add(new Parameter(ParserUtils.getSubscript("f", "" + j).add(variables()), f[j - 1]));
                }
                getParameters().add(new Parameter("Límite inferior a", txtA.getText()));
                getParameters().add(new Parameter("Límite superior b", txtB.getText()));
                getParameters().add(new Parameter("N", txtN.getText()));
                for (int j = 1; j <= m; j++) {
                    getParameters().add(new Parameter(ParserUtils.getSubscript("Alfa", "" + j), alphas.get(j - 1).getText()));
                }
                getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
            }
        } catch (Exception e) {
            // Covers a NumberFormatException from N or the decimals field and any exception the
            // parser raises while tabulating.
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * True when a < b, 1 <= N <= 100 and every f_j parses; otherwise shows the reason and returns
     * false.
     */
    public boolean inputCheck(double a, double b, int n) {
        // Equal limits are rejected too, since the step (b - a) / N would be zero.
        if (a >= b) {
            JOptionPane.showMessageDialog(this, "El límite inferior debe ser menor o igual al superior. \n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Capping N at 100 limits a table to at most 101 rows.
        if (n <= 0 || n > 100) {
            JOptionPane.showMessageDialog(this, "N debe ser positivo y menor a 101. \n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        String str;
        for (JTextField f : functions) {
            // Each f_j is evaluated once at t = 0 with every u at 0 only to trigger parsing; the
            // value is discarded.
            evaluate(f.getText(), 0, new double[functions.size()]);
            // A non-null error info means the last parse failed; the first failing function stops
            // the check.
            if ((str = ParserUtils.parser.getErrorInfo()) != null) {
                JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    public static void main(String args[]) {
        // Switches to the Nimbus look and feel when it is installed, otherwise keeps the default,
        // then shows the form on the event dispatch thread.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A failure to set the look and feel is only logged; the form still opens.
            Logger.getLogger(RungeKutta4SystemsM2.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new RungeKutta4SystemsM2().setVisible(true));
    }

    private JButton btnCalculate;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel7;
    private JScrollPane jspResult;
    /**
     * These fields are protected so the three-equation form can overwrite the example texts in its
     * constructor.
     */
    protected JTextField txtA;
    protected JTextField txtAlpha1;
    protected JTextField txtAlpha2;
    protected JTextField txtB;
    private JTextField txtDecimals;
    protected JTextField txtF1;
    protected JTextField txtF2;
    protected JTextField txtN;
}
