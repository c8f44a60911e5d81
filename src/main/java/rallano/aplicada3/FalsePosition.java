/*
 * Shows a Swing form for the false position root-finding method and runs it when Calcular is
 * pressed. initComponents builds labels and text fields filled with a sample function, starting
 * pair, tolerance, iteration cap and decimal count, and lays them out with GroupLayout above a
 * scrolling result area. The button handler parses the inputs through ParserUtils and validates
 * them with inputCheck. It then steps toward a root, choosing which old point to keep by the sign
 * of f, and collects one text row per step. The result is reported in a dialog and shown in a
 * JTable, and the headers, rows, caption, solution and inputs are handed to the Exercise setters.
 */
package rallano.aplicada3;

import com.itextpdf.layout.element.Paragraph;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;

/**
 * Each instance is one window. The text fields are read again on every press, so besides the
 * values handed to the Exercise setters, no per-run state is kept in the class.
 */
public class FalsePosition extends Exercise {

    private JButton btnCalculate;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Starts empty. Each successful calculation puts a new JTable into its viewport, and a
     * viewport holds a single view, so the earlier table is replaced.
     */
    private JScrollPane jspResult;
    /**
     * Parsed with Integer.parseInt only after inputCheck passes, so a non-integer here reaches the
     * catch in the button handler rather than a validation dialog.
     */
    private JTextField txtDecimals;
    /**
     * Holds the expression in x. It is evaluated at both starting points, then once at each new
     * point, and inputCheck checks it for parse errors first.
     */
    private JTextField txtF;
    private JTextField txtIterations;
    /**
     * Together with txtP1 this gives the starting pair. The parameter list records the typed text,
     * not the endpoints as updated by the loop.
     */
    private JTextField txtP0;
    private JTextField txtP1;
    private JTextField txtTol;

    /**
     * The four strings go to the Exercise constructor. initComponents runs after super, so every
     * component field is assigned before the caller can show the window.
     */
    public FalsePosition(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents();
    }

    /**
     * Used by main to open the form on its own, passing empty strings for the four Exercise
     * values.
     */
    public FalsePosition() {
        super("", "", "", "");
        initComponents();
    }

    /**
     * Creates every component, sets its font and default text, wires the button and builds the
     * layout. pack must stay after the layout calls, because it sizes the window from the
     * components' preferred sizes.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jspResult = new JScrollPane();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        txtP0 = new JTextField();
        txtP1 = new JTextField();
        txtTol = new JTextField();
        txtF = new JTextField();
        btnCalculate = new JButton();
        jLabel7 = new JLabel();
        jLabel9 = new JLabel();
        txtIterations = new JTextField();
        jLabel10 = new JLabel();
        txtDecimals = new JTextField();
        jLabel8 = new JLabel();
        jLabel12 = new JLabel();

        // Closing this window ends the whole JVM, not only this form.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // Every label and field uses the same face.
        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36));
        jLabel1.setText("Método de la posición falsa");

        jLabel2.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel2.setText("Para encontrar la solución a f(x)=0 dada la función continua f en el intervalo ");

        jLabel3.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel3.setText("Función f(x):");

        jLabel4.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel4.setText("<html>x<sub>n-1</sub>:</html>");

        jLabel5.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel5.setText("<html>x<sub>n</sub>:</html>");

        jLabel6.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel6.setText("No. decimales:");

        txtP0.setFont(new Font("Consolas", Font.PLAIN, 14));
        // Default inputs: 1.1 and 2 as the starting pair, tolerance 0.001, cap 30 and 5 decimals.
        // With these values the first step lands near 1.8379.
        txtP0.setText("1.1");

        txtP1.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtP1.setText("2");

        txtTol.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtTol.setText("0.001");

        txtF.setFont(new Font("Consolas", Font.PLAIN, 14));
        // The sample f is about -4.918 at 1.1 (3·ln 0.1 + 2·cos 0.1) and about 1.081 at 2 (2·cos
        // 1). The default pair therefore has f values of opposite sign.
        txtF.setText("3*ln(x-1)+2*cos(x-1)");

        btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14));
        btnCalculate.setText("Calcular");
        // The listener only forwards the event. Swing calls it on the event dispatch thread, so
        // the whole calculation and its dialogs run there and the window doesn't respond until
        // they finish.
        btnCalculate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCalculateActionPerformed(evt);
            }
        });

        jLabel7.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel7.setText("Tabla usando el método de la posición falsa:");

        jLabel9.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel9.setText("Max. de iteraciones");

        txtIterations.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtIterations.setText("30");

        jLabel10.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel10.setText("Tolerancia:");

        txtDecimals.setFont(new Font("Consolas", Font.PLAIN, 14));
        txtDecimals.setText("5");

        jLabel8.setFont(new Font("Consolas", Font.PLAIN, 14));
        // The interval text ends the description line; the vertical layout puts it on one baseline
        // with jLabel2.
        jLabel8.setText("<html>[x<sub>n-1</sub>,x<sub>n</sub>]</html>");

        jLabel12.setFont(new Font("Consolas", Font.PLAIN, 14));
        jLabel12.setText("<html>donde f(x<sub>n-1</sub>) y f(x<sub>n</sub>) tienen signos opuestos.</html>");

        // GroupLayout needs every component placed in both the horizontal and the vertical group.
        // A component added to only one of them causes an exception when the layout is computed.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, each label sits beside its field at fixed widths: 283 for f, 163 for the
        // two endpoints, and 147 for tolerance, iterations and decimals. The button stretches into
        // the space to their right, and the title block and result pane span the width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(18)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(jLabel7)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(2)
                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                                .addComponent(jLabel3)
                                                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                                                .addComponent(txtF, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE)
                                                                                                                .addGap(68)
                                                                                                                .addComponent(jLabel10))
                                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                                                                                                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                                                                                                                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                                                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                                                                        .addComponent(txtP1, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                                                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                                                .addComponent(txtP0, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                                                                                                                                .addGap(124)
                                                                                                                                .addComponent(jLabel9)))))
                                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                                                                        .addComponent(txtTol)
                                                                                                        .addComponent(txtIterations, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)))
                                                                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                                                .addComponent(jLabel6)
                                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                                .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)))
                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                .addComponent(btnCalculate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                                                                        .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                                                                                        .addComponent(jLabel1)
                                                                                                        .addComponent(jLabel2))
                                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                                .addComponent(jLabel8)))
                                                                                .addGap(96))))))
                                        .addComponent(jspResult))
                                .addContainerGap()));
        // Vertically the title and description come first. Next are three baseline-aligned input
        // rows beside the button, which is 110 pixels high, then the table caption and a result
        // pane 234 pixels high.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1)
                                .addGap(28)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(jLabel8))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel12)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createParallelGroup(Alignment.BASELINE)
                                                                .addComponent(jLabel10)
                                                                .addComponent(jLabel3)
                                                                .addComponent(txtF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(txtTol, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(6)
                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(jLabel9)
                                                        .addComponent(txtIterations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel4)
                                                        .addComponent(txtP0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(jLabel5)
                                                        .addComponent(txtP1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel6)
                                                        .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jLabel7)
                                                .addPreferredGap(ComponentPlacement.RELATED))
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                                .addGap(23)))
                                .addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap()));
        pack();
    }

    /**
     * The order matters: parse the inputs, validate them, set the digit count, evaluate f at both
     * ends, loop, report, then build the table and fill the Exercise values. Nothing is shown or
     * stored unless inputCheck passes.
     */
    private void btnCalculateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCalculateActionPerformed
        try {
            double p0 = ParserUtils.parseExp(txtP0.getText());
            double p1 = ParserUtils.parseExp(txtP1.getText());
            double TOL = ParserUtils.parseExp(txtTol.getText());
            // Text such as "30.0" makes parseInt throw NumberFormatException; the catch below
            // turns it into an error dialog with the exception's message.
            int iterations = Integer.parseInt(txtIterations.getText());
            // Stays true while the loop should go on and turns false only on convergence. After
            // the loop, a true value means the cap ran out.
            boolean OK = true;
            // Both start at 0. With a cap of 1 the loop body never runs, and the dialog and the
            // solution report 0.
            double p = 0, q = 0;
            // Row number n in the table, starting at 2. A cap of 30 therefore allows rows 2
            // through 30, at most 29 steps.
            int I = 2;
            // A list is used because the number of rows is known only when the loop ends.
            LinkedList<String[]> res = new LinkedList<>();

            if (inputCheck(p0, p1, TOL, iterations)) {
                // Both bounds get the same count, so every number shows exactly that many fraction
                // digits. formatter is a static field of ParserUtils, so this setting stays in
                // effect for any later code that uses it.
                ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                // q0 and q1 hold f at the current endpoints. Each step evaluates f only at the new
                // point, and the held values move with p0 and p1.
                double q0 = ParserUtils.functionX(txtF.getText(), p0);
                double q1 = ParserUtils.functionX(txtF.getText(), p1);
                while (I <= iterations && OK) {
                    // The line through (p0,q0) and (p1,q1) crosses zero here. With the defaults: 2
                    // - 1.0806·0.9/(1.0806 + 4.9177) ≈ 2 - 0.1621 ≈ 1.8379.
                    p = p1 - q1 * (p1 - p0) / (q1 - q0);
                    q = ParserUtils.functionX(txtF.getText(), p);
                    // Columns are n, x_{n-1}, x_n, x_{n+1} and the step size |p - p1| as the
                    // error. Each cell is prefixed with a space and formatted with the digit count
                    // set above.
                    String row[] = {" " + I, " " + ParserUtils.formatter.format(p0), " " + ParserUtils.formatter.format(p1), " " + ParserUtils.formatter.format(p), " " + ParserUtils.formatter.format(Math.abs(p - p1))};
                    res.add(row);

                    // The test compares the step size with TOL, not |f(p)|. The row for the
                    // converging step has already been added, so the table ends with it.
                    if (Math.abs(p - p1) < TOL) {
                        JOptionPane.showMessageDialog(this, "Número de iteraciones: " + I + " \n"
                                + "Aproximación de la raíz es:  " + ParserUtils.formatter.format(p) + " \n"
                                + "Con tolerancia: " + TOL, "Respuesta", JOptionPane.QUESTION_MESSAGE);
                        OK = false;
                    } else {
                        I++;
                        // A negative product means f(p) and f(p1) differ in sign, so p1 becomes
                        // the kept endpoint; otherwise p0 stays. In the default first step
                        // f(1.8379) ≈ 0.807, which has the same sign as f(2), so p0 stays 1.1.
                        if ((q * q1) < 0) {
                            p0 = p1;
                            q0 = q1;
                        }

                        // On each step that doesn't converge the new point replaces p1. x_n is
                        // therefore the newest point and x_{n-1} the kept one.
                        p1 = p;
                        q1 = q;
                    }
                }  // end while
                if (OK) {
                    JOptionPane.showMessageDialog(this, "Número de iteraciones: " + txtIterations.getText() + " \n"
                            + "Aproximación de la raíz es:  " + ParserUtils.formatter.format(p) + " \n"
                            + "Pero no está dentro de la tolerancia dada: " + TOL, "Respuesta", JOptionPane.WARNING_MESSAGE);
                }
                // The JTable constructor takes a two-dimensional array. columns must match the
                // five entries of each row and of the header array h.
                int columns = 5;
                String[][] result = new String[res.size()][columns];
                for (int i = 0; i < res.size(); i++) {
                    for (int j = 0; j < columns; j++) {
                        result[i][j] = res.get(i)[j];
                    }
                }
                // The HTML headers render subscripts in the Swing table header; the Paragraph
                // headers for Exercise are built separately below.
                String h[] = {"n", "<html>x<sub>n-1</sub></html>", "<html>x<sub>n</sub></html>", "<html>x<sub>n+1</sub></html>", "Error"};
                JTable table = new JTable(result, h);
                table.setFont(new Font("Consolas", Font.PLAIN, 12));
                // Adding to the viewport sets its single view, which removes any table from an
                // earlier press.
                jspResult.getViewport().add(table);

                // Exercise gets its headers as Paragraph objects. getSubscript builds the same
                // x_{n-1}, x_n and x_{n+1} labels as the HTML headers.
                setH(new Paragraph[]{new Paragraph("n"), ParserUtils.getSubscript("x", "n-1"), ParserUtils.getSubscript("x", "n"), ParserUtils.getSubscript("x", "n+1"), new Paragraph("Error")});
                // A fresh list is passed before the getParameters().add calls below, so this call
                // has to stay ahead of them.
                setParameters(new LinkedList<>());
                setResult(result);
                setCaption(jLabel7.getText());
                // The last p is the solution, even when the cap ran out without meeting the
                // tolerance.
                setSolution(ParserUtils.formatter.format(p));
                getParameters().add(new Parameter("f(x)", txtF.getText()));
                getParameters().add(new Parameter(ParserUtils.getSubscript("x", "n-1"), txtP0.getText()));
                getParameters().add(new Parameter(ParserUtils.getSubscript("x", "n"), txtP1.getText()));
                getParameters().add(new Parameter("Tolerancia", txtTol.getText()));
                getParameters().add(new Parameter("Iteraciones", "" + Math.min(I, iterations)));
                getParameters().add(new Parameter("Decimales", txtDecimals.getText()));
            }
        } catch (Exception e) {
            // Catches any exception from parsing, evaluation or table building. A null message is
            // shown as "Error: null" by string concatenation.
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_btnCalculateActionPerformed

    /**
     * Runs its checks in order and stops at the first failure with its own dialog: distinct
     * endpoints, positive tolerance, positive cap, then the syntax of f. Returns true only when
     * all four pass.
     */
    public boolean inputCheck(double p0, double p1, double tol, int iterations) {
        // Equal endpoints give equal f values, which would make q1 - q0 zero in the first step.
        if (p0 == p1) {
            JOptionPane.showMessageDialog(this, "P0 no puede ser igual a P1. \n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (tol <= 0) {
            JOptionPane.showMessageDialog(this, "Tolerancia debe ser positiva.\n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (iterations <= 0) {
            JOptionPane.showMessageDialog(this, "El numero de iteraciones debe ser entero positivo.\n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // f is evaluated at x = 0 only so the parser records any syntax error; the value is
        // discarded. The error is read back from ParserUtils.parser, and null there counts as no
        // error.
        ParserUtils.parseExpVarX(txtF.getText(), 0);
        String str;
        if ((str = ParserUtils.parser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Opens this form on its own. Nimbus is chosen by name from the installed look-and-feels, and
     * the default stays when it is absent. Each of the four possible exceptions is logged at
     * SEVERE level.
     */
    public static void main(String args[]) {

        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(FalsePosition.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(FalsePosition.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(FalsePosition.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(FalsePosition.class
                    .getName()).log(Level.SEVERE, null, ex);
        }

        // The frame is created and shown inside invokeLater, so this Swing component work runs on
        // the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new FalsePosition().setVisible(true);
            }
        });
    }
}
