/*
 * Runs Jacobi with relaxation on a diagonally dominant tridiagonal system. It checks the first
 * sweep against the values worked out from X0 = 0, and that the last row converges to (1, 2, 3). A
 * negative tolerance must be refused with its message.
 */
package rallano.numerico1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class JacobiRelaxationTest {

    @Test
    void solvesATridiagonalSystem() {
        JacobiRelaxation window = Index.open("btnJacobiRelaxation", JacobiRelaxation.class);
        // x = (1, 2, 3)
        Index.load(window, new double[][]{{4, 1, 0, 6}, {1, 4, 1, 12}, {0, 1, 4, 14}});
        // X0 is typed as a comma-separated list with one entry per unknown.
        Gui.set(window, "txtX0", "0,0,0");
        Gui.set(window, "txtW", "0.9");
        Gui.set(window, "txtTolerance", "0.000000001");
        Gui.set(window, "txtIterations", "200");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window, "jspResult2");
        // sweep 1 from Xo = 0 reads only Xo: x_i = 0.9*b_i/a_ii (Gauss-Seidel would give x2 = 2.39625)
        double[] first = {1.35, 2.7, 3.15};
        for (int i = 1; i <= 3; i++) {
            assertEquals(first[i - 1], Gui.number(table.getValueAt(0, i)), 1e-9);
            // The last row of the iteration table must reach the exact solution within 1e-8.
            assertEquals(i, Gui.number(table.getValueAt(table.getRowCount() - 1, i)), 1e-8);
        }
        window.dispose();
    }

    @Test
    void refusesANegativeTolerance() {
        JacobiRelaxation window = Index.open("btnJacobiRelaxation", JacobiRelaxation.class);
        // Here the loaded table is left as it is, and only the tolerance is made invalid.
        Gui.click(window, "btnLoadTable");
        Gui.set(window, "txtTolerance", "-1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("Tolerancia debe ser positiva.\n"), Gui.messages());
        window.dispose();
    }
}
