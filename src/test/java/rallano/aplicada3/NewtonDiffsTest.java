/*
 * Checks the divided-difference table for the same four points of the cubic. The test reads the
 * Newton coefficients from the table's diagonal and from the semicolon-separated solution string.
 * A second test shows that a point count of zero is refused when the table is loaded.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class NewtonDiffsTest {

    @Test
    void givesTheNewtonCoefficientsOfACubic() {
        // x^3 - 2x + 1 = 1 - x + 3x(x-1) + x(x-1)(x-2): coefficients 1, -1, 3, 1
        NewtonDiffs window = new NewtonDiffs("3", "3.3", "4", "");
        LagrangeTest.load(window, new double[]{0, 1, 2, 3}, new double[]{1, 0, 5, 22});
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        double[] coefficients = {1, -1, 3, 1};
        String[] stored = window.getSolution().split(";");
        for (int i = 0; i < 4; i++) {
            // Column i + 2 of row i is F_{i,i}. For example, F_{3,3} = (F_{3,2} - F_{2,2}) / (3 -
            // 0) = (6 - 3)/3 = 1.
            assertEquals(coefficients[i], Gui.number(table.getValueAt(i, i + 2)), 1e-9);
            assertEquals(coefficients[i], Gui.number(stored[i]), 1e-9);
        }
        assertEquals(6, Gui.number(table.getValueAt(3, 4)), 1e-9); // F_{3,2} = (17 - 5)/2
        assertEquals(6, window.getH().length);
        assertEquals(4, window.getParameters().size());
        window.dispose();
    }

    @Test
    void refusesNoPoints() {
        NewtonDiffs window = new NewtonDiffs();
        Gui.set(window, "txtN", "0");
        Gui.messages();
        // This count is checked by the load button, not by Calculate, so no table is created.
        Gui.click(window, "btnLoadTable");
        assertEquals(List.of("El grado del polinomio debe ser mayor a 0"), Gui.messages());
        window.dispose();
    }
}
