/*
 * Follows Newton-Raphson on cos(x) - x with the derivative typed by the user. The starting point
 * is given as an expression, pi/4. The second test first checks that the window passes on the
 * parser's error for a bad derivative. It then checks that a zero derivative at the start stops
 * the run before any row is added.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;
import rallano.utils.ParserUtils;

class NewtonRaphsonTest {

    @Test
    void followsTheTextbookExample() {
        // Burden & Faires, Example 1 of 2.3: cos(x) - x from p0 = pi/4.
        NewtonRaphson window = new NewtonRaphson("2", "2.3", "1", "a");
        Gui.set(window, "txtF", "cos(x)-x");
        Gui.set(window, "txtDF", "-sin(x)-1");
        // The starting point is parsed as an expression, so "pi/4" is accepted as input.
        Gui.set(window, "txtP0", "pi/4");
        Gui.set(window, "txtTol", "0.000001");
        Gui.set(window, "txtDecimals", "10");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        List<String> shown = Gui.messages();
        assertTrue(shown.get(0).startsWith("Número de iteraciones: 3 \n"), shown.toString());
        JTable table = Gui.table(window);
        assertEquals(3, table.getRowCount());
        assertEquals(0.7853981634, Gui.number(table.getValueAt(0, 1)), 1e-9);
        // p1 = pi/4 - (cos(pi/4) - pi/4) / (-sin(pi/4) - 1) = 0.7395361337.
        assertEquals(0.7395361337, Gui.number(table.getValueAt(0, 2)), 1e-9);
        assertEquals(0.7390851781, Gui.number(table.getValueAt(1, 2)), 1e-9);
        assertEquals(0.7390851332, Gui.number(table.getValueAt(2, 2)), 1e-9);
        assertEquals(0.7390851332, Gui.number(window.getSolution()), 1e-9);
        assertEquals(4, window.getH().length);
        assertEquals(6, window.getParameters().size());
        // Parameter 1 holds the derivative text exactly as typed.
        assertEquals("-sin(x)-1", window.getParameters().get(1).getValue());
        window.dispose();
    }

    @Test
    void refusesABadDerivativeAndStopsWhereItIsZero() {
        NewtonRaphson window = new NewtonRaphson();
        Gui.set(window, "txtDF", "2*x+");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // Parsing the same bad text puts the parser's error message into ParserUtils.parser for
        // the comparison below.
        ParserUtils.parseExpVarX("2*x+", 0);
        assertEquals(List.of(ParserUtils.parser.getErrorInfo()), Gui.messages());
        Gui.set(window, "txtF", "x^2-1");
        Gui.set(window, "txtDF", "2*x");
        Gui.set(window, "txtP0", "0");
        Gui.click(window, "btnCalculate");
        // The point is printed with ParserUtils.formatter, so the expected text is built with that
        // same formatter.
        assertEquals(List.of("f'(p) = 0 en p = " + ParserUtils.formatter.format(0) + ", el método falló.\n"),
                Gui.messages());
        // f'(0) = 0 at the very first step, so no row is written.
        assertEquals(0, Gui.table(window).getRowCount());
        window.dispose();
    }
}
