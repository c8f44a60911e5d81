/*
 * Checks the nonlinear shooting window through the helper run, which fills all ten inputs and
 * clicks calculate. Each case then reads the messages itself. Success shows exactly one message
 * that starts with "Convergencia en". The cases cover the textbook problem, a linear problem where
 * the iteration count is known, and a refusal of M = 0.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class NonLinearShootingTest {

    /**
     * The names and values arrays are paired by position, so arguments must follow the field order
     * of names; messages are dropped before the click so callers read only what it showed.
     */
    static NonLinearShooting run(String f, String fy, String fz, String a, String b, String alpha, String beta,
            String n, String m, String tol) {
        NonLinearShooting window = new NonLinearShooting("11", "11.2", "1", "a");
        String[] names = {"txtF", "txtFY", "txtFYP", "txtA", "txtB", "txtAlpha", "txtBeta", "txtN", "txtM", "txtTol"};
        String[] values = {f, fy, fz, a, b, alpha, beta, n, m, tol};
        for (int i = 0; i < names.length; i++) {
            Gui.set(window, names[i], values[i]);
        }
        Gui.messages();
        Gui.click(window, "btnCalculate");
        return window;
    }

    @Test
    void solvesTheTextbookExample() { // exact y = x^2 + 16/x, y' = 2x - 16/x^2
        // N = 20 over [1, 3] gives h = 0.1 and 21 rows, and M = 10 caps the iterations.
        NonLinearShooting window = run("(32+2x^3-y*z)/8", "-z/8", "-y/8", "1", "3", "17", "43/3", "20", "10", "0.00001");
        List<String> shown = Gui.messages();
        assertTrue(shown.size() == 1 && shown.get(0).startsWith("Convergencia en "), shown.toString());
        JTable table = Gui.table(window);
        assertEquals(21, table.getRowCount());
        for (int i = 0; i <= 20; i++) {
            double x = 1 + i / 10.0;
            assertEquals(x, Gui.number(table.getValueAt(i, 1)), 1e-9);
            assertEquals(x * x + 16 / x, Gui.number(table.getValueAt(i, 2)), 1e-4);
            assertEquals(2 * x - 16 / (x * x), Gui.number(table.getValueAt(i, 3)), 1e-3);
        }
        assertEquals(4, window.getH().length);
        assertEquals(9, window.getParameters().size());
        // The stored beta keeps the typed text 43/3, not its numeric value.
        assertEquals("43/3", window.getParameters().get(7).getValue());
        assertEquals("Tabla usando el método del disparo no lineal:", window.getCaption());
        window.dispose();
    }

    @Test
    void newtonOnALinearProblemConvergesAtOnce() { // y'' = 2y': Newton with the right derivative needs 2 passes
        // With y(0) = 0 and y(1) = 1 the exact solution is (e^(2x) - 1)/(e^2 - 1); N = 10 puts x =
        // 0.5 in row 5, where it equals (e - 1)/(e^2 - 1).
        NonLinearShooting window = run("2z", "0", "2", "0", "1", "0", "1", "10", "3", "1e-8");
        List<String> shown = Gui.messages();
        assertTrue(shown.size() == 1 && shown.get(0).startsWith("Convergencia en 2 iteraciones"), shown.toString());
        double e2 = Math.exp(2) - 1;
        assertEquals((Math.exp(1) - 1) / e2, Gui.number(Gui.table(window).getValueAt(5, 2)), 1e-5);
        window.dispose();
    }

    @Test
    void refusesZeroIterations() {
        NonLinearShooting window = new NonLinearShooting();
        Gui.set(window, "txtM", "0");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // The message requires M to be positive and below 15.
        assertEquals(List.of("M debe ser positivo y menor a 15. \n"), Gui.messages());
        window.dispose();
    }
}
