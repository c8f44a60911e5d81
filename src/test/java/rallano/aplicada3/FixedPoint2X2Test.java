/*
 * Runs the two-variable fixed point window on a system whose fixed point is (1, 1), starting from
 * (0, 0). Three tests check convergence, the iteration limit and the refusal of a negative
 * tolerance. The shared helper fills every field but the iteration limit, which each caller
 * passes, so the same system converges within a limit of 25 and is stopped early at a limit of 5.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class FixedPoint2X2Test {

    /** x = (x^2+y^2+8)/10, y = (xy^2+x+8)/10 has the fixed point (1, 1) (Burden & Faires 10.1). */
    private static FixedPoint2X2 window(String iterations) {
        FixedPoint2X2 window = new FixedPoint2X2("10", "10.1", "3", "a");
        Gui.set(window, "txtG1", "(x^2+y^2+8)/10");
        Gui.set(window, "txtG2", "(x*y^2+x+8)/10");
        Gui.set(window, "txtX", "0");
        Gui.set(window, "txtY", "0");
        Gui.set(window, "txtTol", "0.00001");
        Gui.set(window, "txtIterations", iterations);
        Gui.set(window, "txtDecimals", "6");
        return window;
    }

    @Test
    void findsTheFixedPoint() {
        FixedPoint2X2 window = window("25");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertTrue(Gui.messages().get(0).startsWith("Número de iteraciones: 13 "));
        JTable table = Gui.table(window);
        assertEquals(13, table.getRowCount());
        // (0.8, 0.8) then (0.928, 0.9312), by hand.
        assertEquals(0.8, Gui.number(table.getValueAt(0, 2)), 1e-9);
        assertEquals(0.928, Gui.number(table.getValueAt(1, 1)), 1e-9);
        assertEquals(0.9312, Gui.number(table.getValueAt(1, 2)), 1e-9);
        // Column 4 matches the larger of the two changes: 0.928 - 0.8 = 0.128 and 0.9312 - 0.8 =
        // 0.1312.
        assertEquals(0.1312, Gui.number(table.getValueAt(1, 4)), 1e-9);
        // getSolution is a bracketed pair separated by ", "; the brackets are stripped and each
        // coordinate must be within 1e-4 of 1.
        for (String x : window.getSolution().replaceAll("[\\[\\]]", "").split(", ")) {
            assertEquals(1, Gui.number(x), 1e-4);
        }
        assertEquals(6, window.getH().length);
        assertEquals(7, window.getParameters().size());
        // Parameter 5 holds the 13 iterations done, not the limit of 25 typed into txtIterations.
        assertEquals("13", window.getParameters().get(5).getValue());
        window.dispose();
    }

    @Test
    void saysTheLimitWhenItIsReached() {
        FixedPoint2X2 window = window("5");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        String shown = Gui.messages().get(0);
        // With a limit of 5 the count reads 5, and the message adds that the result is not within
        // the tolerance.
        assertTrue(shown.startsWith("Número de iteraciones: 5 "), shown);
        assertTrue(shown.contains("Pero no está dentro de la tolerancia"), shown);
        window.dispose();
    }

    @Test
    void refusesANegativeTolerance() {
        FixedPoint2X2 window = new FixedPoint2X2();
        Gui.set(window, "txtTol", "-1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals("Tolerancia debe ser positiva.\n", Gui.messages().get(0));
        window.dispose();
    }
}
