/*
 * Finds a root by Newton's method, with the derivative typed as its own expression. start only
 * reads p0 into p. Each step evaluates the derivative text at the current p, moves to p -
 * f(p)/f'(p), and reports |p_n - p_{n-1}| as the error that RootFindingWindow compares with the
 * tolerance.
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
 * Newton's method (Burden &amp; Faires, Algorithm 2.3) with the derivative typed by the user:
 * p_n = p_{n-1} - f(p_{n-1})/f'(p_{n-1}) until |p_n - p_{n-1}| &lt; TOL.
 */
public class NewtonRaphson extends RootFindingWindow {

    private final JTextField txtDF = new JTextField("-sin(x)-1");
    private final JTextField txtP0 = new JTextField("pi/4");

    public NewtonRaphson(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents("Método de Newton",
                "Para encontrar la solución a f(x)=0 dadas f, su derivada f' y una aproximación inicial",
                "Tabla usando el método de Newton:",
                new String[]{"n", "p{n-1}", "p{n}", "Error"},
                "f", "cos(x)-x", new String[]{"Derivada f'(x)", "p{0}"}, txtDF, txtP0);
    }

    public NewtonRaphson() {
        this("", "", "", "");
    }

    @Override
    public boolean inputCheck(double TOL, int iterations) {
        // The derivative is checked only after the base checks pass, since && stops at the first
        // false.
        return super.inputCheck(TOL, iterations) && parses(txtDF);
    }

    @Override
    protected boolean start() {
        p = ParserUtils.parseExp(txtP0.getText());
        return true;
    }

    @Override
    protected double[] step() {
        double p0 = p, df = ParserUtils.functionX(txtDF.getText(), p0);
        // A zero slope would divide by zero; fail shows the message, and its null ends the loop.
        if (df == 0) {
            return fail("f'(p) = 0 en p = " + ParserUtils.formatter.format(p0) + ", el método falló.\n");
        }
        // From pi/4 on cos(x) - x: f ≈ -0.078291 and f' ≈ -1.707107, so p ≈ 0.785398 - 0.045862 =
        // 0.739536, with error ≈ 0.045862.
        p = p0 - f(p0) / df;
        error = Math.abs(p - p0);
        return new double[]{p0, p, error};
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
            Logger.getLogger(NewtonRaphson.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new NewtonRaphson().setVisible(true));
    }
}
