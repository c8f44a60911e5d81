/*
 * Exercises the Euler window the way a user would, through Gui: fill named fields, click
 * calculate, then check the messages shown, the result table, the header count, the caption and
 * the stored parameters. One case reproduces a worked textbook example, and the other checks that
 * zero steps are refused with a message.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class EulerTest {

    @Test
    void solvesTheTextbookProblem() {
        // y' = y - t^2 + 1, y(0) = 0.5 on [0, 2], h = 0.2 (Burden & Faires, Table 5.1).
        Euler window = new Euler("5", "5.2", "1", "a");
        Gui.set(window, "txtF", "y-t^2+1");
        Gui.set(window, "txtA", "0");
        Gui.set(window, "txtB", "2");
        Gui.set(window, "txtN", "10");
        Gui.set(window, "txtAlpha", "0.5");
        Gui.set(window, "txtDecimals", "7");
        // Messages are read and dropped before the click, so the comparison after it covers only
        // what the click showed.
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        assertEquals(11, table.getRowCount());
        // With h = (2 - 0)/10 = 0.2, one Euler step gives 0.5 + 0.2 * (0.5 - 0 + 1) = 0.8.
        assertEquals(0.8, Gui.number(table.getValueAt(1, 2)), 1e-7);
        assertEquals(2.0, Gui.number(table.getValueAt(10, 1)), 1e-12);
        assertEquals(4.8657845, Gui.number(table.getValueAt(10, 2)), 1e-7);
        assertEquals(3, window.getH().length);
        assertEquals("Tabla usando el método de Euler:", window.getCaption());
        assertEquals(List.of("y-t^2+1", "0", "2", "10", "0.5", "7"),
                window.getParameters().stream().map(p -> p.getValue()).toList());
        window.dispose();
    }

    @Test
    void refusesZeroSteps() {
        Euler window = new Euler();
        Gui.set(window, "txtN", "0");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("N debe ser positivo y menor a 101. \n"), Gui.messages());
        window.dispose();
    }
}
