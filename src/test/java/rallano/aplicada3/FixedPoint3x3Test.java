/*
 * Runs the three-variable fixed-point window through its Calculate button and checks the message,
 * the iteration table, the stored solution and the homework label that come out. Each test builds
 * a window, calls Gui.messages() to drop earlier messages, clicks, and then reads back what the
 * window shows. The last test only compares the toString text of two windows built from chapter,
 * section, exercise and part arguments.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;
import rallano.utils.ParserUtils;

class FixedPoint3x3Test {

    @Test
    void solvesTheTextbookSystem() {
        // Burden & Faires, Example 10.1.2 (the window's defaults): from (0.1, 0.1, -0.1),
        // x^(1) = (0.49998333, 0.00944115, -0.52310127); the fixed point is (0.5, 0, -pi/6) and
        // the change falls below 0.00001 at k = 5.
        FixedPoint3x3 window = new FixedPoint3x3("10", "10.1", "2", "a");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        List<String> shown = Gui.messages();
        assertTrue(shown.get(0).startsWith("Número de iteraciones: 5 "), shown.toString());
        JTable table = Gui.table(window);
        assertEquals(5, table.getRowCount());
        double[] first = {0.49998333, 0.00944115, -0.52310127};
        double[] exact = {0.5, 0, -Math.PI / 6};
        String[] sol = window.getSolution().replaceAll("[\\[\\]]", "").split(", ");
        for (int i = 0; i < 3; i++) {
            assertEquals(first[i], Gui.number(table.getValueAt(0, i + 1)), 1e-8);
            // Columns 4 to 6 hold |x_i^(1) - x_i^(0)| measured from the start (0.1, 0.1, -0.1);
            // for example, |0.49998333 - 0.1| = 0.39998333.
            assertEquals(Math.abs(first[i] - new double[]{0.1, 0.1, -0.1}[i]), Gui.number(table.getValueAt(0, i + 4)), 1e-8);
            assertEquals(exact[i], Gui.number(sol[i]), 1e-7);
        }
        // Column 7 is the largest of the three changes: 0.39998333, 0.09055885 and |-0.52310127 +
        // 0.1| = 0.42310127, so it holds 0.42310127.
        assertEquals(0.42310127, Gui.number(table.getValueAt(0, 7)), 1e-8);
        assertEquals(8, window.getH().length);
        assertEquals(9, window.getParameters().size());
        // The eighth parameter equals the iteration count of 5 that the first message reports.
        assertEquals("5", window.getParameters().get(7).getValue());
        assertEquals("Tabla usando el método del punto fijo:", window.getCaption());
        window.dispose();
    }

    @Test
    void reportsABadExpression() {
        FixedPoint3x3 window = new FixedPoint3x3();
        Gui.set(window, "txtG2", "x+");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // Parsing the same text again leaves the parser's own error in ParserUtils.parser. The
        // expected message therefore comes from the parser and is not a fixed string, and this
        // call has to come before getErrorInfo.
        ParserUtils.parseExpVarXYZ("x+", 0, 0, 0);
        assertEquals(List.of(ParserUtils.parser.getErrorInfo()), Gui.messages());
        window.dispose();
    }

    @Test
    void homeworkRowsNameTheirMethods() {
        FixedPoint3x3 fixedPoint = new FixedPoint3x3("1", "2", "5", "a");
        NewtonNonLinear2X2 newton = new NewtonNonLinear2X2("1", "2", "5", "a");
        // The label joins chapter, section, exercise and part, then the method name; "5" and "a"
        // run together as "5a".
        assertEquals("Capítulo: 1 - Sección: 2 - Ejercicio:5a - Iteración de punto fijo varias variables", fixedPoint.toString());
        assertEquals("Capítulo: 1 - Sección: 2 - Ejercicio:5a - Método de Newton para sistemas", newton.toString());
        fixedPoint.dispose();
        newton.dispose();
    }
}
