/*
 * Builds a Swing window that runs Steffensen's method on a user-entered g(x), looking for a point
 * where x = g(x), starting from p0. The button handler reads the inputs and validates them through
 * inputCheck. It then iterates, showing one dialog for the outcome, fills a JTable with one row
 * per iteration and hands the same rows to the Exercise setters for a report. Number formatting
 * goes through the static ParserUtils.formatter, whose digit settings are overwritten on every run
 * and stay set afterwards. main installs the Nimbus look and feel when it is available and opens a
 * standalone window.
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
import javax.swing.WindowConstants;

import rallano.homework.Exercise;
import rallano.utils.ParserUtils;

/**
 * Metodo de Steffensen.
 */
public class Steffensen extends Exercise {

    private JButton btnCalculate;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel9;
    /**
     * Holds the result table; the view is replaced on each successful run.
     */
    private JScrollPane jspResult;
    /**
     * Parsed as an int after validation, so a non-integer here is reported by the handler's catch
     * block.
     */
    private JTextField txtDecimals;
    private JTextField txtF;
    /**
     * Must hold a plain positive integer, since it goes through Integer.parseInt and then
     * inputCheck.
     */
    private JTextField txtIterations;
    private JTextField txtP0;
    private JTextField txtTol;

    /**
     * The four strings are passed to Exercise unchanged; the components are built only after the
     * superclass is set up.
     */
    public Steffensen(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents();
    }

    /**
     * Constructor used by main to run the window on its own.
     */
    public Steffensen() {
        super("", "", "", "");
        initComponents();
    }

    /**
     * Creates, labels and lays out every component, and prefills the fields with a working example
     * (g(x) = -ln(x)/ln(2), p0 = 0.5, tolerance 0.001, 15 iterations, 5 decimals).
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jspResult = new JScrollPane();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        txtP0 = new JTextField();
        txtTol = new JTextField();
        txtF = new JTextField();
        btnCalculate = new JButton();
        jLabel7 = new JLabel();
        jLabel9 = new JLabel();
        txtIterations = new JTextField();
        jLabel10 = new JLabel();
        txtDecimals = new JTextField();
        jLabel5 = new JLabel();

        // Closing this window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jLabel1.setFont(new Font("Consolas", Font.PLAIN, 36)); // NOI18N
        jLabel1.setText("Método de Steffensen");

        jLabel2.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel2.setText(" Para encontrar la solución a la ecuación x = g(x) dada una aproximación inicial");

        jLabel3.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel3.setText("Función g(x):");

        jLabel4.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel4.setText("<html>p<sub>0</sub>:</html>");

        jLabel6.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel6.setText("No. decimales:");

        txtP0.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtP0.setText("0.5");

        txtTol.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtTol.setText("0.001");

        txtF.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtF.setText("-ln(x)/ln(2)");

        btnCalculate.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        btnCalculate.setText("Calcular");
        // The listener only forwards to btnCalculateActionPerformed, where all parsing and
        // computing happens.
        btnCalculate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCalculateActionPerformed(evt);
            }
        });

        jLabel7.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel7.setText("Tabla usando el método de Steffensen:");

        jLabel9.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel9.setText("Max. de iteraciones");

        txtIterations.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtIterations.setText("15");

        jLabel10.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel10.setText("Tolerancia:");

        txtDecimals.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        txtDecimals.setText("5");

        jLabel5.setFont(new Font("Consolas", Font.PLAIN, 14)); // NOI18N
        jLabel5.setText("<html>p<sub>0</sub>:</html>");

        // The GroupLayout fixes pixel widths for several fields (283 for g(x), 163 for p0, 147 for
        // tolerance, iterations and decimals) and a 234-pixel-high result pane.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(200, 200, 200)
                    .addComponent(jLabel1)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(18, 18, 18)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel7)
                                .addGroup(layout.createSequentialGroup()
                                    .addGap(2, 2, 2)
                                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                            .addComponent(jLabel2)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                            .addGap(0, 0, Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                                        .addGroup(layout.createSequentialGroup()
                                                            .addComponent(jLabel3)
                                                            .addPreferredGap(ComponentPlacement.RELATED)
                                                            .addComponent(txtF, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE)
                                                            .addGap(68, 68, 68)
                                                            .addComponent(jLabel10))
                                                        .addGroup(layout.createSequentialGroup()
                                                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(ComponentPlacement.RELATED)
                                                            .addComponent(txtP0, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                                                            .addGap(124, 124, 124)
                                                            .addComponent(jLabel9)))
                                                    .addPreferredGap(ComponentPlacement.RELATED)
                                                    .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                        .addComponent(txtTol)
                                                        .addComponent(txtIterations, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)))
                                                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                                    .addComponent(jLabel6)
                                                    .addPreferredGap(ComponentPlacement.RELATED)
                                                    .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)))
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(btnCalculate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))))
                        .addComponent(jspResult))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(7, 7, 7)
                            .addComponent(jLabel1)
                            .addGap(31, 31, 31)
                            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel2)
                                .addComponent(jLabel5))
                            .addPreferredGap(ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(Alignment.TRAILING, layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(jLabel10)
                                    .addComponent(jLabel3)
                                    .addComponent(txtF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addComponent(txtTol, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(6, 6, 6)
                            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel9)
                                .addComponent(txtIterations, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel4)
                                .addComponent(txtP0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel6)
                                .addComponent(txtDecimals, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(18, 18, Short.MAX_VALUE)
                            .addComponent(jLabel7)
                            .addPreferredGap(ComponentPlacement.RELATED))
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btnCalculate, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                            .addGap(23, 23, 23)))
                    .addComponent(jspResult, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        // Sizes the frame to the preferred sizes computed by the layout above.
        pack();
    }

    /**
     * Runs the whole calculation on the event thread, so a slow g(x) or many iterations block the
     * UI until it returns.
     */
    private void btnCalculateActionPerformed(ActionEvent evt) {
        try {
            // p0 and the tolerance go through ParserUtils.parseExp instead of Double.parseDouble.
            double p0 = ParserUtils.parseExp(txtP0.getText()),
                    TOL = ParserUtils.parseExp(txtTol.getText());
            int iterations = Integer.parseInt(txtIterations.getText()), I = 1;
            // p starts at 0 and keeps the most recent accelerated value, which the final dialogs
            // and the report use.
            double p1, p2, p = 0;
            // OK keeps the loop running; it turns false on success or on a zero denominator.
            boolean OK = true;
            String[] row;
            LinkedList<String[]> res = new LinkedList<>();  //Para tabla del resultado
            // d is the correction subtracted from p0 to get the next approximation.
            double d;
            // When the check fails, it has shown its own dialog and nothing more happens.
            if (inputCheck(TOL, iterations)) {
                // Both minimum and maximum fraction digits are set to the same count, so every
                // number has exactly that many decimals; a non-integer throws here and is caught
                // below.
                ParserUtils.formatter.setMaximumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                ParserUtils.formatter.setMinimumFractionDigits(Integer.parseInt(txtDecimals.getText()));
                // The loop stops after at most the given number of iterations, or earlier once OK
                // is cleared.
                while (I <= iterations && OK) {
                    // p1 = g(p0) and p2 = g(p1) are two plain fixed-point steps from the current
                    // approximation; with the defaults, g(0.5) = 1 and g(1) = 0.
                    p1 = ParserUtils.functionX(txtF.getText(), p0);
                    p2 = ParserUtils.functionX(txtF.getText(), p1);
                    // If the denominator is zero, d keeps this value, so p = p0 - d = p2: the row
                    // and the stored answer are P2, the best value the message reports.
                    d = p0 - p2;
                    // The denominator is compared with exactly zero, so a value that is only very
                    // small still takes the acceleration branch.
                    if (Math.abs(p2 - 2 * p1 + p0) == 0) {
                        JOptionPane.showMessageDialog(this,
                                "Denominador = 0, el metodo falló :(\n"
                                + "Lo mejor posible es " + "P2( " + I + ") = " + p2 + "\n",
                                "Error", JOptionPane.ERROR_MESSAGE);
                        OK = false;
                    } else {
                        // Aitken's delta-squared correction; with the defaults, d = (1 - 0.5)^2 /
                        // (0 - 2 + 0.5) = 0.25 / -1.5 = -0.16667, so p = 0.5 + 0.16667 = 0.66667.
                        d = (p1 - p0) * (p1 - p0) / (p2 - 2 * p1 + p0);
                    }
                    // On the normal branch p is the accelerated estimate p0 - (p1 - p0)^2 / (p2 -
                    // 2p1 + p0).
                    p = p0 - d;
                    // The Error column |p - p0| equals |d|, the same quantity the stopping test
                    // compares with TOL.
                    row = new String[]{" " + I,
                        " " + ParserUtils.formatter.format(p0),
                        " " + ParserUtils.formatter.format(p1),
                        " " + ParserUtils.formatter.format(p2),
                        " " + ParserUtils.formatter.format(p),
                        " " + ParserUtils.formatter.format(Math.abs(p - p0))};
                    // Every iteration adds a row, including the one that stops the loop, so the
                    // table always ends with the value that was reported.
                    res.add(row);   //Para generar el reporte
                    // The tolerance test also runs after a zero-denominator row, so such a row can
                    // be followed by this success dialog as well.
                    if (Math.abs(d) < TOL) {
                        JOptionPane.showMessageDialog(this,
                                "Número de iteraciones: " + I + " \n"
                                + "Aproximación de la raíz es:  " + ParserUtils.formatter.format(p) + " \n"
                                + "Con tolerancia: " + TOL, "Respuesta", JOptionPane.INFORMATION_MESSAGE);
                        OK = false;
                    } else {
                        // Only on failure to converge does the counter advance and the new
                        // estimate become p0 for the next pass; with the defaults, |d| = 0.16667
                        // exceeds 0.001, so iteration 2 starts from 0.66667.
                        I++;
                        p0 = p;
                    }
                } //Fin while
                // OK is still true here only when the loop ran out of iterations without meeting
                // the tolerance.
                if (OK) {
                    // The count shown is the requested maximum from the field, which equals the
                    // number of rows produced in this case.
                    JOptionPane.showMessageDialog(this,
                            "Número de iteraciones: " + txtIterations.getText() + " \n"
                            + "Aproximación de la raíz es:  " + ParserUtils.formatter.format(p) + " \n"
                            + "Pero no está dentro de la tolerancia dada: " + TOL,
                            "Respuesta", JOptionPane.WARNING_MESSAGE);
                }
            }

            // res is empty only when inputCheck rejected the input, because a passing check allows
            // at least one iteration; in that case the table and report stay as they were.
            if (res.isEmpty()) {
                return;
            }
            // Se muestra la tabla en el documento y se construye el reporte
            int columns = 6;
            // Copies the rows into the two-dimensional array needed by JTable and by setResult;
            // columns matches the six entries built for each row.
            String[][] result = new String[res.size()][columns];
            for (int i = 0; i < res.size(); i++) {
                System.arraycopy(res.get(i), 0, result[i], 0, columns);
            }
            // Column headers use HTML so the subscripts render in the Swing table header.
            String h[] = {
                "n",
                "<html>p<sub>0</sub></html>",
                "<html>p<sub>1</sub></html>",
                "<html>p<sub>2</sub></html>",
                "<html>p<sub>n+1</sub></html>",
                "Error"
            };
            // A new table is built on each run rather than updating an old model.
            JTable table = new JTable(result, h);
            table.setFont(new Font("Consolas", Font.PLAIN, 12));
            // Adding to the viewport replaces whatever table a previous run put there.
            jspResult.getViewport().add(table);

            // Para el reporte
            setH(new Paragraph[]{
                new Paragraph("n"),
                ParserUtils.getSubscript("p", "0"),
                ParserUtils.getSubscript("p", "1"),
                ParserUtils.getSubscript("p", "2"),
                ParserUtils.getSubscript("p", "n+1"),
                new Paragraph("Error")
            });
            // A fresh list replaces any parameters stored by an earlier run before the new ones
            // are added below.
            setParameters(new LinkedList<>());
            setResult(result);
            setCaption(jLabel7.getText());
            // The solution is the last p, formatted with the digit count chosen for this run.
            setSolution(ParserUtils.formatter.format(p));
            getParameters().add(new Exercise.Parameter("g(x)", txtF.getText()));
            getParameters().add(new Exercise.Parameter(ParserUtils.getSubscript("p", "0"), txtP0.getText()));
            getParameters().add(new Exercise.Parameter("Tolerancia", txtTol.getText()));
            // Records the number of rows actually produced, which can be fewer than the maximum
            // typed in.
            getParameters().add(new Exercise.Parameter("Iteraciones", "" + res.size()));
            getParameters().add(new Exercise.Parameter("Decimales", txtDecimals.getText()));
        } catch (Exception e) {
            // Catches number-format failures from the integer fields and any exception from
            // parsing or evaluating the expressions, showing the exception message in a dialog.
            JOptionPane.showMessageDialog(this, "Error: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Shows its own error dialog for the first problem it finds and returns false; it returns true
     * only when the tolerance is positive, the iteration count is positive and the parser reports
     * no error for g(x).
     */
    public boolean inputCheck(double TOL, int iterations) {
        if (TOL <= 0) {
            JOptionPane.showMessageDialog(this, "Tolerancia debe ser positiva.\n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (iterations <= 0) {
            JOptionPane.showMessageDialog(this, "El numero de iteraciones debe ser entero positivo.\n", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The function is evaluated once at x = 0.0 only to make the parser record any syntax
        // error; the numeric result is discarded.
        ParserUtils.parseExpVarX(txtF.getText(), 0.0);    //Se intenta usar la funcion, si continua luego si es correcta
        String str;
        // The check reads error state from the static ParserUtils.parser, so it depends on
        // parseExpVarX having just run on this same text.
        if ((str = ParserUtils.parser.getErrorInfo()) != null) {
            JOptionPane.showMessageDialog(this, str, "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // If Nimbus is not installed, the loop ends without a match and the default look and feel
        // stays.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A failure to set the look and feel is only logged; the window still opens.
            Logger.getLogger(Steffensen.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The frame is created and shown on the Swing event dispatch thread.
        EventQueue.invokeLater(() -> {
            new Steffensen().setVisible(true);
        });
    }
}
