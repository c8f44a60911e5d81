/*
 * Plugs the bisection method into RootFindingWindow through two overrides. start parses a and b,
 * caches f(a) and rejects a bracket whose ends have the same sign. Each call to step then reads
 * and narrows the bracket that start set up, so start has to run first. Each step returns one
 * table row and updates the inherited p and error.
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
 * Bisection method (Burden &amp; Faires, Algorithm 2.1): halves [a, b] keeping the half where f
 * changes sign, until f(p) = 0 or (b - a)/2 &lt; TOL.
 */
public class Bisect extends RootFindingWindow {

    private final JTextField txtA = new JTextField("1");
    private final JTextField txtB = new JTextField("2");
    /**
     * a and b are the current bracket. fa caches f(a) so that each step evaluates f only once, at
     * the midpoint.
     */
    private double a, b, fa;

    public Bisect(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        initComponents("Método de bisección",
                "Para encontrar la solución a f(x)=0 dada f continua en [a,b], con f(a) y f(b) de signos opuestos.",
                "Tabla usando el método de bisección:",
                new String[]{"n", "a{n}", "b{n}", "p{n}", "f(p{n})"},
                "f", "x^3+4x^2-10", new String[]{"a", "b"}, txtA, txtB);
    }

    public Bisect() {
        this("", "", "", "");
    }

    @Override
    protected boolean start() {
        a = ParserUtils.parseExp(txtA.getText());
        b = ParserUtils.parseExp(txtB.getText());
        fa = f(a);
        // The product is positive only when both values are nonzero and have the same sign. If
        // f(a) or f(b) is exactly zero, the product is 0 and the bracket is accepted.
        if (Math.signum(fa) * Math.signum(f(b)) > 0) {
            fail("f(a) y f(b) deben tener signos opuestos.\n");
            return false;
        }
        // p starts at a so it holds a value before the first step.
        p = a;
        return true;
    }

    @Override
    protected double[] step() {
        // The row is {a, b, p, f(p)}. For a=1 and b=2, p=1.5 and f(1.5)=3.375+9-10=2.375.
        double[] row = {a, b, a + (b - a) / 2, 0};
        p = row[2];
        double fp = row[3] = f(p);
        // error is half of the bracket width before narrowing: 0.5 for [1, 2]. It is forced to 0
        // when the midpoint is an exact root.
        error = fp == 0 ? 0 : (b - a) / 2;
        // With f(1)=-5 and f(1.5)=2.375 the signs differ, so b becomes 1.5. A zero f(p) also takes
        // the else branch.
        if (Math.signum(fa) * Math.signum(fp) > 0) {
            a = p;
            fa = fp;
        } else {
            b = p;
        }
        return row;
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
            Logger.getLogger(Bisect.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new Bisect().setVisible(true));
    }
}
