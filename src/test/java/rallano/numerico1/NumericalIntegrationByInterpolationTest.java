/*
 * Integrates e^x over [0, 1] in the interpolation window and checks the trapezoid, Simpson and
 * composite Simpson results to nine decimals. It then writes the report, checks its text, its
 * formatted values and its two embedded images, and checks that a cancelled save writes nothing
 * and shows nothing. An odd N must be refused without changing the table.
 */
package rallano.numerico1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTable;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.junit.jupiter.api.Test;

import rallano.Gui;
import rallano.utils.ParserUtils;

class NumericalIntegrationByInterpolationTest {

    @Test
    void integratesTheExponentialAndWritesTheReport() throws Exception {
        NumericalIntegrationByInterpolation window =
                Index.open("btnNumericIntegrationByInterpolation", NumericalIntegrationByInterpolation.class);
        Gui.set(window, "txtF", "e^x");
        Gui.set(window, "txtA", "0");
        Gui.set(window, "txtB", "1");
        Gui.set(window, "txtN", "150");
        // Nine decimals match the 1e-9 tolerance used below.
        Gui.set(window, "txtDecimals", "9");
        Gui.messages();
        Gui.click(window, "btnCalculate");
        assertEquals(List.of(), Gui.messages());
        // trapezoid (e+1)/2, Simpson (1+4e^0.5+e)/6, composite Simpson ~ e-1 (error ~3e-11)
        double[] expected = {1.859140914, 1.718861152, 1.718281828};
        JTable table = Gui.table(window);
        for (int j = 0; j < 3; j++) {
            assertEquals(expected[j], Gui.number(table.getValueAt(0, j)), 1e-9);
        }

        // The report folder is made here, apart from any fixture.
        File pdf = new File(Files.createTempDirectory("reporte").toFile(), "integral.pdf");
        // The answers are used in order: first the save path, then the student text printed on the
        // report.
        Gui.answer(pdf.getPath(), "2020-Ana Pérez");
        Gui.click(window, "btnReport");
        assertTrue(pdf.isFile());
        String text = Gui.pdfPages(pdf.getPath()).get(0);
        assertTrue(text.contains("Ejercicio realizado por el estudiante: 2020-Ana Pérez"), text);
        assertTrue(text.contains("Tabla de integración usando el método de Romberg:"), text);
        assertTrue(text.contains("Regla compuesta de Simpson"), text);
        for (double value : expected) {
            // Each value must appear in the report exactly as ParserUtils.formatter writes it.
            assertTrue(text.contains(ParserUtils.formatter.format(value)), text);
        }
        // PDFBox counts the image XObjects on page 1, and exactly two are expected.
        try (PDDocument document = Loader.loadPDF(pdf)) {
            PDResources resources = document.getPage(0).getResources();
            int images = 0;
            for (COSName name : resources.getXObjectNames()) {
                images += resources.isImageXObject(name) ? 1 : 0;
            }
            assertEquals(2, images);
        }
        Gui.messages();
        File cancelled = new File(pdf.getParentFile(), "cancelado.pdf");
        Gui.answer(cancelled); // a file highlighted, then Cancel: nothing is written, nothing fails
        Gui.click(window, "btnReport");
        assertEquals(List.of(), Gui.messages());
        assertTrue(!cancelled.exists());

        // composite Simpson needs an even n: an odd one is refused and the table keeps its values
        Gui.set(window, "txtN", "151");
        Gui.click(window, "btnCalculate");
        assertEquals(List.of("N debe ser par, positivo y menor a 100000. \n"), Gui.messages());
        // Column 2 still holds the composite Simpson value from the even-N run.
        assertEquals(expected[2], Gui.number(table.getValueAt(0, 2)), 1e-9);
        window.dispose();
    }
}
