/*
 * Checks the Romberg window on sin over [0, pi]. It verifies the first entries of the
 * extrapolation table, the last entry and the reported integral, as well as the headers,
 * parameters and caption. A second case checks that equal limits are refused.
 */
package rallano.aplicada4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import rallano.Gui;

class RombergTest {

    @Test
    void integratesTheSineOverZeroPi() {
        // integral of sin over [0, pi] = 2; R_{1,1} = 0, R_{2,1} = pi/2, R_{2,2} = 2pi/3
        Romberg window = new Romberg("4", "4.5", "1", "a");
        Gui.set(window, "txtF", "sin(x)");
        Gui.set(window, "txtA", "0");
        Gui.set(window, "txtB", "pi");
        // N = 5 gives a 5 by 5 table, whose entry (4, 4) must agree with getSolution at 2.
        Gui.set(window, "txtN", "5");
        Gui.set(window, "txtDecimals", "9");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        JTable table = Gui.table(window);
        assertEquals(0, Gui.number(table.getValueAt(0, 0)), 1e-9);
        assertEquals(Math.PI / 2, Gui.number(table.getValueAt(1, 0)), 1e-8);
        // The trapezoid on h = pi gives 0, halving gives (0 + pi * sin(pi/2))/2 = pi/2, and
        // extrapolation gives pi/2 + (pi/2 - 0)/3 = 2pi/3.
        assertEquals(2 * Math.PI / 3, Gui.number(table.getValueAt(1, 1)), 1e-8);
        assertEquals(2, Gui.number(table.getValueAt(4, 4)), 1e-6);
        assertEquals(2, Gui.number(window.getSolution()), 1e-6);
        assertEquals(5, window.getH().length);
        assertEquals(5, window.getParameters().size());
        assertEquals("pi", window.getParameters().get(2).getValue());
        assertEquals("Tabla de integración usando el método de Romberg:", window.getCaption());
        window.dispose();
    }

    @Test
    void refusesAnEmptyInterval() {
        Romberg window = new Romberg();
        // Equal limits must be refused as well.
        Gui.set(window, "txtA", "1");
        Gui.set(window, "txtB", "1");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("El límite inferior debe ser menor o igual al superior. \n"), Gui.messages());
        window.dispose();
    }
}
