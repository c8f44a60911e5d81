/*
 * Checks the fourth-order Runge-Kutta window on a textbook problem. It compares the starting row,
 * the first step and the final value with the book's figures, and the reported solution with the
 * exact y(2). It also checks the headers, caption and parameters, and that N = 101 is refused.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class RungeKuttaOrderFourTest {

    @Test
    void solvesTheTextbookProblem() {
        // y' = y - t^2 + 1, y(0) = 0.5 on [0, 2], h = 0.2; exact y = (t + 1)^2 - 0.5 e^t.
        RungeKuttaOrderFour window = new RungeKuttaOrderFour("5", "5.4", "1", "a");
        Gui.set(window, "txtF", "y-t^2+1");
        Gui.set(window, "txtA", "0");
        Gui.set(window, "txtB", "2");
        Gui.set(window, "txtN", "10");
        Gui.set(window, "txtAlpha", "0.5");
        Gui.set(window, "txtDecimals", "9");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        assertEquals(11, table.getRowCount());
        assertEquals(0.5, Gui.number(table.getValueAt(0, 2)), 1e-12);
        // h = (2 - 0)/10 = 0.2 puts t = 0.2 in row 1.
        assertEquals(0.2, Gui.number(table.getValueAt(1, 1)), 1e-12);
        // Textbook values w_1 = 0.8292933 and w_10 = 5.3053630 (y(2) = 5.3054720).
        assertEquals(0.8292933, Gui.number(table.getValueAt(1, 2)), 1e-7);
        assertEquals(5.3053630, Gui.number(table.getValueAt(10, 2)), 1e-7);
        // The 2e-4 bound leaves room for the method's own error: 5.3054720 - 5.3053630 is about
        // 1.1e-4.
        assertEquals(9 - 0.5 * Math.exp(2), Gui.number(window.getSolution()), 2e-4);
        assertEquals(3, window.getH().length);
        assertEquals("Tabla usando el método de Runge-Kutta de cuarto orden:", window.getCaption());
        assertEquals(List.of("y-t^2+1", "0", "2", "10", "0.5", "9"),
                window.getParameters().stream().map(p -> p.getValue()).toList());
        window.dispose();
    }

    @Test
    void refusesTooManySteps() {
        RungeKuttaOrderFour window = new RungeKuttaOrderFour();
        // The message requires N below 101, so 101 must be refused.
        Gui.set(window, "txtN", "101");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("N debe ser positivo y menor a 101. \n"), Gui.messages());
        window.dispose();
    }
}
