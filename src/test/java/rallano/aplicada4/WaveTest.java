/*
 * Checks the wave equation window on a case where the scheme reproduces the exact solution. Every
 * grid point at t = 0.95 must match cos(2 pi t) sin(pi x) within 1e-8. The solution text, headers,
 * parameters and caption are also checked, and a zero final time must be refused.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class WaveTest {

    @Test
    void matchesTheExactSolutionOfTheTextbookExample() {
        // u = cos(2 pi t) sin(pi x); with alpha k / h = 1 the scheme carries it without error.
        Wave window = new Wave("12", "12.3", "1", "a");
        Gui.set(window, "txtF", "sin(pi*x)");
        Gui.set(window, "txtG", "0");
        Gui.set(window, "txtL", "1");
        Gui.set(window, "txtT", "0.95");
        Gui.set(window, "txtAlpha", "2");
        Gui.set(window, "txtM", "10");
        // h = 1/10 and k = 0.95/19 = 0.05 give alpha k/h = 2 * 0.05 / 0.1 = 1.
        Gui.set(window, "txtN", "19");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        assertEquals(11, table.getRowCount());
        double time = Math.cos(2 * Math.PI * 0.95);
        for (int i = 0; i <= 10; i++) {
            double x = i / 10.0;
            assertEquals(x, Gui.number(table.getValueAt(i, 1)), 1e-9);
            assertEquals(time * Math.sin(Math.PI * x), Gui.number(table.getValueAt(i, 2)), 1e-8);
        }
        // Entry 5 of the solution list is x = 0.5, where sin(pi x) = 1, leaving only the time
        // factor.
        assertEquals(time, Gui.number(window.getSolution().replaceAll("[\\[\\]]", "").split(", ")[5]), 1e-8);
        assertEquals(3, window.getH().length);
        assertEquals(8, window.getParameters().size());
        assertEquals("0", window.getParameters().get(1).getValue());
        assertEquals("Tabla usando el método de diferencias finitas para la ecuación de onda:", window.getCaption());
        window.dispose();
    }

    @Test
    void refusesANonPositiveTime() {
        Wave window = new Wave();
        Gui.set(window, "txtT", "0");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("l y T deben ser positivos. \n"), Gui.messages());
        window.dispose();
    }
}
