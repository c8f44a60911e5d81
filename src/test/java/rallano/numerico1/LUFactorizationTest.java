/*
 * Checks the LU factorization window on a matrix with known L and U factors, reading both factors
 * and the solution back from the result table. A matrix whose first pivot is zero must be refused
 * with a message naming u1,1.
 */
package rallano.numerico1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class LUFactorizationTest {

    @Test
    void factorsAndSolves() {
        LUFactorization window = Index.open("btnLU", LUFactorization.class);
        // A = LU with L = [1 0 0; 2 1 0; 4 3 1], U = [2 1 1; 0 1 1; 0 0 2]; x = (1, 2, 3)
        Index.load(window, new double[][]{{2, 1, 1, 7}, {4, 3, 3, 19}, {8, 7, 9, 49}});
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        double[][] l = {{1, 0, 0}, {2, 1, 0}, {4, 3, 1}};
        double[][] u = {{2, 1, 1}, {0, 1, 1}, {0, 0, 2}};
        JTable table = Gui.table(window);
        String[] x = window.getSolution().replaceAll("[\\[\\]]", "").split(", ");
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, Gui.number(x[i]), 1e-9);
            for (int j = 0; j < 3; j++) {
                // In each row, columns 1 to 3 hold L, columns 4 to 6 hold U, and column 7 holds x.
                assertEquals(l[i][j], Gui.number(table.getValueAt(i, j + 1)), 1e-9);
                assertEquals(u[i][j], Gui.number(table.getValueAt(i, j + 4)), 1e-9);
            }
            assertEquals(i + 1, Gui.number(table.getValueAt(i, 7)), 1e-9);
        }
        // The eight header entries cover one leading column, three for L, three for U and one for
        // x.
        assertEquals(8, window.getH().length);
        assertEquals("Factores L, U y solución:", window.getCaption());
        window.dispose();
    }

    @Test
    void saysWhenTheFactorizationIsImpossible() {
        LUFactorization window = Index.open("btnLU", LUFactorization.class);
        // Here a11 = 0, so u1,1 = 0 and the factorization stops before any division.
        Index.load(window, new double[][]{{0, 1, 1}, {1, 1, 2}});
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("Factorización imposible: u1,1 = 0.\n"), Gui.messages());
        window.dispose();
    }
}
