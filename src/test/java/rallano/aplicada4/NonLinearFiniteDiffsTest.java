/*
 * Checks the nonlinear finite difference window on a problem with exact solution y = x^2 + 16/x.
 * The shared helper solve enters the problem and asserts every row within an O(h^2) bound. It
 * serves both the textbook case with 19 interior points and a run with 26. A third case checks
 * that reversed limits are refused.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class NonLinearFiniteDiffsTest {

    /** y'' = (32 + 2x^3 - yy')/8 on [1, 3], y(1) = 17, y(3) = 43/3; exact y = x^2 + 16/x. */
    static JTable solve(NonLinearFiniteDiffs window, int n) {
        // The variable z stands for y', so txtFY and txtFYP take the partial derivatives of f with
        // respect to y and y', here -y'/8 and -y/8.
        Gui.set(window, "txtF", "(32+2x^3-y*z)/8");
        Gui.set(window, "txtFY", "-z/8");
        Gui.set(window, "txtFYP", "-y/8");
        Gui.set(window, "txtA", "1");
        Gui.set(window, "txtB", "3");
        Gui.set(window, "txtAlpha", "17");
        Gui.set(window, "txtBeta", "43/3");
        Gui.set(window, "txtN", "" + n);
        Gui.set(window, "txtTol", "1e-8");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        assertEquals(n + 2, table.getRowCount());
        for (int i = 0; i <= n + 1; i++) {
            // N counts interior points, so h = 2/(n + 1); with n = 19 that is 0.1, giving rows at
            // x = 1, 1.1, ..., 3.
            double x = 1 + 2.0 * i / (n + 1);
            assertEquals(x, Gui.number(table.getValueAt(i, 1)), 1e-9);
            assertEquals(x * x + 16 / x, Gui.number(table.getValueAt(i, 2)), 5e-3); // O(h^2)
        }
        return table;
    }

    @Test
    void solvesTheTextbookExample() {
        NonLinearFiniteDiffs window = new NonLinearFiniteDiffs("11", "11.4", "1", "a");
        solve(window, 19);
        assertEquals(3, window.getH().length);
        assertEquals(9, window.getParameters().size());
        assertEquals("19", window.getParameters().get(5).getValue());
        assertEquals("Tabla usando el método del diferencias finitas no lineal:", window.getCaption());
        window.dispose();
    }

    @Test
    void takesMoreThan25InteriorPoints() {
        NonLinearFiniteDiffs window = new NonLinearFiniteDiffs();
        // Twenty-six interior points must still solve with no messages, and the same tolerance
        // applies.
        solve(window, 26);
        window.dispose();
    }

    @Test
    void refusesReversedLimits() {
        NonLinearFiniteDiffs window = new NonLinearFiniteDiffs();
        Gui.set(window, "txtB", "0");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("El límite inferior debe ser menor o igual al superior. \n"), Gui.messages());
        window.dispose();
    }
}
