/*
 * Checks the Runge-Kutta window for two equations on the harmonic oscillator. Each of the 11 rows
 * must match sin t and cos t within 1e-6. The solution text must be built from the last row's
 * cells, and the stored parameters must follow the input order. A second case refuses zero steps.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class RungeKutta4SystemsM2Test {

    @Test
    void solvesTheHarmonicOscillator() {
        // u1' = u2, u2' = -u1, u1(0) = 0, u2(0) = 1; exact u1 = sin t, u2 = cos t.
        RungeKutta4SystemsM2 window = new RungeKutta4SystemsM2("5", "5.9", "1", "a");
        Gui.set(window, "txtF1", "u2");
        Gui.set(window, "txtF2", "-u1");
        Gui.set(window, "txtA", "0");
        Gui.set(window, "txtB", "1");
        // h = (1 - 0)/10 = 0.1, so row j holds t = j/10, and columns 1 to 3 hold t, u1 and u2.
        Gui.set(window, "txtN", "10");
        Gui.set(window, "txtAlpha1", "0");
        Gui.set(window, "txtAlpha2", "1");
        Gui.set(window, "txtDecimals", "9");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        assertEquals(11, table.getRowCount());
        assertEquals(4, table.getColumnCount());
        for (int j = 0; j <= 10; j++) {
            double t = j / 10.0;
            assertEquals(t, Gui.number(table.getValueAt(j, 1)), 1e-12);
            assertEquals(Math.sin(t), Gui.number(table.getValueAt(j, 2)), 1e-6);
            assertEquals(Math.cos(t), Gui.number(table.getValueAt(j, 3)), 1e-6);
        }
        assertEquals(4, window.getH().length);
        // getSolution must be the last row's u1 and u2 in bracketed list form, using the same text
        // the table shows.
        assertEquals("[" + table.getValueAt(10, 2) + ", " + table.getValueAt(10, 3) + "]", window.getSolution());
        assertEquals("Tabla usando el método de Runge-Kutta para sistemas:", window.getCaption());
        assertEquals(List.of("u2", "-u1", "0", "1", "10", "0", "1", "9"),
                window.getParameters().stream().map(p -> p.getValue()).toList());
        window.dispose();
    }

    @Test
    void refusesZeroSteps() {
        RungeKutta4SystemsM2 window = new RungeKutta4SystemsM2();
        Gui.set(window, "txtN", "0");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("N debe ser positivo y menor a 101. \n"), Gui.messages());
        window.dispose();
    }
}
