/*
 * Runs SOR on the same tridiagonal system with w = 1.1 and checks that the last row reaches (1, 2,
 * 3). It also checks the second sweep of the built-in 4x4 sample, and that pressing Calcular
 * before any matrix is loaded shows a message.
 */
package rallano.numerico1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class SORTest {

    @Test
    void solvesATridiagonalSystem() {
        SOR window = Index.open("btnSOR", SOR.class);
        // x = (1, 2, 3)
        Index.load(window, new double[][]{{4, 1, 0, 6}, {1, 4, 1, 12}, {0, 1, 4, 14}});
        Gui.set(window, "txtX0", "0,0,0");
        // Any w above 1 over-relaxes each update.
        Gui.set(window, "txtW", "1.1");
        Gui.set(window, "txtTolerance", "0.000000001");
        Gui.set(window, "txtIterations", "100");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window, "jspResult2");
        for (int i = 1; i <= 3; i++) {
            // The last row must reach x within 1e-8.
            assertEquals(i, Gui.number(table.getValueAt(table.getRowCount() - 1, i)), 1e-8);
        }
        window.dispose();
    }

    @Test
    void showsTheChangeOfEachSweep() {
        SOR window = Index.open("btnSOR", SOR.class);
        Gui.click(window, "btnLoadTable"); // the 4x4 sample, w = 1.25
        Gui.click(window, "btnCalculate");
        JTable table = Gui.table(window, "jspResult2");
        // sweep 1: x1 = 1.25*0.25 = 0.3125; sweep 2: x1 = -0.25*0.3125
        // + 1.25*(0.25 - 0.25*0.83984375 - 0.25*0.95703125) = -0.327148438
        assertEquals(-0.327148438, Gui.number(table.getValueAt(1, 1)), 1e-9);
        // Column 5 holds the change of the sweep. Here it equals x1's step, 0.3125 -
        // (-0.327148438) = 0.639648438.
        assertEquals(0.639648438, Gui.number(table.getValueAt(1, 5)), 1e-9);
        window.dispose();
    }

    @Test
    void asksForTheMatrixFirst() {
        // No matrix has been loaded yet, so Calcular must ask for it first.
        SOR window = Index.open("btnSOR", SOR.class);
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("Debe cargar la matriz aumentada primero."), Gui.messages());
        window.dispose();
    }
}
