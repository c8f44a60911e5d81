/*
 * Solves the textbook Poisson problem through the helper example, which takes the iteration limit
 * as text. With 100 iterations, all 20 interior rows and the solution list must match x e^y within
 * 1e-3. The first value must also match the book's figure, and the stored parameters must record
 * the iterations actually used. With 5 iterations only the limit message may appear. A separate
 * case refuses a negative tolerance.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class PoissonTest {

    /** The textbook's example: u_xx + u_yy = x e^y on [0,2]x[0,1], u = x e^y on the border. */
    static Poisson example(String iterations) {
        Poisson window = new Poisson("12", "12.1", "2", "a");
        Gui.set(window, "txtF", "x*e^y");
        Gui.set(window, "txtG", "x*e^y");
        Gui.set(window, "txtA", "0");
        Gui.set(window, "txtB", "2");
        Gui.set(window, "txtC", "0");
        Gui.set(window, "txtD", "1");
        // n = 6 and m = 5 split [0, 2] and [0, 1] into h = 1/3 and k = 0.2, leaving (6 - 1)(5 - 1)
        // = 20 interior points.
        Gui.set(window, "txtN", "6");
        Gui.set(window, "txtM", "5");
        Gui.set(window, "txtTol", "1e-10");
        Gui.set(window, "txtIterations", iterations);
        Gui.messages();
        Gui.click(window, "btnCalculate");
        return window;
    }

    @Test
    void approachesTheExactSolutionOfTheTextbookExample() {
        Poisson window = example("100");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        assertEquals(20, table.getRowCount());
        String[] sol = window.getSolution().replaceAll("[\\[\\]]", "").split(", ");
        for (int r = 0; r < 20; r++) {
            // Rows run with j fastest: row r is point (r / 4 + 1, r % 4 + 1), so row 5 is i = 2, j
            // = 2 at x = 2/3, y = 0.4.
            int i = r / 4 + 1, j = r % 4 + 1;
            double x = i / 3.0, y = j / 5.0;
            assertEquals(i, Gui.number(table.getValueAt(r, 0)));
            assertEquals(j, Gui.number(table.getValueAt(r, 1)));
            assertEquals(x, Gui.number(table.getValueAt(r, 2)), 1e-9);
            assertEquals(y, Gui.number(table.getValueAt(r, 3)), 1e-9);
            assertEquals(x * Math.exp(y), Gui.number(table.getValueAt(r, 4)), 1e-3);
            assertEquals(x * Math.exp(y), Gui.number(sol[r]), 1e-3);
        }
        // The book's w_{1,1} (and a direct solve of the difference equations) is 0.40726.
        assertEquals(0.40726, Gui.number(table.getValueAt(0, 4)), 1e-5);
        assertEquals(5, window.getH().length);
        assertEquals(12, window.getParameters().size());
        assertEquals("x*e^y", window.getParameters().get(1).getValue());
        // Index 10 holds the iteration count used, 61, not the limit of 100 that was typed.
        assertEquals("61", window.getParameters().get(10).getValue()); // the book: 61 iterations
        assertEquals("Tabla usando el método de diferencias finitas para la ecuación de Poisson:", window.getCaption());
        window.dispose();
    }

    @Test
    void saysWhenTheIterationLimitIsReached() {
        // Five iterations cannot reach 1e-10, so the limit message must be the only one.
        Poisson window = example("5");
        assertEquals(List.of("Se alcanzó el numero maximo de iteraciones."), Gui.messages());
        window.dispose();
    }

    @Test
    void refusesANegativeTolerance() {
        Poisson window = new Poisson();
        Gui.set(window, "txtTol", "-1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("Tolerancia debe ser positiva.\n"), Gui.messages());
        window.dispose();
    }
}
