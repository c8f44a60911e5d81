/*
 * Checks Newton's method for two equations. The user types each function and all four Jacobian
 * entries, and the window iterates from (x, y) until the step meets the tolerance. One test
 * reaches the solution. Another drives x into the domain where sqrt gives NaN and checks that the
 * run goes on to the limit and records how many iterations it ran. A third refuses a negative
 * tolerance.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class NewtonNonLinear2X2Test {

    @Test
    void solvesACircleAndALine() {
        // x^2 + y^2 = 5 and x - y = -1 meet at (1, 2); from (1.5, 1.5) the first step gives
        // (13/12, 25/12) and the fourth step is below 0.00001.
        NewtonNonLinear2X2 window = new NewtonNonLinear2X2("10", "10.2", "1", "a");
        Gui.set(window, "txtG1", "x^2+y^2-5");
        Gui.set(window, "txtG2", "x-y+1");
        Gui.set(window, "txtF1X", "2*x");
        Gui.set(window, "txtF1Y", "2*y");
        Gui.set(window, "txtF2X", "1");
        Gui.set(window, "txtF2Y", "-1");
        Gui.set(window, "txtX", "1.5");
        Gui.set(window, "txtY", "1.5");
        Gui.set(window, "txtTol", "0.00001");
        Gui.set(window, "txtDecimals", "6");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        List<String> shown = Gui.messages();
        assertTrue(shown.get(0).startsWith("La iteración 4 brindó la solución"), shown.toString());
        JTable table = Gui.table(window);
        assertEquals(4, table.getRowCount());
        // At (1.5, 1.5), F = (-0.5, 1) and J = [[3, 3], [1, -1]]. Solving J s = -F gives s =
        // (-5/12, 7/12), so the new point is (13/12, 25/12).
        assertEquals(13.0 / 12, Gui.number(table.getValueAt(0, 1)), 1e-6);
        assertEquals(25.0 / 12, Gui.number(table.getValueAt(0, 2)), 1e-6);
        assertEquals(1, Gui.number(table.getValueAt(3, 1)), 1e-6);
        assertEquals(2, Gui.number(table.getValueAt(3, 2)), 1e-6);
        String[] sol = window.getSolution().replaceAll("[\\[\\]]", "").split(", ");
        assertEquals(1, Gui.number(sol[0]), 1e-6);
        assertEquals(2, Gui.number(sol[1]), 1e-6);
        assertEquals(6, window.getH().length);
        // Parameter 5 holds the number of iterations run, here 4.
        assertEquals("4", window.getParameters().get(5).getValue());
        window.dispose();
    }

    @Test
    void goesOnWhenAStepIsNotANumberAndStoresTheIterationsRun() {
        // sqrt(x) - 0.5 from x = 4 steps to x = 4 - 1.5/0.25 = -2, where sqrt is not a number.
        NewtonNonLinear2X2 window = new NewtonNonLinear2X2("10", "10.2", "1", "b");
        String[][] fields = {{"txtG1", "sqrt(x)-0.5"}, {"txtG2", "y"}, {"txtF1X", "0.5/sqrt(x)"}, {"txtF1Y", "0"},
            {"txtF2X", "0"}, {"txtF2Y", "1"}, {"txtX", "4"}, {"txtY", "0"}, {"txtIterations", "5"}};
        for (String[] field : fields) {
            // Each pair names a text field and the text typed into it.
            Gui.set(window, field[0], field[1]);
        }
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // After x = -2, every value is NaN and no step can meet the tolerance, so all 5 iterations
        // run.
        assertEquals(List.of("El procedimiento no convergió en 5 iteraciones\n"), Gui.messages());
        assertEquals(-2, Gui.number(Gui.table(window).getValueAt(0, 1)), 1e-9);
        // The iteration slot equals txtIterations here, because the run used up its limit.
        assertEquals("5", window.getParameters().get(5).getValue());
        window.dispose();
    }

    @Test
    void refusesANegativeTolerance() {
        NewtonNonLinear2X2 window = new NewtonNonLinear2X2();
        Gui.set(window, "txtTol", "-1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // Only the first message is compared.
        assertEquals("Tolerancia debe ser positiva.\n", Gui.messages().get(0));
        window.dispose();
    }
}
