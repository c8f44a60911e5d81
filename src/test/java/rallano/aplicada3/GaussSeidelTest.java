/*
 * Solves a 4x4 linear system with the Gauss-Seidel window and checks each sweep's values, the
 * per-variable changes and the largest change. The two static helpers are shared with JacobiTest:
 * Jacobi windows pass where a GaussSeidel is expected, so the same matrix and checks apply to both
 * methods. Other tests cover a system whose sweeps become NaN and a negative tolerance.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;
import rallano.utils.RXTable;

class GaussSeidelTest {

    /** Burden & Faires, Example 7.3.1: the solution is x = (1, 2, -1, 1). */
    static void loadTextbookSystem(GaussSeidel window) {
        // Each row is one equation with the right-hand side in column 4; n = 4 gives a 4 x 5
        // augmented matrix.
        double[][] ab = {{10, -1, 2, 0, 6}, {-1, 11, -1, 3, 25}, {2, -1, 10, -1, -11}, {0, 3, -1, 8, 15}};
        Gui.set(window, "txtN", "4");
        // Loading the table creates the editable matrix, so this click has to come before the
        // cells are filled.
        Gui.click(window, "btnLoadTable");
        RXTable table = Gui.field(window, "table");
        // Cell edits go through Gui.onEdt so that the Swing table is changed on the event thread;
        // the values are entered as strings, just as typed text would be.
        Gui.onEdt(() -> {
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 5; j++) {
                    table.setValueAt("" + ab[i][j], i, j);
                }
            }
        });
        // The starting vector is given as comma-separated values, one for each unknown.
        Gui.set(window, "txtX0", "0,0,0,0");
        Gui.set(window, "txtTolerance", "0.001");
        Gui.set(window, "txtDecimals", "6");
    }

    /** Checks a row's x_i and its Ex_i columns against independently computed values. */
    static void assertRow(JTable table, int row, double[] x, double[] change) {
        for (int i = 0; i < 4; i++) {
            // Columns 1 to n hold x_1 to x_n and columns n+1 to 2n hold their changes; with n = 4
            // that is columns 1 to 4 and 5 to 8.
            assertEquals(x[i], Gui.number(table.getValueAt(row, i + 1)), 1e-6);
            assertEquals(change[i], Gui.number(table.getValueAt(row, i + 5)), 1e-6);
        }
    }

    @Test
    void solvesTheTextbookSystemAndShowsEachSweepsChange() {
        GaussSeidel window = new GaussSeidel("7", "7.3", "1", "a");
        loadTextbookSystem(window);
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window, "jspResult2");
        assertEquals(5, table.getRowCount());
        // From x = 0, Gauss-Seidel uses each new value at once. x_2 = (25 + 0.6)/11 = 2.327273,
        // and x_3 = (-11 - 1.2 + 2.327273)/10 = -0.987273. The change in x_3 is its absolute
        // value, 0.987273.
        assertRow(table, 0, new double[]{0.6, 2.327273, -0.987273, 0.878864}, new double[]{0.6, 2.327273, 0.987273, 0.878864});
        // Sweep 2 (x^(2) = (1.0302, 2.0369, -1.0145, 0.9843)): Ex_i = |x_i^(2) - x_i^(1)|.
        assertRow(table, 1, new double[]{1.030182, 2.036938, -1.014456, 0.984341}, new double[]{0.430182, 0.290335, 0.027183, 0.105478});
        // Column 9 holds the largest change of sweep 2, which is the change in x_1.
        assertEquals(0.430182, Gui.number(table.getValueAt(1, 9)), 1e-6);
        String[] sol = window.getSolution().replaceAll("[\\[\\]]", "").split(", ");
        double[] exact = {1, 2, -1, 1};
        for (int i = 0; i < 4; i++) {
            assertEquals(exact[i], Gui.number(sol[i]), 1e-3);
        }
        // The header has 10 columns: the sweep number, four values, four changes and the largest
        // change.
        assertEquals(10, window.getH().length);
        assertEquals(5, window.getResult().length);
        assertEquals("Tabla generada con el método de Gauss-Seidel", window.getCaption());
        assertEquals(5, window.getParameters().size());
        // Parameter 3 holds the tolerance typed into txtTolerance.
        assertEquals("0.001", window.getParameters().get(3).getValue());
        window.dispose();
    }

    @Test
    void doesNotTakeANotANumberSweepForConvergence() {
        // y = 1, x = 1 with zeros on the diagonal: sweep 1 divides by 0, sweep 2 gives 0·inf = NaN.
        GaussSeidel window = new GaussSeidel();
        Gui.set(window, "txtN", "2");
        Gui.click(window, "btnLoadTable");
        RXTable table = Gui.field(window, "table");
        String[][] ab = {{"0", "1", "1"}, {"1", "0", "1"}};
        Gui.onEdt(() -> {
            // Index i walks the 2 x 3 matrix in row order: row i / 3, column i % 3.
            for (int i = 0; i < 6; i++) {
                table.setValueAt(ab[i / 3][i % 3], i / 3, i % 3);
            }
        });
        Gui.set(window, "txtX0", "0,0");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // A NaN change must not be treated as converged, because any comparison with NaN is false.
        // The loop runs to its limit and reports that the maximum number of iterations was
        // reached.
        assertEquals(List.of("Se alcanzó el numero maximo de iteraciones."), Gui.messages());
        window.dispose();
    }

    @Test
    void refusesANegativeTolerance() {
        GaussSeidel window = new GaussSeidel();
        // The table is loaded first so that the click gets past the missing-matrix check that
        // JacobiTest shows, and reaches the tolerance check.
        Gui.click(window, "btnLoadTable");
        Gui.set(window, "txtTolerance", "-1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("Tolerancia debe ser positiva.\n"), Gui.messages());
        window.dispose();
    }
}
