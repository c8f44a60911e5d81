/*
 * Checks the three-equation Runge-Kutta window by writing a third-order equation as a system and
 * comparing every row with the exact y, y' and y''. It also checks the headers and the stored
 * parameters, and that an empty interval is refused.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class RungeKutta4SystemsM3Test {

    @Test
    void solvesAThirdOrderEquationAsASystem() {
        // y''' = t - y', y(0) = 0, y'(0) = 1, y''(0) = 1; exact y = sin t + t^2 / 2, so
        // u1 = sin t + t^2 / 2, u2 = cos t + t, u3 = 1 - sin t.
        RungeKutta4SystemsM3 window = new RungeKutta4SystemsM3("5", "5.9", "2", "b");
        // Here u1 = y, u2 = y' and u3 = y'', so u1' = u2 and u2' = u3 chain them, and u3' = t - u2
        // carries the equation itself.
        Gui.set(window, "txtF1", "u2");
        Gui.set(window, "txtF2", "u3");
        Gui.set(window, "txtF3", "t-u2");
        Gui.set(window, "txtA", "0");
        Gui.set(window, "txtB", "1");
        Gui.set(window, "txtN", "10");
        Gui.set(window, "txtAlpha1", "0");
        Gui.set(window, "txtAlpha2", "1");
        Gui.set(window, "txtAlpha3", "1");
        Gui.set(window, "txtDecimals", "9");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        assertEquals(11, table.getRowCount());
        assertEquals(5, table.getColumnCount());
        for (int j = 0; j <= 10; j++) {
            double t = j / 10.0;
            // At t = 0 these give 0, 1 and 1, matching the three starting values.
            assertEquals(Math.sin(t) + t * t / 2, Gui.number(table.getValueAt(j, 2)), 1e-6);
            assertEquals(Math.cos(t) + t, Gui.number(table.getValueAt(j, 3)), 1e-6);
            assertEquals(1 - Math.sin(t), Gui.number(table.getValueAt(j, 4)), 1e-6);
        }
        assertEquals(5, window.getH().length);
        assertEquals(List.of("u2", "u3", "t-u2", "0", "1", "10", "0", "1", "1", "9"),
                window.getParameters().stream().map(p -> p.getValue()).toList());
        window.dispose();
    }

    @Test
    void refusesAnEmptyInterval() {
        RungeKutta4SystemsM3 window = new RungeKutta4SystemsM3();
        // Only the lower limit changes, so the refusal depends on the window's preset upper limit
        // not exceeding 1.
        Gui.set(window, "txtA", "1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("El límite inferior debe ser menor o igual al superior. \n"), Gui.messages());
        window.dispose();
    }
}
