/*
 * Runs fixed-point iteration inside RootFindingWindow. Here the inherited f evaluates the entered
 * g, which defaults to sqrt(10/(4+x)). start only reads p0 into p, and each step moves p forward
 * one iterate and returns the row {p_{n-1}, p_n, error}.
 */
package rallano.aplicada3;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import rallano.utils.ParserUtils;

/**
 * Fixed-point iteration (Burden &amp; Faires, Algorithm 2.2): p_n = g(p_{n-1}) until
 * |p_n - p_{n-1}| &lt; TOL.
 */
public class FixedPoint extends RootFindingWindow {

    private final JTextField txtP0 = new JTextField("1.5");

    public FixedPoint(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents("Iteración de punto fijo",
                "Para encontrar la solución a la ecuación x = g(x) dada una aproximación inicial",
                "Tabla usando la iteración de punto fijo:",
                new String[]{"n", "p{n-1}", "p{n}", "Error"},
                "g", "sqrt(10/(4+x))", new String[]{"p{0}"}, txtP0);
    }

    public FixedPoint() {
        this("", "", "", "");
    }

    @Override
    protected boolean start() {
        // Any parsed starting value is accepted, because there is no bracket or sign condition to
        // check.
        p = ParserUtils.parseExp(txtP0.getText());
        return true;
    }

    @Override
    protected double[] step() {
        // The previous iterate is kept so the change can be measured. From p0=1.5 the first step
        // gives sqrt(10/5.5)≈1.3483997, with error ≈0.1516003.
        double p0 = p;
        p = f(p0);
        error = Math.abs(p - p0);
        return new double[]{p0, p, error};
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
            Logger.getLogger(FixedPoint.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new FixedPoint().setVisible(true));
    }
}
