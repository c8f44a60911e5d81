/*
 * Builds a homework PDF from a JTable whose model holds Exercise objects in column 0, in two
 * variants: a plain document, or one drawn onto a cover template. Both open a PdfDocument, wrap it
 * in a layout Document on letter-size pages and register an EventoPagina for page-insert events.
 * For each exercise they then add a title box, an input list, a result table and, when there is
 * one, a solution box. Closing the Document through try-with-resources also closes the PdfDocument
 * and finishes the file.
 */
package rallano.homework;

import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.events.PdfDocumentEvent;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.xmp.XMPException;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.AreaBreakType;
import com.itextpdf.layout.property.HorizontalAlignment;
import com.itextpdf.layout.property.TextAlignment;

import java.io.IOException;
import java.time.LocalDate;

import javax.swing.JTable;

public class PDFUA {

    /**
     * Each table row adds the same block of elements in row order, and page breaks fall wherever
     * the layout engine runs out of space.
     */
    public void createHomework(JTable exercises, String path, String descriptionHW, String key, String id, String name ) throws IOException, XMPException {

        //Initialize PDF document
        PdfDocument pdfDoc = new PdfDocument(new PdfWriter(path+(path.contains(".pdf")? "":".pdf")));

        try (Document document = new Document(pdfDoc, PageSize.LETTER)) {
            // One font object per face is created here and reused by every element below.
            PdfFont timesbold = PdfFontFactory.createFont("Times-Bold");
            PdfFont timesroman = PdfFontFactory.createFont("Times-Roman");

            EventoPagina evento = new EventoPagina(document,name);
            // The handler is registered before any content is added, so it is called for every
            // page the layout creates, the first one included.
            pdfDoc.addEventHandler(PdfDocumentEvent.INSERT_PAGE, evento);
            // Margins are in points (top, right, bottom, left). They are set before the first
            // element so they apply to all laid-out pages, leaving 75-point bands above and below
            // the content.
            document.setMargins(75, 36, 75, 36);

            for(int i = 0; i < exercises.getRowCount(); i++) {
                // Column 0 of the model must hold an Exercise, or this cast throws
                // ClassCastException.
                Exercise exercise = (Exercise) exercises.getModel().getValueAt(i, 0);

                float[] anchos = { 1 };
                // A single-column table that is used only for its header cell, giving a shaded,
                // centred title bar with the exercise's toString text.
                Table table = new Table(anchos);
                table.addHeaderCell(new Cell().setTextAlignment(TextAlignment.CENTER).setBackgroundColor(new DeviceRgb(251,192,140)).add(
                        new Paragraph(exercise.toString()).setFont(timesbold).setFontSize(14).setTextAlignment(TextAlignment.CENTER)));
                table.setHorizontalAlignment(HorizontalAlignment.CENTER);
                //Adding table to document
                document.add(table);

                // A paragraph holding only a line break, used as vertical spacing between blocks.
                document.add(new Paragraph("\n"));

                document.add(new Paragraph("Entradas:").setFont(timesbold).setFontSize(14));
                Paragraph p = new Paragraph();
                // Builds one paragraph with a line per parameter, so key x with value 3 gives "x =
                // 3". An empty parameter list leaves the paragraph empty.
                for(int j = 0; j < exercise.getParameters().size(); j++) {
                    Exercise.Parameter entry = exercise.getParameters().get(j);
                    p.add(entry.getKey());
                    p.add(" = ");
                    p.add(entry.getValue());
                    p.add("\n");
                }
                // A 10-point leading is below the 12-point font size, so the parameter lines sit
                // tightly together.
                p.setFixedLeading(10);
                document.add( p.setFont(timesroman).setFontSize(12));
                document.add(new Paragraph("\n"));

                document.add(new Paragraph(exercise.getCaption()).setFont(timesbold).setFontSize(14));
                // One column per header paragraph. Result cells are filled left to right and wrap
                // to a new row after that many cells, so with 3 headers each 3-string row becomes
                // one table row.
                table = new Table(exercise.getH().length);
                // The header Paragraph objects belong to the Exercise and are restyled in place
                // with the bold 15-point font.
                for (Paragraph header : exercise.getH()) {
                    table.addHeaderCell(new Cell().setTextAlignment(TextAlignment.CENTER)
                            .setBackgroundColor(ColorConstants.LIGHT_GRAY).add(header.setFont(timesbold).setFontSize(15)));
                }
                // Rows are added in the order getResult returns them, and a row with an empty
                // array adds no cells.
                for (String[] row : exercise.getResult()) {
                    for (String field : row) {
                        table.addCell(new Cell().setTextAlignment(TextAlignment.CENTER).add(new Paragraph(field).setFont(timesroman)));
                    }
                }
                table.setHorizontalAlignment(HorizontalAlignment.CENTER);
                //Adding table to document
                document.add(table);

                // A solution that is empty or only whitespace skips the green answer box entirely.
                if(!exercise.getSolution().isBlank()){
                    table = new Table(anchos);
                    table.addHeaderCell(new Cell().setTextAlignment(TextAlignment.CENTER).setBackgroundColor(new DeviceRgb(188,251,140)).add(
                            new Paragraph("La respuesta es: "+exercise.getSolution()).setFont(timesbold).setFontSize(12).setTextAlignment(TextAlignment.CENTER)));
                    table.setHorizontalAlignment(HorizontalAlignment.CENTER);
                    //Adding table to document
                    document.add(table);
                }
                // A trailing blank line separates this exercise from the next one.
                document.add(new Paragraph("\n"));

            }
        }
    }
    /**
     * Gives the same content as createHomework, but writes it over the classpath template
     * /files/Caratula.pdf, whose first page is filled in as a cover and stays page one.
     */
    public void createHomeworkWithFrontPage(String professor, JTable exercises, String path, String descriptionHW, String key, String id, String name) throws IOException, XMPException {
        //Initialize PDF document
        PdfDocument pdfDoc = new PdfDocument(
                new PdfReader(getClass().getResource("/files/Caratula.pdf").toString()),
                new PdfWriter(path+(path.contains(".pdf")? "":".pdf")).setSmartMode(true));

        try (Document document = new Document(pdfDoc, PageSize.LETTER)) {
            PdfFont timesbold = PdfFontFactory.createFont("Times-Bold");
            PdfFont timesroman = PdfFontFactory.createFont("Times-Roman");

            // A canvas over the existing cover page. Coordinates are in points from the
            // bottom-left corner, so y 665 sits high on the page and y 88 near its bottom.
            PdfCanvas canvas = new PdfCanvas(pdfDoc.getFirstPage());
            canvas.beginText().setFontAndSize(timesbold, 36).moveText(460, 665).showText(key).endText();
            canvas.beginText().setFontAndSize(timesbold, 18).moveText(325, 510).showText(descriptionHW).endText();
            canvas.beginText().setFontAndSize(timesbold, 12).moveText(195, 147).showText(name).endText();
            canvas.beginText().setFontAndSize(timesbold, 12).moveText(195, 127).showText(id).endText();
            canvas.beginText().setFontAndSize(timesbold, 12).moveText(195, 108).showText(professor).endText();
            // The current date prints in ISO year-month-day form.
            canvas.beginText().setFontAndSize(timesbold, 12).moveText(195, 88).showText(""+ LocalDate.now()).endText();

            // Added after the cover already exists, so only pages inserted from here on reach the
            // handler. Its label joins id and name, so "A1" and "N" give "A1 --- N".
            EventoPagina evento = new EventoPagina(document,id + " --- " + name);
            pdfDoc.addEventHandler(PdfDocumentEvent.INSERT_PAGE, evento);
            document.setMargins(75, 36, 75, 36);
            // Moves layout onto a new page so the exercises start after the cover instead of over
            // it.
            document.add(new AreaBreak(AreaBreakType.NEXT_PAGE));

            // The per-exercise block below matches createHomework step for step, with the same
            // column-0 Exercise cast.
            for(int i = 0; i < exercises.getRowCount(); i++) {
                Exercise exercise = (Exercise) exercises.getModel().getValueAt(i, 0);

                float[] anchos = { 1 };
                Table table = new Table(anchos);
                table.addHeaderCell(new Cell().setTextAlignment(TextAlignment.CENTER).setBackgroundColor(new DeviceRgb(251,192,140)).add(
                        new Paragraph(exercise.toString()).setFont(timesbold).setFontSize(14).setTextAlignment(TextAlignment.CENTER)));
                table.setHorizontalAlignment(HorizontalAlignment.CENTER);
                //Adding table to document
                document.add(table);

                document.add(new Paragraph("\n"));

                document.add(new Paragraph("Entradas:").setFont(timesbold).setFontSize(14));
                Paragraph p = new Paragraph();
                for(int j = 0; j < exercise.getParameters().size(); j++) {
                    Exercise.Parameter entry = exercise.getParameters().get(j);
                    p.add(entry.getKey());
                    p.add(" = ");
                    p.add(entry.getValue());
                    p.add("\n");
                }
                p.setFixedLeading(10);
                document.add( p.setFont(timesroman).setFontSize(12));
                document.add(new Paragraph("\n"));

                document.add(new Paragraph(exercise.getCaption()).setFont(timesbold).setFontSize(14));
                // Column count again equals the number of header paragraphs, so each result row
                // must have that many fields to stay aligned.
                table = new Table(exercise.getH().length);
                for (Paragraph header : exercise.getH()) {
                    table.addHeaderCell(new Cell().setTextAlignment(TextAlignment.CENTER)
                            .setBackgroundColor(ColorConstants.LIGHT_GRAY).add(header.setFont(timesbold).setFontSize(15)));
                }
                for (String[] row : exercise.getResult()) {
                    for (String field : row) {
                        table.addCell(new Cell().setTextAlignment(TextAlignment.CENTER).add(new Paragraph(field).setFont(timesroman)));
                    }
                }
                table.setHorizontalAlignment(HorizontalAlignment.CENTER);
                //Adding table to document
                document.add(table);

                // A blank solution leaves out the answer box here too.
                if(!exercise.getSolution().isBlank()){
                    table = new Table(anchos);
                    table.addHeaderCell(new Cell().setTextAlignment(TextAlignment.CENTER).setBackgroundColor(new DeviceRgb(188,251,140)).add(
                            new Paragraph("La respuesta es: "+exercise.getSolution()).setFont(timesbold).setFontSize(12).setTextAlignment(TextAlignment.CENTER)));
                    table.setHorizontalAlignment(HorizontalAlignment.CENTER);
                    //Adding table to document
                    document.add(table);
                }
                document.add(new Paragraph("\n"));

            }
        }
    }


}
