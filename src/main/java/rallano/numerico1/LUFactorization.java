/*
 * Doolittle LU factorization window built on the inherited Swing form. The constructor relabels
 * the form. headers lays out the result table's columns. solve builds L and U row by row, stopping
 * at the first zero pivot, then finds x by forward and backward substitution and formats L, U and
 * x into one table row per matrix row. main picks the Nimbus look and feel when it is installed
 * and opens the window on the event thread.
 */
package rallano.numerico1;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import rallano.utils.ParserUtils;

/**
 * Factors A = LU with l_ii = 1 (Burden & Faires, Algorithm 6.4) and solves LUx = b (Ly = b forward,
 * Ux = y backward). Matrix input, table and stored results are GuassianElimination's.
 */
public class LUFactorization extends GuassianElimination {

    public LUFactorization(String chapter, String set, String exercise, String incise) {
        super(chapter, set, exercise, incise);
        jLabel1.setText("Factorización LU (Doolittle)");
        jLabel2.setText("Para factorizar A = L * U con l_ii = 1 y encontrar la solución a A * X = B.");
        jLabel7.setText("Factores L, U y solución:");
        // Relabelling changes the text widths, so the window is packed again to fit them.
        pack();
    }

    public LUFactorization() {
        this("", "", "", "");
    }

    /**
     * Headers as {name, subscript}: i, the rows l_i,j of L and u_i,j of U, and x_i.
     */
    @Override
    protected String[][] headers(int n) {
        // There are 2n+2 columns: the index, n columns of L, n columns of U and x. For n = 3 that
        // gives 8, with x at index 7.
        String[][] heads = new String[2 * n + 2][];
        heads[0] = new String[]{"i", ""};
        for (int j = 1; j <= n; j++) {
            heads[j] = new String[]{"l", "i," + j};
            heads[n + j] = new String[]{"u", "i," + j};
        }
        heads[2 * n + 1] = new String[]{"x", "i"};
        return heads;
    }

    @Override
    protected String[][] solve(double[][] A) {
        // A is the augmented n by (n+1) matrix, and its last column A[i][n] holds b.
        int n = A.length;
        double[][] L = new double[n][n];
        double[][] U = new double[n][n];
        for (int i = 0; i < n; i++) {
            L[i][i] = 1;
            // u_ij = a_ij - sum over k<i of l_ik*u_kj, for j >= i (j = i is the pivot u_ii)
            for (int j = i; j < n; j++) {
                U[i][j] = A[i][j];
                for (int k = 0; k < i; k++) {
                    U[i][j] -= L[i][k] * U[k][j];
                }
            }
            // Pivots are compared exactly with zero. For n = 3, a zero u2,2 (i = 1) makes
            // factorization impossible, while a zero u3,3 still leaves A = LU but a singular U.
            if (U[i][i] == 0) {
                String message = i < n - 1
                        ? "Factorización imposible: u" + (i + 1) + "," + (i + 1) + " = 0.\n"
                        : "A = LU, pero u" + n + "," + n + " = 0: no existe una solución única.\n";
                JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
                return null;
            }
            // l_ji = (a_ji - sum over k<i of l_jk*u_ki)/u_ii, for j > i
            for (int j = i + 1; j < n; j++) {
                L[j][i] = A[j][i];
                for (int k = 0; k < i; k++) {
                    L[j][i] -= L[j][k] * U[k][i];
                }
                // By this point u_ii is known to be nonzero, because of the check above.
                L[j][i] /= U[i][i];
            }
        }
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            // Because l_ii = 1, the forward step needs no division.
            y[i] = A[i][n];
            for (int j = 0; j < i; j++) {
                y[i] -= L[i][j] * y[j];
            }
        }
        double[] x = new double[n];
        for (int i = n - 1; i >= 0; i--) {
            x[i] = y[i];
            for (int j = i + 1; j < n; j++) {
                x[i] -= U[i][j] * x[j];
            }
            // Every u_ii was already checked nonzero during the factorization.
            x[i] /= U[i][i];
        }
        String[][] result = new String[n][2 * n + 2];
        for (int i = 0; i < n; i++) {
            result[i][0] = "" + (i + 1);
            for (int j = 0; j < n; j++) {
                // Adding 0.0 turns -0.0 into 0.0, so a zero entry never prints as a negative zero.
                result[i][j + 1] = ParserUtils.formatter.format(L[i][j] + 0.0);
                result[i][n + j + 1] = ParserUtils.formatter.format(U[i][j] + 0.0);
            }
            result[i][2 * n + 1] = ParserUtils.formatter.format(x[i]);
        }
        return result;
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
            Logger.getLogger(LUFactorization.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The window is created on the Swing event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new LUFactorization().setVisible(true);
            }
        });
    }
}
