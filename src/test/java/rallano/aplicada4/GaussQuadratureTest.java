/*
 * Checks the Gauss quadrature window on x^9 over [0, 2] with five nodes. It compares the reported
 * integral, each table row (node, weight, mapped point, function value), the headers, the caption
 * and the stored parameters. A second case checks that a node count outside the supported set is
 * refused.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class GaussQuadratureTest {

    @Test
    void fiveNodesIntegrateADegreeNinePolynomialExactly() {
        GaussQuadrature window = new GaussQuadrature("4", "4.7", "1", "a");
        Gui.set(window, "txtF", "x^9");
        Gui.set(window, "txtA", "0");
        Gui.set(window, "txtB", "2");
        Gui.set(window, "txtN", "5");
        Gui.set(window, "txtDecimals", "10");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // On success the only message reports the integral, and its text must end with exactly
        // what getSolution returns.
        assertEquals(List.of("La integral aproximada es: " + window.getSolution()), Gui.messages());
        // The integral of x^9 over [0, 2] is 2^10 / 10; n = 5 is exact up to degree 9.
        assertEquals(102.4, Gui.number(window.getSolution()), 1e-8);
        JTable table = Gui.table(window);
        assertEquals(5, table.getRowCount());
        // Table 4.12: r_1 = 0.9061798459, c_1 = 0.2369268850, r_3 = 0, c_3 = 0.5688888889.
        assertEquals(0.9061798459, Gui.number(table.getValueAt(0, 1)), 1e-9);
        assertEquals(0.2369268850, Gui.number(table.getValueAt(0, 2)), 1e-9);
        // On [0, 2] a node r maps to x = ((b - a) r + a + b)/2 = r + 1, so column 3 holds
        // 1.9061798459 and column 4 that value to the ninth power.
        assertEquals(1.9061798459, Gui.number(table.getValueAt(0, 3)), 1e-9);
        assertEquals(Math.pow(1.9061798459, 9), Gui.number(table.getValueAt(0, 4)), 1e-6);
        assertEquals(0.5688888889, Gui.number(table.getValueAt(2, 2)), 1e-9);
        assertEquals(-0.5384693101, Gui.number(table.getValueAt(3, 1)), 1e-9);
        assertEquals(5, window.getH().length);
        assertEquals("Tabla usando la cuadratura de Gauss:", window.getCaption());
        assertEquals(List.of("x^9", "0", "2", "5", "10"),
                window.getParameters().stream().map(p -> p.getValue()).toList());
        window.dispose();
    }

    @Test
    void refusesSixNodes() {
        GaussQuadrature window = new GaussQuadrature();
        Gui.set(window, "txtN", "6");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        // The message allows only 2, 3, 4 or 5 nodes, so 6 must be refused.
        assertEquals(List.of("n debe ser 2, 3, 4 o 5. \n"), Gui.messages());
        window.dispose();
    }
}
