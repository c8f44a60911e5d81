/*
 * Checks the fourth-order Adams predictor-corrector window on an initial-value problem with a
 * known exact solution. Runge-Kutta supplies the first starting values, after which the
 * predictor-corrector fills the remaining steps. A second test refuses an interval whose lower
 * limit is above the upper one.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class AdamsOrderFourTest {

    @Test
    void solvesTheTextbookProblem() {
        // y' = y - t^2 + 1, y(0) = 0.5 on [0, 2], h = 0.2; exact y = (t + 1)^2 - 0.5 e^t.
        AdamsOrderFour window = new AdamsOrderFour("5", "5.6", "1", "a");
        Gui.set(window, "txtF", "y-t^2+1");
        Gui.set(window, "txtA", "0");
        Gui.set(window, "txtB", "2");
        Gui.set(window, "txtN", "10");
        Gui.set(window, "txtAlpha", "0.5");
        Gui.set(window, "txtDecimals", "7");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        // N = 10 steps over [0, 2] give h = 0.2 and 11 rows, from t_0 to t_10.
        assertEquals(11, table.getRowCount());
        // Runge-Kutta start w_1 = 0.8292933; predictor-corrector w_10 = 5.3053707 (textbook).
        assertEquals(0.8292933, Gui.number(table.getValueAt(1, 2)), 1e-7);
        assertEquals(5.3053707, Gui.number(table.getValueAt(10, 2)), 1e-7);
        // The exact y(2) = 9 - 0.5e^2 is about 5.30547; the looser bound allows for the method's
        // truncation error.
        assertEquals(9 - 0.5 * Math.exp(2), Gui.number(table.getValueAt(10, 2)), 2e-4);
        assertEquals(3, window.getH().length);
        assertEquals("Tabla usando el método de Adams:", window.getCaption());
        // The parameters are the six input texts, in the same order as the fields.
        assertEquals(List.of("y-t^2+1", "0", "2", "10", "0.5", "7"),
                window.getParameters().stream().map(p -> p.getValue()).toList());
        window.dispose();
    }

    @Test
    void refusesAnEmptyInterval() {
        AdamsOrderFour window = new AdamsOrderFour();
        // With b set to 1, the window's default lower limit fails the check that a <= b.
        Gui.set(window, "txtB", "1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("El límite inferior debe ser menor o igual al superior. \n"), Gui.messages());
        window.dispose();
    }
}
