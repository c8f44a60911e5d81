/*
 * Builds the table of Newton divided differences for the given points. Its diagonal holds the
 * coefficients of the Newton form of the interpolating polynomial. These are formatted and joined
 * with "; ", and show receives the joined text both as the answer and inside the label.
 */
package rallano.aplicada3;

import java.awt.EventQueue;
import java.util.StringJoiner;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import rallano.utils.ParserUtils;

/**
 * Newton's divided differences (Burden & Faires, Algorithm 3.2): F_{i,0} = f(x_i) and
 * F_{i,j} = (F_{i,j-1} - F_{i-1,j-1}) / (x_i - x_{i-j}). The coefficients F_{i,i} give
 * P(x) = F_{0,0} + Σ F_{i,i}·(x - x_0)···(x - x_{i-1}).
 */
public class NewtonDiffs extends InterpolationWindow {

    public NewtonDiffs(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise, "Diferencias divididas de Newton",
                "Para obtener los coeficientes del polinomio interpolante de Newton por los n puntos.",
                "Tabla de diferencias divididas F:", false);
    }

    public NewtonDiffs() {
        this("", "", "", "");
    }

    @Override
    protected void calculate(double[] x, double[] f, double X) {
        double[][] F = new double[N][N];
        StringJoiner coefficients = new StringJoiner("; ");
        for (int i = 0; i < N; i++) {
            F[i][0] = f[i];
            // Each difference divides by x[i] - x[i - j], so the x values must be distinct. With x
            // = {1, 2, 4} and f = {1, 4, 16}: F[1][1] = 3, F[2][1] = 6 and F[2][2] = (6 - 3)/(4 -
            // 1) = 1, so the coefficients are 1; 3; 1, and 1 + 3(x - 1) + (x - 1)(x - 2) gives 16
            // at x = 4.
            for (int j = 1; j <= i; j++) {
                F[i][j] = (F[i][j - 1] - F[i - 1][j - 1]) / (x[i] - x[i - j]);
            }
            coefficients.add(ParserUtils.formatter.format(F[i][i]));
        }
        show(triangle(x, F), triangleColumns("F"), coefficients.toString(),
                "<html>F<sub>0,0</sub>, ..., F<sub>" + (N - 1) + "," + (N - 1) + "</sub> = " + coefficients + "</html>");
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
            Logger.getLogger(NewtonDiffs.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new NewtonDiffs().setVisible(true));
    }
}
