/*
 * Evaluates at X the polynomial through the given points in Lagrange form. For each index i,
 * calculate multiplies the factors (X - x[j])/(x[i] - x[j]) over every j other than i into L, adds
 * f[i]·L to the running sum P, and records i, x[i], f[i] and L as one row; the rows, headers and P
 * then go to show.
 */
package rallano.aplicada3;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import rallano.utils.ParserUtils;

/**
 * Lagrange interpolating polynomial: P(x) = Σ f(x_i)·L_{n,i}(x) with
 * L_{n,i}(x) = Π_{j≠i} (x - x_j)/(x_i - x_j).
 */
public class Lagrange extends InterpolationWindow {

    public Lagrange(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise, "Polinomios de Lagrange",
                "Para aproximar f(x) con el polinomio interpolante de Lagrange que pasa por los n puntos.",
                "Tabla de los polinomios de Lagrange evaluados en x:", true);
    }

    public Lagrange() {
        this("", "", "", "");
    }

    @Override
    protected void calculate(double[] x, double[] f, double X) {
        double P = 0;
        String[][] rows = new String[N][];
        for (int i = 0; i < N; i++) {
            double L = 1;
            // The x values must be distinct, since an equal pair makes x[i] - x[j] zero. With x =
            // {1, 2} and X = 1.5, L for i = 0 is (1.5 - 2)/(1 - 2) = 0.5 and for i = 1 is (1.5 -
            // 1)/(2 - 1) = 0.5.
            for (int j = 0; j < N; j++) {
                if (j != i) {
                    L *= (X - x[j]) / (x[i] - x[j]);
                }
            }
            P += f[i] * L;
            rows[i] = new String[]{"" + i, ParserUtils.formatter.format(x[i]), ParserUtils.formatter.format(f[i]),
                ParserUtils.formatter.format(L)};
        }
        String p = ParserUtils.formatter.format(P);
        show(rows, new String[][]{{"i", "", ""}, {"x", "i", ""}, {"f(x", "i", ")"}, {"L", "n,i", "(x)"}}, p, "P(x) = " + p);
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
            Logger.getLogger(Lagrange.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Builds and shows the window on the event dispatch thread, after switching to Nimbus when
        // it is installed; a failure to set it is only logged.
        EventQueue.invokeLater(() -> new Lagrange().setVisible(true));
    }
}
