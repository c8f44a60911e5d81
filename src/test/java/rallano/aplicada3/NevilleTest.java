/*
 * Checks Neville's table on the same cubic and points as the Lagrange test. In the table, row i
 * lists Q_{i,0} to Q_{i,i}; the first columns hold the point data, and the last entry of the last
 * row is the interpolated value. A second test uses a repeated x value.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class NevilleTest {

    @Test
    void interpolatesACubicExactly() {
        // p(x) = x^3 - 2x + 1 at 0, 1, 2, 3: Q_{1,1}(1.5) = -0.5 (line through (0,1), (1,0)),
        // Q_{2,1}(1.5) = 2.5 (line through (1,0), (2,5)), Q_{3,3}(1.5) = p(1.5) = 1.375
        Neville window = new Neville("3", "3.2", "1", "b");
        LagrangeTest.load(window, new double[]{0, 1, 2, 3}, new double[]{1, 0, 5, 22});
        Gui.set(window, "txtX", "1.5");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        // Four points give columns for Q_{i,0} to Q_{i,3} after the point columns, six in all.
        assertEquals(6, table.getColumnCount());
        assertEquals(-0.5, Gui.number(table.getValueAt(1, 3)), 1e-9);
        assertEquals(2.5, Gui.number(table.getValueAt(2, 3)), 1e-9);
        // Q_{0,1} does not exist because row 0 has only Q_{0,0}, so that cell is an empty string.
        assertEquals("", table.getValueAt(0, 3));
        assertEquals(1.375, Gui.number(table.getValueAt(3, 5)), 1e-9);
        assertEquals(1.375, Gui.number(window.getSolution()), 1e-9);
        assertEquals(6, window.getH().length);
        assertEquals(5, window.getParameters().size());
        window.dispose();
    }

    @Test
    void refusesARepeatedAbscissa() {
        Neville window = new Neville();
        LagrangeTest.load(window, new double[]{0, 1, 1}, new double[]{1, 0, 0});
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // Neville divides by x_i - x_{i-j}, so a repeated x, such as the two 1s here, is refused
        // before anything is computed.
        assertEquals(List.of("Los valores de x deben ser distintos.\n"), Gui.messages());
        window.dispose();
    }
}
