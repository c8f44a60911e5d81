/*
 * Runs the Jacobi window on the same system, loaded with GaussSeidelTest's helpers. Jacobi differs
 * from Gauss-Seidel by computing each sweep only from the previous sweep's values, so its rows and
 * its sweep count differ. A second test clicks Calculate before any matrix has been loaded.
 */
package rallano.aplicada3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class JacobiTest {

    @Test
    void solvesTheTextbookSystem() {
        Jacobi window = new Jacobi("7", "7.3", "1", "b");
        GaussSeidelTest.loadTextbookSystem(window);
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window, "jspResult2");
        // Burden & Faires, Table 7.1: x^(1) = (0.6000, 2.2727, -1.1000, 1.8750), x^(2) = (1.0473,
        // 1.7159, -0.8052, 0.8852); with |x^(k) - x^(k-1)| <= 0.001 it stops at k = 10.
        GaussSeidelTest.assertRow(table, 0, new double[]{0.6, 2.272727, -1.1, 1.875}, new double[]{0.6, 2.272727, 1.1, 1.875});
        // The change in x_4 at sweep 2 is |0.885227 - 1.875| = 0.989773.
        GaussSeidelTest.assertRow(table, 1, new double[]{1.047273, 1.715909, -0.805227, 0.885227}, new double[]{0.447273, 0.556818, 0.294773, 0.989773});
        assertEquals(10, table.getRowCount());
        // The sweep number is shown as text with a leading space, so it is compared as a string.
        assertEquals(" 10", table.getValueAt(9, 0));
        String[] sol = window.getSolution().replaceAll("[\\[\\]]", "").split(", ");
        double[] exact = {1, 2, -1, 1};
        for (int i = 0; i < 4; i++) {
            assertEquals(exact[i], Gui.number(sol[i]), 1e-3);
        }
        // The inherited form shows this window's own title in jLabel1.
        assertEquals("Método de Jacobi", ((JLabel) Gui.field(window, "jLabel1")).getText());
        assertEquals("Tabla generada con el método de Jacobi", window.getCaption());
        assertEquals(10, window.getH().length);
        assertEquals(5, window.getParameters().size());
        window.dispose();
    }

    @Test
    void asksForTheMatrixFirst() {
        Jacobi window = new Jacobi();
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("Debe cargar la matriz aumentada primero."), Gui.messages());
        window.dispose();
    }
}
