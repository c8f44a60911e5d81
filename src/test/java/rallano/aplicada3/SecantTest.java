/*
 * Follows the secant method on cos(x) - x from two starting points. The test checks that the
 * previous point in each row carries the prior row's new point. A second test refuses equal
 * starting points, since their secant slope would divide by zero.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class SecantTest {

    @Test
    void followsTheTextbookExample() {
        // Burden & Faires, Example 2 of 2.3: cos(x) - x from p0 = 0.5, p1 = pi/4.
        Secant window = new Secant("2", "2.3", "2", "a");
        Gui.set(window, "txtF", "cos(x)-x");
        Gui.set(window, "txtP0", "0.5");
        Gui.set(window, "txtP1", "pi/4");
        Gui.set(window, "txtTol", "0.000001");
        Gui.set(window, "txtDecimals", "10");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        List<String> shown = Gui.messages();
        assertTrue(shown.get(0).startsWith("Número de iteraciones: 5 \n"), shown.toString());
        JTable table = Gui.table(window);
        // The message counts 5 iterations but the table has 4 rows, because numbering starts at 2
        // with p0 and p1 given.
        assertEquals(4, table.getRowCount());
        assertEquals(2, Gui.number(table.getValueAt(0, 0)));
        assertEquals(0.7363841388, Gui.number(table.getValueAt(0, 3)), 1e-9);
        assertEquals(0.7390581392, Gui.number(table.getValueAt(1, 3)), 1e-9);
        assertEquals(0.7390851493, Gui.number(table.getValueAt(2, 3)), 1e-9);
        // Column 2 of row 3 repeats column 3 of row 2, because each step moves the newest point
        // into the previous slot.
        assertEquals(0.7390851493, Gui.number(table.getValueAt(3, 2)), 1e-9);
        assertEquals(0.7390851332, Gui.number(table.getValueAt(3, 3)), 1e-9);
        assertEquals(0.7390851332, Gui.number(window.getSolution()), 1e-9);
        assertEquals(5, window.getH().length);
        assertEquals(6, window.getParameters().size());
        assertEquals("Tabla usando el método de la secante:", window.getCaption());
        window.dispose();
    }

    @Test
    void refusesEqualStartingPoints() {
        Secant window = new Secant();
        Gui.set(window, "txtP0", "1");
        Gui.set(window, "txtP1", "1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // With p0 = p1, f(p1) - f(p0) = 0, so the input is refused up front; the message has a
        // space before its newline.
        assertEquals(List.of("P0 no puede ser igual a P1. \n"), Gui.messages());
        window.dispose();
    }
}
