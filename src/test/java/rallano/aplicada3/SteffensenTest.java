/*
 * Checks Steffensen's method, which runs two fixed-point steps p1 = g(p0) and p2 = g(p1) and then
 * applies Aitken's correction. The second test checks that when the correction's denominator is
 * zero, the last row and the solution keep the previous result. The third refuses a negative
 * tolerance.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class SteffensenTest {

    @Test
    void findsTheRootOfTheTextbookCubic() {
        Steffensen window = new Steffensen("2", "2.5", "1", "a");
        Gui.set(window, "txtF", "sqrt(10/(4+x))");
        Gui.set(window, "txtP0", "1.5");
        Gui.set(window, "txtTol", "0.000001");
        Gui.set(window, "txtDecimals", "9");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        List<String> shown = Gui.messages();
        assertTrue(shown.get(0).contains("Con tolerancia"), shown.toString());
        JTable table = Gui.table(window);
        // p1 = g(1.5) = sqrt(10/5.5) = 1.348399725
        assertEquals(1.348399725, Gui.number(table.getValueAt(0, 2)), 1e-9);
        // Column 4 holds the corrected point p0 - (p1 - p0)^2 / (p2 - 2p1 + p0).
        assertEquals(1.365230013, Gui.number(table.getValueAt(table.getRowCount() - 1, 4)), 1e-9);
        assertEquals(1.365230013, Gui.number(window.getSolution()), 1e-9);
        assertEquals(6, window.getH().length);
        assertEquals(5, window.getParameters().size());
        window.dispose();
    }

    @Test
    void keepsP2WhenTheDenominatorVanishes() {
        // g(x) = x/2 + 1 from 0: the first step lands on the fixed point 2, the second divides by 0.
        Steffensen window = new Steffensen();
        Gui.set(window, "txtF", "0.5*x+1");
        Gui.set(window, "txtP0", "0");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertTrue(Gui.messages().get(0).startsWith("Denominador = 0"));
        JTable table = Gui.table(window);
        // The last completed row still holds 2, the value reached before the zero denominator.
        assertEquals(2, Gui.number(table.getValueAt(table.getRowCount() - 1, 4)), 1e-9);
        assertEquals(2, Gui.number(window.getSolution()), 1e-9);
        window.dispose();
    }

    @Test
    void refusesANegativeTolerance() {
        Steffensen window = new Steffensen();
        Gui.set(window, "txtTol", "-1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("Tolerancia debe ser positiva.\n"), Gui.messages());
        window.dispose();
    }
}
