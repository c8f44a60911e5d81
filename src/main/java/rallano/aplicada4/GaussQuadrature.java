/*
 * Approximates the integral of the typed function over [a, b] by Gaussian quadrature with 2 to 5
 * nodes, and shows one table row per node. A click on Calcular checks the inputs and takes the
 * roots and coefficients from legendre. It then maps each root into [a, b], evaluates f there and
 * sums the weighted values; that sum times (b - a)/2 is the answer. The table, its headers, the
 * inputs and the answer then go to the Exercise setters, with the Swing headers kept apart from
 * the Paragraph headers.
 */
package rallano.aplicada4;

import static rallano.aplicada4.Forms.label;
import static rallano.aplicada4.Forms.field;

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
import javax.swing.WindowConstants;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;

/**
 * Gaussian quadrature of f(x) over [a, b] with n = 2..5 nodes: the roots r_i of the Legendre
 * polynomial P_n and their coefficients c_i (Burden &amp; Faires, Table 4.12), mapped to [a, b] by
 * x_i = ((b - a) r_i + a + b) / 2.
 */
public class GaussQuadrature extends Exercise {

    /**
     * Swing headers and formatted rows of the latest successful run; a click that passes
     * inputCheck replaces both.
     */
    private String[] h;
    private String[][] result;

    public GaussQuadrature(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents();
    }

    public GaussQuadrature() {
        // Empty exercise labels, as used when main opens the window on its own.
        super("", "", "", "");
        initComponents();
    }

    /**
     * Roots (row 0) and coefficients (row 1) for n nodes, in the textbook's order (largest root
     * first), from their closed forms.
     */
    static double[][] legendre(int n) {
        // Each pair of symmetric roots shares one coefficient, and each row of coefficients sums
        // to 2, the length of [-1, 1], so constants are integrated exactly; for n = 3 that is 5/9
        // + 8/9 + 5/9 = 2.
        switch (n) {
            case 2: {
                double r = 1 / Math.sqrt(3);
                return new double[][]{{r, -r}, {1, 1}};
            }
            case 3: {
                double r = Math.sqrt(0.6);
                return new double[][]{{r, 0, -r}, {5.0 / 9, 8.0 / 9, 5.0 / 9}};
            }
            case 4: {
                double r1 = Math.sqrt(3.0 / 7 + 2.0 / 7 * Math.sqrt(1.2));
                double r2 = Math.sqrt(3.0 / 7 - 2.0 / 7 * Math.sqrt(1.2));
                double c1 = (18 - Math.sqrt(30)) / 36;
                double c2 = (18 + Math.sqrt(30)) / 36;
                return new double[][]{{r1, r2, -r2, -r1}, {c1, c2, c2, c1}};
            }
            // This branch is the n = 5 rule and also answers any n outside 2..4; inputCheck limits
            // the window's calls to 2..5.
            default: {
                double r1 = Math.sqrt(5 + 2 * Math.sqrt(10.0 / 7)) / 3;
                double r2 = Math.sqrt(5 - 2 * Math.sqrt(10.0 / 7)) / 3;
                double c1 = (322 - 13 * Math.sqrt(70)) / 900;
                double c2 = (322 + 13 * Math.sqrt(70)) / 900;
                return new double[][]{{r1, r2, 0, -r2, -r1}, {c1, c2, 128.0 / 225, c2, c1}};
            }
        }
    }

    private void initComponents() {
        jLabel1 = label("Cuadratura de Gauss");
        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
        jLabel2 = label("Aproximar la integral de f(x) en el intervalo [a, b] con n = 2, 3, 4 o 5 nodos (ra\u00edces de Legendre).");
        JLabel jLabel3 = label("Funci\u00f3n f(x):");
        JLabel jLabel4 = label("L\u00edmite inferior a:");
        JLabel jLabel5 = label("L\u00edmite superior b:");
        JLabel jLabel6 = label("n:");
        JLabel jLabel8 = label("No. decimales:");
        jLabel7 = label("Tabla usando la cuadratura de Gauss:");
        txtF = field("x^2 cos(x)");
        txtA = field("0");
        txtB = field("pi/4");
        txtN = field("5");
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
        // Horizontally, the title is centred over a leading-aligned block: the description, then a
        // row with two label and field column pairs followed by the button, then the caption and
        // the result pane.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(jLabel1)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel2)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jLabel3).addComponent(jLabel4).addComponent(jLabel5))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(txtF, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtA, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtB, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE))
                                .addGap(32)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jLabel6).addComponent(jLabel8))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(txtN, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
                                .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jLabel7)
                        .addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 853, GroupLayout.PREFERRED_SIZE)));
        // Vertically, three baseline-aligned rows (f with n, a with decimals, b alone) stand
        // beside the button, which stretches to their height; the caption and a growable result
        // pane follow.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(28)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel3).addComponent(txtF).addComponent(jLabel6).addComponent(txtN))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel4).addComponent(txtA).addComponent(jLabel8).addComponent(txtDecimals))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel5).addComponent(txtB)))
                        .addComponent(btnCalculate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(jLabel7)
                .addComponent(jspResult, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE));
        pack();
    }

    private void btnCalculateActionPerformed(ActionEvent evt) {
        try {
            double a = ParserUtils.parseExp(txtA.getText());
            double b = ParserUtils.parseExp(txtB.getText());
            // Text that is not an integer makes parseInt throw, and the catch at the end shows the
            // exception's message instead of a result.
            int n = Integer.parseInt(txtN.getText());
            if (inputCheck(a, b, n)) {
                // Setting the minimum and maximum fraction digits to the same value makes every
                // number below print with exactly that many decimals, 9 by default.
                ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                double[][] rc = legendre(n);
                double sum = 0;
                // One row per node, numbered from 1 in the first column.
                result = new String[n][];
                for (int i = 0; i < n; i++) {
                    // Maps r from [-1, 1] onto [a, b]: r = -1 gives a and r = 1 gives b. With the
                    // defaults a = 0 and b = pi/4, the middle root 0 lands at pi/8 ≈ 0.392699.
                    double x = ((b - a) * rc[0][i] + a + b) / 2;
                    double fx = ParserUtils.functionX(txtF.getText(), x);
                    // With f = 1 on [0, 2] and n = 2, both weights are 1, so sum = 2, and (b -
                    // a)/2 · sum gives 2, the exact area.
                    sum += rc[1][i] * fx;
                    result[i] = new String[]{"" + (i + 1), ParserUtils.formatter.format(rc[0][i]),
                        ParserUtils.formatter.format(rc[1][i]), ParserUtils.formatter.format(x),
                        ParserUtils.formatter.format(fx)};
                }
                // The change of variable contributes the factor (b - a) / 2.
                double integral = (b - a) / 2 * sum;

                // HTML subscripts for the on-screen table; setH below gets the same headers as
                // Paragraphs.
                h = new String[]{"i", "<html>r<sub>i</sub></html>", "<html>c<sub>i</sub></html>",
                    "<html>x<sub>i</sub></html>", "<html>f(x<sub>i</sub>)</html>"};
                JTable table = new JTable(result, h);
                table.setFont(new Font("Consolas", Font.PLAIN, 12));
                jspResult.getViewport().add(table);

                // PDF headers with subscripts from ParserUtils.getSubscript; the last one appends
                // the closing parenthesis after the subscript.
                setH(new Paragraph[]{
                    new Paragraph("i"),
                    ParserUtils.getSubscript("r", "i"),
                    ParserUtils.getSubscript("c", "i"),
                    ParserUtils.getSubscript("x", "i"),
                    ParserUtils.getSubscript("f(x", "i").add(")")
                });
                // Starts a new parameter list before the five entries below are added.
                setParameters(new LinkedList<>());
                setResult(result);
                setCaption(jLabel7.getText());
                setSolution(ParserUtils.formatter.format(integral));
                getParameters().add(new Parameter("f(x)", txtF.getText()));
                getParameters().add(new Parameter("Límite inferior a", txtA.getText()));
                getParameters().add(new Parameter("Límite superior b", txtB.getText()));
                getParameters().add(new Parameter("n", txtN.getText()));
                getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
                JOptionPane.showMessageDialog(this, "La integral aproximada es: " + getSolution());
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * True when a < b, n is 2..5 and f parses; otherwise shows the reason and returns false.
     */
    public boolean inputCheck(double a, double b, int n) {
        // a == b is rejected as well, so the interval always has positive length.
        if (a >= b) {
            JOptionPane.showMessageDialog(this, "El límite inferior debe ser menor o igual al superior. \n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (n < 2 || n > 5) {
            JOptionPane.showMessageDialog(this, "n debe ser 2, 3, 4 o 5. \n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        String msg;
        // Parses f once at x = 0 only to check its syntax; a non-null error text from the parser
        // marks a failure.
        ParserUtils.parseExpVarX(txtF.getText(), 0);
        if ((msg = ParserUtils.parser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(GaussQuadrature.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Builds and shows the window on the event dispatch thread, after switching to Nimbus when
        // it is installed; a failure to set it is only logged.
        EventQueue.invokeLater(() -> new GaussQuadrature().setVisible(true));
    }

    /**
     * Components built by initComponents; the handler reads the text fields on every click.
     */
    private JButton btnCalculate;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel7;
    private JScrollPane jspResult;
    private JTextField txtA;
    private JTextField txtB;
    private JTextField txtDecimals;
    private JTextField txtF;
    private JTextField txtN;
}
