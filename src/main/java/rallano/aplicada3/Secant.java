/*
 * Finds a root by the secant method. start reads two distinct initial points into p0 and p and
 * caches their values in q0 and q1. Each step replaces the older point with the place where the
 * line through both points meets the x-axis, so f is evaluated once per step. The distance between
 * the last two points is the error that RootFindingWindow compares with the tolerance.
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
 * Secant method (Burden &amp; Faires, Algorithm 2.4): x_{n+1} is where the line through
 * (x_{n-1}, f(x_{n-1})) and (x_n, f(x_n)) meets the x-axis, until |x_{n+1} - x_n| &lt; TOL.
 */
public class Secant extends RootFindingWindow {

    private final JTextField txtP0 = new JTextField("0.5");
    private final JTextField txtP1 = new JTextField("pi/4");
    private double p0, q0, q1;

    public Secant(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents("Método de la secante",
                "Para encontrar la solución a f(x)=0 dadas dos aproximaciones iniciales",
                "Tabla usando el método de la secante:",
                new String[]{"n", "x{n-1}", "x{n}", "x{n+1}", "Error"},
                "f", "cos(x)-x", new String[]{"x{n-1}", "x{n}"}, txtP0, txtP1);
    }

    public Secant() {
        this("", "", "", "");
    }

    @Override
    protected int first() {
        // Iterations are numbered from 2, since two initial approximations are given.
        return 2;
    }

    @Override
    protected boolean start() {
        p0 = ParserUtils.parseExp(txtP0.getText());
        p = ParserUtils.parseExp(txtP1.getText());
        if (p0 == p) {
            fail("P0 no puede ser igual a P1. \n");
            return false;
        }
        q0 = f(p0);
        q1 = f(p);
        return true;
    }

    @Override
    protected double[] step() {
        // Equal function values make q1 - q0 zero; fail shows the message, and its null ends the
        // loop.
        if (q1 == q0) {
            return fail("f(x_n-1) = f(x_n), el método falló.\n");
        }
        // The row holds x_{n-1}, x_n, x_{n+1} and the error, which is filled in once the points
        // have shifted. From 0.5 and pi/4 on cos(x) - x, q0 ≈ 0.377583 and q1 ≈ -0.078291 give
        // x_{n+1} ≈ 0.7364.
        double[] row = {p0, p, p - q1 * (p - p0) / (q1 - q0), 0};
        p0 = p;
        q0 = q1;
        p = row[2];
        q1 = f(p);
        error = row[3] = Math.abs(p - p0);
        return row;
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
            Logger.getLogger(Secant.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new Secant().setVisible(true));
    }
}
