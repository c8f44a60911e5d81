package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class NewtonNonLinear3X3Test {

    @Test
    void solvesTheTextbookSystem() {
        // Burden & Faires, Example 10.2.1 (the window's default system and Jacobian): from
        // (0.1, 0.1, -0.1), x^(1) = (0.49986967, 0.01946685, -0.52152047); the solution is
        // (0.5, 0, -pi/6) and the step falls below 0.00001 at k = 5.
        NewtonNonLinear3X3 window = new NewtonNonLinear3X3("10", "10.2", "1", "b");
        Gui.set(window, "txtX", "0.1");
        Gui.set(window, "txtY", "0.1");
        Gui.set(window, "txtZ", "-0.1");
        Gui.set(window, "txtTol", "0.00001");
        Gui.set(window, "txtDecimals", "8");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        List<String> shown = Gui.messages();
        assertTrue(shown.get(0).startsWith("La iteración 5 brindó la solución"), shown.toString());
        JTable table = Gui.table(window);
        assertEquals(5, table.getRowCount());
        double[] first = {0.49986967, 0.01946685, -0.52152047};
        double[] exact = {0.5, 0, -Math.PI / 6};
        String[] sol = window.getSolution().replaceAll("[\\[\\]]", "").split(", ");
        for (int i = 0; i < 3; i++) {
            assertEquals(first[i], Gui.number(table.getValueAt(0, i + 1)), 1e-8);
            assertEquals(exact[i], Gui.number(sol[i]), 1e-8);
        }
        assertEquals(8, window.getH().length);
        assertEquals("5", window.getParameters().get(7).getValue());
        window.dispose();
    }

    @Test
    void refusesANegativeTolerance() {
        NewtonNonLinear3X3 window = new NewtonNonLinear3X3();
        Gui.set(window, "txtTol", "-1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals("Tolerancia debe ser positiva.\n", Gui.messages().get(0));
        window.dispose();
    }
}
