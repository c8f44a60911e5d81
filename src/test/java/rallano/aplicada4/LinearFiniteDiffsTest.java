/*
 * Runs the linear finite difference window on the same boundary value problem as
 * LinearShootingTest and checks it against that test's exact y. Only P, Q, R and N are filled in.
 * The interval and boundary values therefore come from the window's preset values, and the
 * asserted grid x = 1 + i/10 depends on them. A second case checks that reversed limits are
 * refused.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class LinearFiniteDiffsTest {

    @Test
    void solvesTheTextbookExample() {
        LinearFiniteDiffs window = new LinearFiniteDiffs("11", "11.3", "1", "a");
        Gui.set(window, "txtP", "-2/x");
        Gui.set(window, "txtQ", "2/x^2");
        Gui.set(window, "txtR", "sin(ln(x))/x^2");
        // Here N counts interior points: h = (2 - 1)/(9 + 1) = 0.1, and the table has N + 2 = 11
        // rows, where the shooting window needs N = 10 for the same grid.
        Gui.set(window, "txtN", "9");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        assertEquals(11, table.getRowCount());
        assertEquals(3, table.getColumnCount());
        for (int i = 0; i <= 10; i++) {
            double x = 1 + i / 10.0;
            assertEquals(x, Gui.number(table.getValueAt(i, 1)), 1e-9);
            // O(h^2) method: Burden & Faires report errors below 5e-5 here
            assertEquals(LinearShootingTest.y(x), Gui.number(table.getValueAt(i, 2)), 5e-5);
        }
        assertEquals(LinearShootingTest.y(1.5), Gui.number(window.getSolution().replaceAll("[\\[\\]]", "").split(", ")[5]), 5e-5);
        assertEquals(3, window.getH().length);
        assertEquals(9, window.getParameters().size());
        assertEquals("9", window.getParameters().get(5).getValue());
        assertEquals("Tabla usando el método de diferencias finitas lineal:", window.getCaption());
        window.dispose();
    }

    @Test
    void refusesReversedLimits() {
        LinearFiniteDiffs window = new LinearFiniteDiffs();
        // A lower limit of 3 lies above the preset upper limit, which must trigger the limits
        // message.
        Gui.set(window, "txtA", "3");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("El límite inferior debe ser menor o igual al superior. \n"), Gui.messages());
        window.dispose();
    }
}
