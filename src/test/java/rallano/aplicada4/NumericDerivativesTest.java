/*
 * Checks the numeric derivatives window. The helper load sets the point count, start and spacing,
 * loads the point table and writes f values into column 2. It then picks the derivative order and
 * formula type and clicks calculate. The helper derive additionally requires that no message
 * appear. The cases cover exact results for polynomials, refusals that must leave the earlier
 * answer untouched, and calculating before a table is loaded.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.function.DoubleUnaryOperator;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class NumericDerivativesTest {

    /** Loads n points x_i = 1 + 0.5i of f, picks the order and type, and computes. */
    static String derive(NumericDerivatives window, int n, DoubleUnaryOperator f, int order, int type) {
        // Messages are dropped first, so the empty list required of load covers both of its
        // clicks.
        Gui.messages();
        assertEquals(List.of(), load(window, n, f, order, type));
        return window.getSolution();
    }

    /** As derive, but returns the messages shown. */
    static List<String> load(NumericDerivatives window, int n, DoubleUnaryOperator f, int order, int type) {
        Gui.set(window, "txtN", "" + n);
        Gui.set(window, "txtA", "1");
        Gui.set(window, "txtH", "0.5");
        Gui.click(window, "btnLoadTable");
        JTable points = Gui.table(window);
        // The table cells and combo selections are Swing state, so they change on the event
        // dispatch thread; combo index order - 1 picks the derivative, and type 0, 1, 2 is
        // forward, centred, backward in these tests.
        Gui.onEdt(() -> {
            for (int i = 0; i < n; i++) {
                points.setValueAt("" + f.applyAsDouble(1 + 0.5 * i), i, 2);
            }
            ((JComboBox<?>) Gui.field(window, "comboKDerivative")).setSelectedIndex(order - 1);
            ((JComboBox<?>) Gui.field(window, "comboFormulaType")).setSelectedIndex(type);
        });
        Gui.click(window, "btnCalculate");
        // Messages are not dropped here, so the list also includes anything shown by the load
        // click.
        return Gui.messages();
    }

    @Test
    void derivesAQuarticExactly() {
        // f(x) = x^4 at 1, 1.5, ..., 3; the 5-point forward formula gives f'(1) = 4 exactly
        NumericDerivatives window = new NumericDerivatives("4", "4.1", "3", "a");
        String solution = derive(window, 5, x -> x * x * x * x, 1, 0);
        assertEquals("f'(1.0) = ", solution.substring(0, 10));
        assertEquals(4, Gui.number(solution.substring(10)), 1e-6);
        assertEquals(3, window.getH().length);
        // Result row 4 is the fifth point, x = 1 + 0.5 * 4 = 3, with f = 3^4 = 81.
        assertEquals("3.0", window.getResult()[4][1]);
        assertEquals("81.0", window.getResult()[4][2]);
        assertEquals(6, window.getParameters().size());
        assertEquals("Primera derivada", window.getParameters().get(4).getValue());
        window.dispose();
    }

    @Test
    void sevenPointFourthDerivativeIsExactForDegreeSix() {
        // f(x) = x^6 + x^4, f''''(x) = 360x^2 + 24: 384 at 1, 2274 at 2.5, 5784 at 4
        NumericDerivatives window = new NumericDerivatives();
        DoubleUnaryOperator f = x -> Math.pow(x, 6) + Math.pow(x, 4);
        // Seven points span 1 to 4, so centred uses the middle point 2.5: 360 * 2.5^2 + 24 = 2274.
        double[] expected = {384, 2274, 5784}; // forward, centred, backward
        for (int type = 0; type < 3; type++) {
            String solution = derive(window, 7, f, 4, type);
            assertEquals(expected[type], Gui.number(solution.substring(solution.indexOf('=') + 1)), 1e-6, solution);
        }
        window.dispose();
    }

    @Test
    void noFormulaKeepsThePreviousAnswer() {
        // f(x) = x^2 at 1, 1.5, ..., 3: the centred f'(2) = 4; then no formula for 6 or 8 points
        NumericDerivatives window = new NumericDerivatives();
        DoubleUnaryOperator f = x -> x * x;
        String solution = derive(window, 5, f, 1, 1);
        assertEquals(4, Gui.number(solution.substring(solution.indexOf('=') + 1)), 1e-9);
        String shown = ((JLabel) Gui.field(window, "txtResult")).getText();
        // Six points have no middle point for a centred formula, and eight fall outside the
        // allowed range; neither refusal may change the stored solution or the label.
        assertEquals(List.of("No hay formula centrada para n par!"), load(window, 6, f, 1, 1));
        assertEquals(List.of("Debe ingresar un 2<n<8."), load(window, 8, f, 1, 0));
        assertEquals(solution, window.getSolution());
        assertEquals(shown, ((JLabel) Gui.field(window, "txtResult")).getText());
        window.dispose();
    }

    @Test
    void asksToLoadTheTableFirst() {
        NumericDerivatives window = new NumericDerivatives();
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("Debes cargar la tabla primero."), Gui.messages());
        window.dispose();
    }
}
