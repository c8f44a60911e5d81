/*
 * Runs the Crank-Nicolson window on the heat equation with initial data sin(pi x). It checks every
 * grid point against both the true solution and the exact discrete decay of that single mode. It
 * also checks the solution text, headers, parameters and caption. A second case checks that m = 1
 * is refused.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class HeatTest {

    @Test
    void followsTheExactSolutionOfTheTextbookExample() {
        Heat window = new Heat("12", "12.2", "2", "a");
        Gui.set(window, "txtF", "sin(pi*x)");
        Gui.set(window, "txtL", "1");
        Gui.set(window, "txtT", "0.5");
        Gui.set(window, "txtAlpha", "1");
        Gui.set(window, "txtM", "10");
        Gui.set(window, "txtN", "50");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        assertEquals(11, table.getRowCount());
        // sin(pi x_i) is an eigenvector of the scheme: each step multiplies it by (1 - c)/(1 + c).
        double c = 1 - Math.cos(Math.PI / 10), factor = Math.pow((1 - c) / (1 + c), 50);
        for (int i = 0; i <= 10; i++) {
            double x = i / 10.0;
            assertEquals(x, Gui.number(table.getValueAt(i, 1)), 1e-9);
            double w = Gui.number(table.getValueAt(i, 2));
            // The loose 3e-4 bound is against the true solution e^(-pi^2 t) sin(pi x) at t = 0.5,
            // while the 1e-9 bound checks the scheme itself.
            assertEquals(Math.exp(-Math.PI * Math.PI / 2) * Math.sin(Math.PI * x), w, 3e-4);
            assertEquals(factor * Math.sin(Math.PI * x), w, 1e-9);
        }
        // Entry 5 of the bracketed solution list is x = 0.5, where sin(pi x) = 1, so it equals
        // factor alone.
        assertEquals(factor, Gui.number(window.getSolution().replaceAll("[\\[\\]]", "").split(", ")[5]), 1e-9);
        assertEquals(3, window.getH().length);
        assertEquals(7, window.getParameters().size());
        assertEquals("50", window.getParameters().get(5).getValue());
        assertEquals("Tabla usando el método de Crank-Nicolson:", window.getCaption());
        window.dispose();
    }

    @Test
    void refusesASingleSubinterval() {
        Heat window = new Heat();
        Gui.set(window, "txtM", "1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("m debe ser mayor a 1 y menor a 101. \n"), Gui.messages());
        window.dispose();
    }
}
