/*
 * Runs the false position window on x^3+4x^2-10 from 1 and 2 through Gui and checks that the
 * message, the last table row and getSolution reach the root 1.365230013. A second test checks
 * that a negative tolerance is refused with a single message.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class FalsePositionTest {

    @Test
    void findsTheRootOfTheTextbookCubic() {
        FalsePosition window = new FalsePosition("2", "2.3", "1", "a");
        Gui.set(window, "txtF", "x^3+4x^2-10");
        Gui.set(window, "txtP0", "1");
        Gui.set(window, "txtP1", "2");
        Gui.set(window, "txtTol", "0.000001");
        Gui.set(window, "txtDecimals", "9");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        List<String> shown = Gui.messages();
        assertTrue(shown.get(0).contains("Aproximación de la raíz"), shown.toString());
        JTable table = Gui.table(window);
        // The row count is not fixed here, so the last row is read through getRowCount() - 1;
        // column 3 holds the approximation.
        assertEquals(1.365230013, Gui.number(table.getValueAt(table.getRowCount() - 1, 3)), 1e-6);
        assertEquals(1.365230013, Gui.number(window.getSolution()), 1e-6);
        assertEquals(5, window.getH().length);
        window.dispose();
    }

    @Test
    void refusesANegativeTolerance() {
        FalsePosition window = new FalsePosition();
        Gui.set(window, "txtTol", "-1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("Tolerancia debe ser positiva.\n"), Gui.messages());
        window.dispose();
    }
}
