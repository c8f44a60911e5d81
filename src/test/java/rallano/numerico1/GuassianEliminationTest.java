/*
 * Checks the Gaussian elimination window opened from the index. A system with a zero first pivot
 * must be solved after a row swap, and the test checks the reduced rows, the solution column and
 * string, and the sizes of the header, result and parameters. A singular system must instead raise
 * the no-unique-solution message.
 */
package rallano.numerico1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class GuassianEliminationTest {

    @Test
    void swapsTheZeroPivotAndSolves() {
        GuassianElimination window = Index.open("btnBackSubstitution", GuassianElimination.class);
        // x = (1, 2, 3); a11 = 0, so row 2 is swapped up
        Index.load(window, new double[][]{{0, 2, 1, 7}, {1, 1, 1, 6}, {2, 1, 3, 13}});
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        // After the swap, row 0 is the original second row.
        double[] swapped = {1, 1, 1, 6};
        // After the swap, R3 - 2R1 gives [0, -1, 1, 1], and adding 0.5·R2 gives [0, 0, 1.5, 4.5],
        // so x3 = 4.5 / 1.5 = 3.
        double[] last = {0, 0, 1.5, 4.5};
        for (int j = 0; j < 4; j++) {
            assertEquals(swapped[j], Gui.number(table.getValueAt(0, j + 1)), 1e-9);
            assertEquals(last[j], Gui.number(table.getValueAt(2, j + 1)), 1e-9);
        }
        // The solution string has the form "[a, b, c]": the brackets are stripped and the values
        // split on ", ".
        String[] x = window.getSolution().replaceAll("[\\[\\]]", "").split(", ");
        for (int i = 0; i < 3; i++) {
            // Column 5 of the table holds x.
            assertEquals(i + 1, Gui.number(table.getValueAt(i, 5)), 1e-9);
            assertEquals(i + 1, Gui.number(x[i]), 1e-9);
        }
        assertEquals(6, window.getH().length);
        assertEquals(3, window.getResult().length);
        assertEquals(3, window.getParameters().size());
        assertEquals("Matriz reducida y solución:", window.getCaption());
        window.dispose();
    }

    @Test
    void saysASingularSystemHasNoUniqueSolution() {
        GuassianElimination window = Index.open("btnBackSubstitution", GuassianElimination.class);
        // The second row is twice the first, so there is no unique solution.
        Index.load(window, new double[][]{{1, 2, 3}, {2, 4, 6}});
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("No existe una solución única.\n"), Gui.messages());
        window.dispose();
    }
}
