/*
 * Finds a root by Müller's method through the start and step hooks of RootFindingWindow. Each step
 * fits a parabola through the last three points, moves by h to its root nearer the newest point,
 * and shifts the points along by one. The loop stops when |h| falls below the tolerance, or when a
 * negative discriminant makes step return the null of fail.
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
 * Müller's method (Burden &amp; Faires, Algorithm 2.8) in real arithmetic: p_n is the root nearest
 * p_{n-1} of the parabola through the last three points, until |p_n - p_{n-1}| &lt; TOL.
 */
public class Muller extends RootFindingWindow {

    private final JTextField txtP0 = new JTextField("0.5");
    private final JTextField txtP1 = new JTextField("1");
    private final JTextField txtP2 = new JTextField("1.5");
    /**
     * p0 and p1 are the two older points and p is the newest; f0, f1 and f2 cache f at p0, p1 and
     * p, so each step evaluates f only once.
     */
    private double p0, p1, f0, f1, f2;

    public Muller(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents("Método de Müller",
                "Para encontrar la solución a f(x)=0 dadas tres aproximaciones iniciales",
                "Tabla usando el método de Müller:",
                new String[]{"n", "p{n}", "Error"},
                "f", "x^4-3x^3+x^2+x+1", new String[]{"p{0}", "p{1}", "p{2}"}, txtP0, txtP1, txtP2);
    }

    public Muller() {
        this("", "", "", "");
    }

    @Override
    protected int first() {
        // Iterations are numbered from 3, since p0 to p2 count as the first three approximations.
        return 3;
    }

    @Override
    protected boolean start() {
        p0 = ParserUtils.parseExp(txtP0.getText());
        p1 = ParserUtils.parseExp(txtP1.getText());
        p = ParserUtils.parseExp(txtP2.getText());
        // Equal points would make h1, h2 or h1 + h2 zero in step.
        if (p0 == p1 || p1 == p || p0 == p) {
            fail("P0, P1 y P2 deben ser distintos.\n");
            return false;
        }
        f0 = f(p0);
        f1 = f(p1);
        f2 = f(p);
        return true;
    }

    @Override
    protected double[] step() {
        double h1 = p1 - p0, h2 = p - p1;
        double d1 = (f1 - f0) / h1, d2 = (f2 - f1) / h2, d = (d2 - d1) / (h2 + h1);
        double b = d2 + h2 * d, discriminant = b * b - 4 * f2 * d;
        if (discriminant < 0) {
            return fail("b² - 4·f(p2)·d < 0: la raíz es compleja, el método falló.\n");
        }
        double D = Math.sqrt(discriminant);
        // Dividing by whichever of b ± D has the larger magnitude avoids cancellation. With the
        // defaults, f(0.5) = 1.4375, f(1) = 1 and f(1.5) = -0.3125 give b = -3.5 and D ≈ 3.1721,
        // so the divisor is b - D ≈ -6.6721, h ≈ -0.0937 and p becomes about 1.4063.
        double h = -2 * f2 / (Math.abs(b - D) < Math.abs(b + D) ? b + D : b - D);
        p0 = p1;
        f0 = f1;
        p1 = p;
        f1 = f2;
        p = p1 + h;
        f2 = f(p);
        error = Math.abs(h);
        return new double[]{p, error};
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
            Logger.getLogger(Muller.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new Muller().setVisible(true));
    }
}
