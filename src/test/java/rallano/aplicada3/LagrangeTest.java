/*
 * Checks Lagrange interpolation on a cubic sampled at four points, where the interpolating
 * polynomial reproduces the cubic exactly. The static load helper is shared by the Neville and
 * divided-difference tests, since each of those windows is an InterpolationWindow. A second test
 * clicks Calculate before any points have been loaded.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class LagrangeTest {

    /** Loads n points of p into the window's point table. */
    static void load(InterpolationWindow window, double[] x, double[] p) {
        // txtN is the number of points, and the load click then builds a points table with that
        // many rows.
        Gui.set(window, "txtN", "" + x.length);
        Gui.click(window, "btnLoadTable");
        JTable points = Gui.table(window, "jspTable");
        Gui.onEdt(() -> {
            for (int i = 0; i < x.length; i++) {
                // Column 0 takes x_i and column 1 takes the function value at x_i.
                points.setValueAt("" + x[i], i, 0);
                points.setValueAt("" + p[i], i, 1);
            }
        });
    }

    @Test
    void interpolatesACubicExactly() {
        // p(x) = x^3 - 2x + 1 at 0, 1, 2, 3; p(1.5) = 1.375, L_i(1.5) = -1/16, 9/16, 9/16, -1/16
        Lagrange window = new Lagrange("3", "3.1", "2", "a");
        load(window, new double[]{0, 1, 2, 3}, new double[]{1, 0, 5, 22});
        Gui.set(window, "txtX", "1.5");
        Gui.set(window, "txtDecimals", "6");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        // For example, L_0(1.5) = (0.5)(-0.5)(-1.5) / ((-1)(-2)(-3)) = 0.375 / -6 = -0.0625.
        double[] l = {-0.0625, 0.5625, 0.5625, -0.0625};
        for (int i = 0; i < 4; i++) {
            assertEquals(l[i], Gui.number(table.getValueAt(i, 3)), 1e-9);
        }
        // The sum of L_i times f(x_i) is -0.0625 + 0 + 0.5625*5 - 0.0625*22 = 1.375.
        assertEquals(1.375, Gui.number(window.getSolution()), 1e-9);
        assertEquals(4, window.getH().length);
        assertEquals(4, window.getResult().length);
        assertEquals(5, window.getParameters().size());
        // Parameter 3 holds the evaluation point.
        assertEquals("1.5", window.getParameters().get(3).getValue());
        assertTrue(window.getCaption().startsWith("Tabla"));
        window.dispose();
    }

    @Test
    void asksToLoadTheTableFirst() {
        Lagrange window = new Lagrange();
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("Debes cargar la tabla primero."), Gui.messages());
        window.dispose();
    }
}
