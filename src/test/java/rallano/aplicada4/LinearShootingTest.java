/*
 * Checks the linear shooting window against a closed-form solution, comparing column 2 with y and
 * column 3 with dy at each of the 11 grid points. The static y and dy also serve
 * LinearFiniteDiffsTest as its reference solution. A second case checks that N = 0 is refused.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class LinearShootingTest {

    /** Exact solution of Burden & Faires' Example 11.1.1 and its derivative. */
    static final double C2 = (8 - 12 * Math.sin(Math.log(2)) - 4 * Math.cos(Math.log(2))) / 70, C1 = 1.1 - C2;

    static double y(double x) {
        return C1 * x + C2 / (x * x) - 0.3 * Math.sin(Math.log(x)) - 0.1 * Math.cos(Math.log(x));
    }

    static double dy(double x) {
        return C1 - 2 * C2 / (x * x * x) - 0.3 * Math.cos(Math.log(x)) / x + 0.1 * Math.sin(Math.log(x)) / x;
    }

    @Test
    void solvesTheTextbookExample() {
        LinearShooting window = new LinearShooting("11", "11.1", "1", "a");
        Gui.set(window, "txtP", "-2/x");
        Gui.set(window, "txtQ", "2/x^2");
        Gui.set(window, "txtR", "sin(ln(x))/x^2");
        Gui.set(window, "txtN", "10");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        assertEquals(11, table.getRowCount());
        for (int i = 0; i <= 10; i++) {
            double x = 1 + i / 10.0;
            assertEquals(x, Gui.number(table.getValueAt(i, 1)), 1e-9);
            assertEquals(y(x), Gui.number(table.getValueAt(i, 2)), 1e-6);
            assertEquals(dy(x), Gui.number(table.getValueAt(i, 3)), 1e-5);
        }
        // With h = 0.1 from x = 1, entry 5 of the solution list is the value at x = 1.5.
        assertEquals(y(1.5), Gui.number(window.getSolution().replaceAll("[\\[\\]]", "").split(", ")[5]), 1e-6);
        assertEquals(4, window.getH().length);
        assertEquals(9, window.getParameters().size());
        assertEquals("sin(ln(x))/x^2", window.getParameters().get(2).getValue());
        assertEquals("Tabla usando el método del disparo lineal:", window.getCaption());
        window.dispose();
    }

    @Test
    void refusesNonPositiveN() {
        LinearShooting window = new LinearShooting();
        Gui.set(window, "txtN", "0");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // The message requires N to be positive and below 101.
        assertEquals(List.of("N debe ser positivo y menor a 101. \n"), Gui.messages());
        window.dispose();
    }
}
