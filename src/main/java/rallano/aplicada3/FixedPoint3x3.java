/*
 * Builds a Swing form that runs fixed-point iteration for a system of three equations.
 * initComponents creates the fields and lays them out. The Calcular handler parses the inputs and
 * validates them with inputCheck. It then iterates, collecting one formatted row per iteration,
 * and reports the result in a dialog and a table. The same run stores the headers, rows,
 * parameters, caption and solution in the inherited Exercise state. The static
 * ParserUtils.formatter is reset on each run and used for every number shown or stored.
 */
package rallano.aplicada3;

import com.itextpdf.layout.element.Paragraph;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Arrays;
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
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;

/**
 * Punto fijo para varias variables con 3 ecuaciones: x = g1(x,y,z), y = g2(x,y,z), z = g3(x,y,z),
 * as FixedPoint2X2 does for 2 (every g is evaluated at the previous iterate).
 */
public class FixedPoint3x3 extends Exercise {

    /**
     * Passes the exercise identifiers to Exercise, then builds the form.
     */
    public FixedPoint3x3(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents();
    }

    /**
     * Used by main to run the form standalone, with empty exercise identifiers.
     */
    public FixedPoint3x3() {
        super("", "", "", "");
        initComponents();
    }

    /**
     * Every component is created here, before the layout refers to it. The field texts are only
     * starting values that the user can edit.
     */
    private void initComponents() {
        jLabel1 = new JLabel("Punto fijo para varias variables");
        jLabel2 = new JLabel(" Para encontrar la solución al sistema xi = g(xi) dada una aproximación inicial para cada xi.");
        jLabel3 = new JLabel("Función g1(x,y,z):");
        jLabel8 = new JLabel("Función g2(x,y,z):");
        jLabel12 = new JLabel("Función g3(x,y,z):");
        jLabel4 = new JLabel("x:");
        jLabel11 = new JLabel("y:");
        jLabel13 = new JLabel("z:");
        jLabel10 = new JLabel("Tolerancia:");
        jLabel9 = new JLabel("Max. de iteraciones:");
        jLabel6 = new JLabel("No. decimales:");
        jLabel7 = new JLabel("Tabla usando el método del punto fijo:");
        // Burden & Faires, Example 10.1.2: the solution is (0.5, 0, -π/6).
        txtG1 = new JTextField("cos(y*z)/3+1/6");
        txtG2 = new JTextField("sqrt(x^2+sin(z)+1.06)/9-0.1");
        txtG3 = new JTextField("-e^(-x*y)/20-(10*pi-3)/60");
        txtX = new JTextField("0.1");
        txtY = new JTextField("0.1");
        txtZ = new JTextField("-0.1");
        txtTol = new JTextField("0.00001");
        txtIterations = new JTextField("25");
        txtDecimals = new JTextField("8");
        btnCalculate = new JButton("Calcular");
        jspResult = new JScrollPane();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Every component except the title gets the 14-point font. The title gets 36 points just
        // below.
        for (javax.swing.JComponent c : new javax.swing.JComponent[]{jLabel2, jLabel3, jLabel4, jLabel6, jLabel7,
            jLabel8, jLabel9, jLabel10, jLabel11, jLabel12, jLabel13, txtG1, txtG2, txtG3, txtX, txtY, txtZ, txtTol,
            txtIterations, txtDecimals, btnCalculate}) {
            c.setFont(new Font("Consolas", Font.PLAIN, 14));
        }
        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
        btnCalculate.addActionListener(this::btnCalculateActionPerformed);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Horizontally there are five columns side by side: the g and variable labels aligned
        // right, their fixed-width fields, the tolerance/iteration/decimal labels, their fields,
        // and the button.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(jLabel1)
                .addComponent(jLabel2)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel3).addComponent(jLabel4).addComponent(jLabel8)
                                .addComponent(jLabel11).addComponent(jLabel12).addComponent(jLabel13))
                        .addGroup(layout.createParallelGroup()
                                .addComponent(txtG1, 283, 283, 283).addComponent(txtX, 163, 163, 163)
                                .addComponent(txtG2, 283, 283, 283).addComponent(txtY, 163, 163, 163)
                                .addComponent(txtG3, 283, 283, 283).addComponent(txtZ, 163, 163, 163))
                        .addGap(30)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel10).addComponent(jLabel9).addComponent(jLabel6))
                        .addGroup(layout.createParallelGroup()
                                .addComponent(txtTol, 147, 147, 147).addComponent(txtIterations, 147, 147, 147)
                                .addComponent(txtDecimals, 147, 147, 147))
                        .addComponent(btnCalculate, 129, 129, 129))
                .addComponent(jLabel7)
                .addComponent(jspResult));
        // Vertically, the six g/variable rows and the three setting rows stack in two columns that
        // start at the same height. The button beside them is fixed at 110 pixels tall.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addComponent(jLabel2)
                .addGap(18)
                .addGroup(layout.createParallelGroup()
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(row(layout, jLabel3, txtG1)).addGroup(row(layout, jLabel4, txtX))
                                .addGroup(row(layout, jLabel8, txtG2)).addGroup(row(layout, jLabel11, txtY))
                                .addGroup(row(layout, jLabel12, txtG3)).addGroup(row(layout, jLabel13, txtZ)))
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(row(layout, jLabel10, txtTol)).addGroup(row(layout, jLabel9, txtIterations))
                                .addGroup(row(layout, jLabel6, txtDecimals)))
                        .addComponent(btnCalculate, 110, 110, 110))
                .addComponent(jLabel7)
                .addComponent(jspResult, 234, 234, 234));
        pack();
    }

    /**
     * Puts a label and its field on one baseline. The field is pinned to its preferred height so
     * rows do not stretch.
     */
    private static GroupLayout.Group row(GroupLayout layout, JLabel label, JTextField field) {
        return layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label)
                .addComponent(field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
    }

    /**
     * Runs one complete computation. Any exception in parsing or evaluation ends in the catch
     * below, and the table and stored results from an earlier run stay as they were.
     */
    private void btnCalculateActionPerformed(ActionEvent evt) {
        try {
            String[] g = {txtG1.getText(), txtG2.getText(), txtG3.getText()};
            double[] p0 = {ParserUtils.parseExp(txtX.getText()), ParserUtils.parseExp(txtY.getText()),
                ParserUtils.parseExp(txtZ.getText())};
            double TOL = ParserUtils.parseExp(txtTol.getText());
            int iterations = Integer.parseInt(txtIterations.getText());
            // Validation runs before the formatter is touched, so rejected input leaves the shared
            // decimal setting unchanged.
            if (!inputCheck(TOL, iterations)) {
                return;
            }
            // Setting the same minimum and maximum makes every number show exactly that many
            // decimals. The formatter is a static field, so this also applies to any other code
            // that formats with it.
            ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
            ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));

            LinkedList<String[]> res = new LinkedList<>();
            // p receives the new iterate and is reused in every pass. After the loop it holds the
            // last iterate.
            double[] p = new double[3];
            boolean converged = false;
            int I = 0;
            // inputCheck has ensured iterations > 0, so at least one row is always produced.
            while (I < iterations && !converged) {
                I++;
                // Every g_i is evaluated at the previous iterate p0, as in FixedPoint2X2.
                double ERR = 0;
                // The row layout is n, x, y, z, E_x, E_y, E_z, and the largest change.
                String[] row = new String[8];
                row[0] = " " + I;
                for (int i = 0; i < 3; i++) {
                    p[i] = ParserUtils.functionXYZ(g[i], p0[0], p0[1], p0[2]);
                    double E = Math.abs(p[i] - p0[i]);
                    // ERR is the largest absolute change over the three components. From (0.1,
                    // 0.1, -0.1), g1 gives cos(-0.01)/3+1/6 ≈ 0.4999833, so E_x ≈ 0.3999833.
                    ERR = Math.max(ERR, E);
                    row[i + 1] = " " + ParserUtils.formatter.format(p[i]);
                    row[i + 4] = " " + ParserUtils.formatter.format(E);
                }
                row[7] = " " + ParserUtils.formatter.format(ERR);
                res.add(row);
                // The test is strict, so a change exactly equal to TOL runs another iteration.
                converged = ERR < TOL;
                // A copy is required. Assigning p itself would alias the arrays, so the next pass
                // would overwrite p0 while g2 and g3 still read it.
                p0 = p.clone();
            }
            // The solution is the last iterate, whether or not it converged.
            String solution = " [" + ParserUtils.formatter.format(p[0]) + ", " + ParserUtils.formatter.format(p[1])
                    + ", " + ParserUtils.formatter.format(p[2]) + "]";
            if (converged) {
                JOptionPane.showMessageDialog(this, "Número de iteraciones: " + I + " \nAproximación de la solución es: "
                        + solution + " \nCon tolerancia: " + TOL, "Respuesta", JOptionPane.QUESTION_MESSAGE);
            } else {
                // When this branch runs, the loop ran all of its iterations, so the field text
                // equals I.
                JOptionPane.showMessageDialog(this, "Número de iteraciones: " + txtIterations.getText()
                        + " \nAproximación de la solución es: " + solution + " \nPero no está dentro de la tolerancia: "
                        + TOL, "Respuesta", JOptionPane.QUESTION_MESSAGE);
            }

            // The result table shows the rows with HTML subscript headers. Adding it to the
            // viewport replaces the previous run's table.
            String[][] result = res.toArray(new String[0][]);
            String[] h = {"n", "x", "y", "z", "<html>E<sub>x</sub></html>", "<html>E<sub>y</sub></html>",
                "<html>E<sub>z</sub></html>", "Error"};
            JTable table = new JTable(result, h);
            table.setFont(new Font("Consolas", Font.PLAIN, 12));
            jspResult.getViewport().add(table);

            // These PDF header paragraphs are in the same order as the Swing headers h.
            setH(new Paragraph[]{new Paragraph("n"), new Paragraph("x"), new Paragraph("y"), new Paragraph("z"),
                ParserUtils.getSubscript("E", "x"), ParserUtils.getSubscript("E", "y"), ParserUtils.getSubscript("E", "z"),
                new Paragraph("Error")});
            setResult(result);
            // A fresh list is used so parameters from earlier runs do not pile up.
            setParameters(new LinkedList<>());
            getParameters().add(new Parameter(ParserUtils.getSubscript("g", "1").add("(x,y,z)"), txtG1.getText()));
            getParameters().add(new Parameter("x", txtX.getText()));
            getParameters().add(new Parameter(ParserUtils.getSubscript("g", "2").add("(x,y,z)"), txtG2.getText()));
            getParameters().add(new Parameter("y", txtY.getText()));
            getParameters().add(new Parameter(ParserUtils.getSubscript("g", "3").add("(x,y,z)"), txtG3.getText()));
            getParameters().add(new Parameter("z", txtZ.getText()));
            getParameters().add(new Parameter("Tolerancia", txtTol.getText()));
            // Records the iterations actually run, which can be fewer than the maximum requested.
            getParameters().add(new Parameter("Iteraciones", "" + I));
            getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
            setCaption(jLabel7.getText());
            // res is never empty, because at least one iteration runs. The solution is built from
            // the already formatted x, y and z of the last row.
            String[] last = res.getLast();
            setSolution(Arrays.toString(new String[]{last[1], last[2], last[3]}));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Rejects a non-positive tolerance or iteration count, then each g that fails to parse. Each
     * failure shows its message, and the method returns false at the first one.
     */
    public boolean inputCheck(double tol, int iterations) {
        if (tol <= 0) {
            JOptionPane.showMessageDialog(this, "Tolerancia debe ser positiva.\n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (iterations <= 0) {
            JOptionPane.showMessageDialog(this, "El numero de iteraciones debe ser entero positivo.\n", "Error",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Each g is parsed once at (0, 0, 0) only to surface its syntax errors.
        for (JTextField g : new JTextField[]{txtG1, txtG2, txtG3}) {
            ParserUtils.parseExpVarXYZ(g.getText(), 0, 0, 0);
            // The shared parser's error info is read right after each parse, so the message
            // belongs to that g. null means it parsed.
            String str = ParserUtils.parser.getErrorInfo();
            if (str != null) {
                JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Uses Nimbus when it is installed, logs any look-and-feel failure, and opens the window on
     * the event dispatch thread.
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
            Logger.getLogger(FixedPoint3x3.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new FixedPoint3x3().setVisible(true));
    }

    /**
     * These components are assigned in initComponents and read by the layout and the Calcular
     * handler.
     */
    private JButton btnCalculate;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jspResult;
    private JTextField txtDecimals;
    private JTextField txtG1;
    private JTextField txtG2;
    private JTextField txtG3;
    private JTextField txtIterations;
    private JTextField txtTol;
    private JTextField txtX;
    private JTextField txtY;
    private JTextField txtZ;
}
