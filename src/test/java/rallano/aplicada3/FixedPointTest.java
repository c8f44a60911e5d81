/*
 * Checks the single-variable fixed-point window on g(x) = sqrt(10/(4+x)) starting at 1.5. It also
 * checks that an iteration count of zero is refused before any table is built. Both tests set text
 * fields, clear old messages, click Calculate and compare what is shown.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class FixedPointTest {

    @Test
    void findsTheRootOfTheTextbookCubic() {
        FixedPoint window = new FixedPoint("2", "2.2", "1", "a");
        Gui.set(window, "txtF", "sqrt(10/(4+x))");
        Gui.set(window, "txtP0", "1.5");
        Gui.set(window, "txtTol", "0.000001");
        Gui.set(window, "txtDecimals", "9");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        List<String> shown = Gui.messages();
        assertTrue(shown.get(0).contains("Con tolerancia"), shown.toString());
        JTable table = Gui.table(window);
        // p1 = sqrt(10/5.5) = 1.348399725; the fixed point is the root of x^3 + 4x^2 - 10.
        assertEquals(1.5, Gui.number(table.getValueAt(0, 1)), 1e-9);
        // Column 1 is the previous point and column 2 is the new one. In the first row these are
        // p0 = 1.5 and p1 = g(1.5) = sqrt(10/5.5) = 1.348399725.
        assertEquals(1.348399725, Gui.number(table.getValueAt(0, 2)), 1e-9);
        int last = table.getRowCount() - 1;
        assertEquals(1.365230013, Gui.number(table.getValueAt(last, 2)), 1e-6);
        // Column 3 of the last row is the change that met the tolerance of 0.000001 set above.
        assertTrue(Gui.number(table.getValueAt(last, 3)) < 1e-6);
        assertEquals(1.365230013, Gui.number(window.getSolution()), 1e-6);
        assertEquals(4, window.getH().length);
        assertEquals(5, window.getParameters().size());
        assertEquals("Tabla usando la iteración de punto fijo:", window.getCaption());
        window.dispose();
    }

    @Test
    void refusesANonPositiveIterationCount() {
        FixedPoint window = new FixedPoint();
        Gui.set(window, "txtIterations", "0");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // The iteration check rejects 0 as well as negative values, and its message ends with a
        // newline.
        assertEquals(List.of("El numero de iteraciones debe ser entero positivo.\n"), Gui.messages());
        window.dispose();
    }
}
