/*
 * Evaluates at X the interpolating polynomial by Neville's scheme. It builds a lower-triangular
 * table Q in which each entry blends two entries of the previous column, weighted by the distances
 * from X to two of the x values. The last diagonal entry, which uses every point, is the result
 * passed to show along with the table.
 */
package rallano.aplicada3;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import rallano.utils.ParserUtils;

/**
 * Neville's iterated interpolation (Burden & Faires, Algorithm 3.1): Q_{i,0} = f(x_i) and
 * Q_{i,j} = ((x - x_{i-j})·Q_{i,j-1} - (x - x_i)·Q_{i-1,j-1}) / (x_i - x_{i-j}).
 */
public class Neville extends InterpolationWindow {

    public Neville(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise, "Método de Neville",
                "Para aproximar f(x) con el polinomio interpolante por los n puntos, por iteración de Neville.",
                "Tabla de las aproximaciones Q de Neville:", true);
    }

    public Neville() {
        this("", "", "", "");
    }

    @Override
    protected void calculate(double[] x, double[] f, double X) {
        double[][] Q = new double[N][N];
        for (int i = 0; i < N; i++) {
            Q[i][0] = f[i];
            // Only j ≤ i is filled, because Q[i][j] reaches back to the point x[i - j]. With x =
            // {1, 2}, f = {1, 4} and X = 1.5, Q[1][1] = (0.5·4 - (-0.5)·1)/(2 - 1) = 2.5.
            for (int j = 1; j <= i; j++) {
                Q[i][j] = ((X - x[i - j]) * Q[i][j - 1] - (X - x[i]) * Q[i - 1][j - 1]) / (x[i] - x[i - j]);
            }
        }
        String q = ParserUtils.formatter.format(Q[N - 1][N - 1]);
        show(triangle(x, Q), triangleColumns("Q"), q,
                "<html>P(x) = Q<sub>" + (N - 1) + "," + (N - 1) + "</sub> = " + q + "</html>");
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
            Logger.getLogger(Neville.class.getName()).log(Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(() -> new Neville().setVisible(true));
    }
}
