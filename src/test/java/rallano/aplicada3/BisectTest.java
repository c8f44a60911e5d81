/*
 * Runs the bisection window on x^3+4x^2-10 over [1, 2] by typing into its fields and pressing
 * Calculate, then checks the shown message, the result table and the window's getters. A second
 * test checks that a negative tolerance and an interval without sign change are each refused. Each
 * test drains Gui.messages() before clicking, so the next call returns only the dialogs of that
 * click, and it disposes the window at the end.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class BisectTest {

    @Test
    void findsTheRootOfTheTextbookCubic() {
        Bisect window = new Bisect("2", "2.1", "1", "a");
        Gui.set(window, "txtF", "x^3+4x^2-10");
        Gui.set(window, "txtA", "1");
        Gui.set(window, "txtB", "2");
        Gui.set(window, "txtTol", "0.000001");
        Gui.set(window, "txtDecimals", "9");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        List<String> shown = Gui.messages();
        // Only the start of the first message is fixed, up to the newline after the count; the
        // whole list goes into the failure text so every shown message can be read.
        assertTrue(shown.get(0).startsWith("Número de iteraciones: 20 \nAproximación de la raíz"), shown.toString());
        // (b - a)/2 = 2^-n falls below 1e-6 at n = 20; the first row is a = 1, b = 2, p = 1.5, f(1.5) = 2.375.
        JTable table = Gui.table(window);
        assertEquals(20, table.getRowCount());
        assertEquals(1.5, Gui.number(table.getValueAt(0, 3)), 1e-9);
        assertEquals(2.375, Gui.number(table.getValueAt(0, 4)), 1e-9);
        assertEquals(1.365230013, Gui.number(table.getValueAt(19, 3)), 1e-6);
        assertEquals(1.365230013, Gui.number(window.getSolution()), 1e-6);
        assertEquals(20, window.getResult().length);
        assertEquals(5, window.getH().length);
        assertEquals(6, window.getParameters().size());
        assertEquals("x^3+4x^2-10", window.getParameters().get(0).getValue());
        assertEquals("Tabla usando el método de bisección:", window.getCaption());
        window.dispose();
    }

    @Test
    void refusesANegativeToleranceAndAnIntervalWithoutSignChange() {
        Bisect window = new Bisect();
        Gui.set(window, "txtTol", "-1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // A one-element list means the refusal shows exactly one dialog and nothing else.
        assertEquals(List.of("Tolerancia debe ser positiva.\n"), Gui.messages());
        Gui.set(window, "txtTol", "0.001");
        Gui.set(window, "txtA", "2");
        Gui.set(window, "txtB", "3");
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("f(a) y f(b) deben tener signos opuestos.\n"), Gui.messages());
        window.dispose();
    }
}
