package rallano.homework;

import com.itextpdf.kernel.events.Event;
import com.itextpdf.kernel.events.IEventHandler;
import com.itextpdf.kernel.events.PdfDocumentEvent;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.Canvas;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.TextAlignment;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/**
 * Page event handler that draws a header with the student name and the current date-time, and a
 * footer with a credit line and the page number. The margins of documento position both areas.
 */
public class EventoPagina implements IEventHandler {
    private final Document documento;
    private final String student;

    public EventoPagina(Document doc, String student) {
        documento = doc;
        this.student=student;
    }

    /**
     * Este método crea el rectángulo del header del pdf
     */
    private Rectangle crearRectanguloEncabezado(PdfDocumentEvent docEvent) {
        PdfDocument pdfDoc = docEvent.getDocument();
        PdfPage page = docEvent.getPage();
        // The header starts at the document's left margin and rises 50 units from the top margin's
        // line, inside the margin. With the Letter page (612×792) and the 75 top margin that PDFUA
        // sets: x=36, y=717, width=612-72=540, height 50, so it ends 25 units below the page edge.
        // A top margin under 50 would push it past the edge.
        float x_encabezado = pdfDoc.getDefaultPageSize().getX() + documento.getLeftMargin();
        float y_encabezado = pdfDoc.getDefaultPageSize().getTop() - documento.getTopMargin();
        float my_margin = 36f;
        float ancho_encabezado = page.getPageSize().getWidth() - my_margin *2;
        float alto_encabezado = 50;
        Rectangle rectanguloEncabezado = new Rectangle(x_encabezado,
                y_encabezado, ancho_encabezado, alto_encabezado);
        return rectanguloEncabezado;
    }

    /**
     * Este método define el rectángulo del footer del pdf
     */
    private Rectangle crearRectanguloPie(PdfDocumentEvent docEvent) {
        PdfDocument pdfDoc = docEvent.getDocument();
        PdfPage page = docEvent.getPage();
        float x_pie = pdfDoc.getDefaultPageSize().getX() + documento.getLeftMargin();
        // The footer is anchored at the bottom edge of the default page size and rises 50 units
        // from there.
        float y_pie = pdfDoc.getDefaultPageSize().getBottom();
        float my_margin = 36f;
        float ancho_pie = page.getPageSize().getWidth() - my_margin*2;
        float alto_pie = 50;
        Rectangle rectanguloPie = new Rectangle(x_pie, y_pie,
                ancho_pie, alto_pie);
        return rectanguloPie;
    }

    /**
     * Este método genera la tabla del encabezado, la cual se compone de una sola
     * celda.
     */
    private Table crearTablaEncabezado(String mensaje) {
        float[] anchos = { 1 };
        PdfFont headerFont = null;
        try {
            headerFont = PdfFontFactory.createFont("Times-Roman");
        }
        catch(IOException e) {

        }

        Table tablaEncabezado = new Table(anchos);
        // Fixed 527-unit width with a single full-width column.
        tablaEncabezado.setWidth(527);
        tablaEncabezado.addHeaderCell(new Cell().setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER)
                .add(new Paragraph(mensaje).setFont(headerFont).setFontSize(12)));
        return tablaEncabezado;
    }

    /**
     * Este método genera la tabla del footer
     */
    private Table crearTablaPie(PdfDocumentEvent docEvent) {
        PdfPage page = docEvent.getPage();
        Table tablaPie = new Table(2);
        tablaPie.setWidth(527);
        // The number is the page's current position in the document when the event fires.
        Integer pageNum = docEvent.getDocument().getPageNumber(page);

        PdfFont headerFont = null;
        try {
            headerFont = PdfFontFactory.createFont("Times-Roman");
        }
        catch(IOException e) {

        }
        tablaPie.addHeaderCell(new Cell().setTextAlignment(TextAlignment.LEFT).setBorder(Border.NO_BORDER)
                .add(new Paragraph("Software desarrollado por: Ing. Pedro Salinas.").setFont(headerFont).setFontSize(12)));
        tablaPie.addHeaderCell(new Cell().setTextAlignment(TextAlignment.RIGHT).setBorder(Border.NO_BORDER)
                .add(new Paragraph("Pagina " + pageNum).setFont(headerFont).setFontSize(12)));
        return tablaPie;
    }

    /**
     * Este método es fundamental y se extiende de la interfaz IEventHandler(), permite
     * generar los elementos necesarios para la página.
     */
    @Override
    public void handleEvent(Event event) {
        // The cast assumes the handler is registered only for PdfDocumentEvent types. Any other
        // Event type would throw ClassCastException.
        PdfDocumentEvent docEvent = (PdfDocumentEvent) event;
        PdfDocument pdfDoc = docEvent.getDocument();
        PdfPage page = docEvent.getPage();
        // Creo un objeto pdfCanvas
        PdfCanvas canvas = new PdfCanvas(page.newContentStreamBefore(), page.getResources(), pdfDoc);
        /*------------------ Encabezado -----------------------------------*/
        Table tablaEncabezado = crearTablaEncabezado(student + " --- " +
                LocalDateTime.now().format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)));
        Rectangle rectanguloEncabezado = crearRectanguloEncabezado(docEvent);
        Canvas canvasEncabezado = new Canvas(canvas, pdfDoc, rectanguloEncabezado);
        // Agrego la tabla del encabezado al canvas creado.
        canvasEncabezado.add(tablaEncabezado);
        /*------------------ PIE -----------------------------------*/
        Table tablaNumeracion = crearTablaPie(docEvent);
        Rectangle rectanguloPie = crearRectanguloPie(docEvent);
        Canvas canvasPie = new Canvas(canvas, pdfDoc, rectanguloPie);
        canvasPie.add(tablaNumeracion);
    }
}
