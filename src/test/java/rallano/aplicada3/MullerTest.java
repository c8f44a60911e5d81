/*
 * Checks Muller's method on x^3 + 4x^2 - 10 with three starting points. It also covers two
 * failures: repeated starting points, and a parabola whose roots are complex. Both failures run on
 * one window, and the message list read for the first refusal is the same call that clears
 * messages before the second click.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class MullerTest {

    @Test
    void findsTheRootOfTheTextbookCubic() {
        Muller window = new Muller("2", "2.6", "1", "a");
        Gui.set(window, "txtF", "x^3+4x^2-10");
        Gui.set(window, "txtP0", "1");
        Gui.set(window, "txtP1", "1.5");
        Gui.set(window, "txtP2", "2");
        Gui.set(window, "txtTol", "0.000001");
        Gui.set(window, "txtDecimals", "9");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        List<String> shown = Gui.messages();
        assertTrue(shown.get(0).contains("Con tolerancia"), shown.toString());
        JTable table = Gui.table(window);
        // The parabola through (1,-5), (1.5,2.375), (2,14) is 8.5x^2 - 6.5x - 7; its root nearest 2
        // is (6.5 + sqrt(280.25))/17 = 1.367098180.
        assertEquals(3, Gui.number(table.getValueAt(0, 0)));
        assertEquals(1.367098180, Gui.number(table.getValueAt(0, 1)), 1e-9);
        // Column 2 is the step from p2: |1.367098180 - 2| = 0.632901820.
        assertEquals(2 - 1.367098180, Gui.number(table.getValueAt(0, 2)), 1e-9);
        int last = table.getRowCount() - 1;
        assertEquals(1.365230013, Gui.number(table.getValueAt(last, 1)), 1e-9);
        assertEquals(1.365230013, Gui.number(window.getSolution()), 1e-9);
        assertEquals(3, window.getH().length);
        assertEquals(7, window.getParameters().size());
        assertEquals("Tabla usando el método de Müller:", window.getCaption());
        window.dispose();
    }

    @Test
    void refusesRepeatedPointsAndStopsOnAComplexRoot() {
        Muller window = new Muller();
        Gui.set(window, "txtP0", "1");
        Gui.set(window, "txtP1", "1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // This read also empties the message list, so the second click is compared on its own.
        assertEquals(List.of("P0, P1 y P2 deben ser distintos.\n"), Gui.messages());
        // x^2 + 1 is its own parabola: b^2 - 4 f(p2) d = -4.
        Gui.set(window, "txtF", "x^2+1");
        Gui.set(window, "txtP0", "0");
        Gui.set(window, "txtP1", "1");
        Gui.set(window, "txtP2", "2");
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("b² - 4·f(p2)·d < 0: la raíz es compleja, el método falló.\n"), Gui.messages());
        window.dispose();
    }
}
