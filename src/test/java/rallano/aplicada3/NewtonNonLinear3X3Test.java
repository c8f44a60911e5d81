/*
 * Checks the three-variable Newton window on its default system and Jacobian; the test sets only
 * the starting point, tolerance and decimals. A second test types a system in which sqrt turns NaN
 * after one step, and checks that all the allowed iterations run and are recorded. A third refuses
 * a negative tolerance.
 */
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
            // The tolerance is tighter than the stopping tolerance of 0.00001 because Newton's
            // method converges quadratically near the root.
            assertEquals(exact[i], Gui.number(sol[i]), 1e-8);
        }
        assertEquals(8, window.getH().length);
        // Parameter 7 holds the number of iterations run.
        assertEquals("5", window.getParameters().get(7).getValue());
        window.dispose();
    }

    @Test
    void goesOnWhenAStepIsNotANumberAndStoresTheIterationsRun() {
        // sqrt(x) - 0.5 from x = 4 steps to x = 4 - 1.5/0.25 = -2, where sqrt is not a number, so
        // no later step can meet the tolerance; y = z = 0 already solve the other two equations.
        NewtonNonLinear3X3 window = new NewtonNonLinear3X3("10", "10.2", "1", "c");
        // The Jacobian here is diagonal, so only the x equation moves: 4 - 1.5/0.25 = -2.
        String[][] fields = {{"txtG1", "sqrt(x)-0.5"}, {"txtG2", "y"}, {"txtG3", "z"}, {"txtF1X", "0.5/sqrt(x)"},
            {"txtF1Y", "0"}, {"txtF1Z", "0"}, {"txtF2X", "0"}, {"txtF2Y", "1"}, {"txtF2Z", "0"}, {"txtF3X", "0"},
            {"txtF3Y", "0"}, {"txtF3Z", "1"}, {"txtX", "4"}, {"txtY", "0"}, {"txtZ", "0"}, {"txtIterations", "5"}};
        for (String[] field : fields) {
            Gui.set(window, field[0], field[1]);
        }
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // NaN never meets the tolerance, so the loop runs all 5 iterations instead of stopping
        // early.
        assertEquals(List.of("El procedimiento no convergió en 5 iteraciones\n"), Gui.messages());
        assertEquals(-2, Gui.number(Gui.table(window).getValueAt(0, 1)), 1e-9);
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
