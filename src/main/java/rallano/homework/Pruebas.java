/*
 * Holds two standalone routines: a main that prints a fixed four-element string array, and a
 * method that writes a short PDF comparing three standard fonts. In that PDF each line pairs a
 * large X with a small lowered n, followed by the font's label.
 */
package rallano.homework;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;

import java.util.Arrays;

public class Pruebas {
    /**
     * A relative path, resolved against the process's working directory.
     */
    public static final String DEST
            = "src/files/prueba.pdf";

    public static void main(String[] args)
            throws Exception {

        // Arrays.toString prints "[h, o, l, a]".
        String[] a = new String[]{"h","o","l","a"};
        System.out.println( Arrays.toString(a) );

    }

    /**
     * Writes three 30-point paragraphs to dest, then closes the Document, which finishes and
     * writes the PDF file.
     */
    protected void manipulatePdf(String dest) throws Exception
    {
        PdfDocument pdfDoc = new PdfDocument(new PdfWriter(dest));
        Document document = new Document(pdfDoc);
        PdfFont small = PdfFontFactory.createFont("Helvetica");
        // A text rise of -1 lowers the 6-point n one point below the baseline, so it reads like a
        // subscript beside the 30-point X.
        Text st = new Text("n").setFont(small).setTextRise(-1).setFontSize(6);
        Paragraph first = new Paragraph().add("X").add(st).add(" Esta es Helvetica")
                .setFont(PdfFontFactory.createFont("Helvetica")).setFontSize(30);
        document.add(first);

        small = PdfFontFactory.createFont("Courier");
        st = new Text("n").setFont(small).setTextRise(-1).setFontSize(6);
        first = new Paragraph().add("X").add(st).add(" Esta es Courier")
                .setFont(PdfFontFactory.createFont("Courier")).setFontSize(30);
        document.add(first);

        small = PdfFontFactory.createFont("Times-Roman");
        st = new Text("n").setFont(small).setTextRise(-1).setFontSize(6);
        first = new Paragraph().add("X").add(st).add(" Esta es TIMES_ROMAN")
                .setFont(PdfFontFactory.createFont("Times-Roman")).setFontSize(30);
        document.add(first);

        document.close();
    }
}
