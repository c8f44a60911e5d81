package rallano.utils;

import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.TextAlignment;
import com.itextpdf.layout.property.UnitValue;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Esta clase se encarga de crear un reporte PDF con el formato preestablecido
 * por medio de la librería itext. Los resultados del reporte son almacenados en
 * una tabla y el caption de la misma debe ser proporcionado dinámicamente para
 * cada reporte.
 */
public class Report {
    
    /**
     * Crea un reporte PDF con el formato establecido.
     * @param file Dirección donde se almacenará el archivo.
     * @param caption Título del reporte.
     * @param h Cadena con los encabezados de los campos en la tabla.
     * @param result Cadena bi-dimensional con los datos a incluir en la tabla.
     */
    public static void createPDF(String file, String caption, String[] h, String[][] result) {
        Document document = null;
        try {
            //Carga la imagen del banner
            File imageFile = new File("src/images/encabezado.png");
            // The relative path resolves against the working directory, so the images are found
            // only when the program runs from the project root.
            String imagePath = imageFile.getAbsolutePath();
            Image image = new Image(ImageDataFactory.create(imagePath));
            
            //Crea el documento PDF
            PdfDocument pdf = new PdfDocument(new PdfWriter(file + (file.contains(".pdf") ? "" : ".pdf")));
            document = new Document(pdf, PageSize.A4);
            document.add(image);
            // These are standard PDF font names, so no font file is needed.
            PdfFont bold = PdfFontFactory.createFont("Times-Bold");
            PdfFont normal = PdfFontFactory.createFont("Times-Roman");
            
            //Agrega información sobre el estudiante
            document.add(new Paragraph("\n"));
            // The modal dialog blocks while the output file is already open. If the user cancels,
            // the result is null, and the line is left without a name.
            String carnetnombre = JOptionPane.showInputDialog(null, "Ingrese su carnet y nombre completo separados por guión (-)", "Datos estudiante", JOptionPane.QUESTION_MESSAGE);
            document.add(new Paragraph("Ejercicio realizado por el estudiante: "+(carnetnombre == null ? "" : carnetnombre)).setFont(bold));
            
            //Crea la tabla con los resultados
            document.add(new Paragraph("\n"));
            // The column count comes from the headers. Cells fill rows left to right, so each
            // result row should have exactly h.length entries or later rows shift.
            Table table = new Table(h.length);
            table.setWidth(UnitValue.createPercentValue(100));
            //Agrega los encabezados y caption
            table.addHeaderCell(new Cell(1, h.length).setTextAlignment(TextAlignment.CENTER).setBackgroundColor(ColorConstants.LIGHT_GRAY).add(new Paragraph(caption).setFont(bold)));
            for (String header : h) {
                Cell cell = new Cell();
                cell.setTextAlignment(TextAlignment.CENTER);
                cell.add(new Paragraph(header).setFont(bold));
                table.addHeaderCell(cell);
            }
            //Agrega los datos
            for (String[] row : result) {
                for (String value : row) {
                    Cell cell = new Cell();
                    cell.setTextAlignment(TextAlignment.CENTER);
                    cell.add(new Paragraph(value).setFont(normal));
                    table.addCell(cell);
                }
            }
            document.add(table);
            
            //Agrega el pie del reporte
            document.add(new Paragraph("\n"));
            imageFile = new File("src/images/footer.png");
            imagePath = imageFile.getAbsolutePath();
            image = new Image(ImageDataFactory.create(imagePath));
            document.add(image);
        } catch (IOException e) {
            // An image, font or output file that cannot be opened is shown to the user, and the
            // method returns normally.
            System.err.println(e.getMessage());
            JOptionPane.showMessageDialog(null, "Error: No se pudo crear el reporte. " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        } finally {
            //Cierra el documento (also after a failure part way, so the file is not left open)
            if (document != null) document.close();
        }
    }
    
    public static int count = 1;
    
    public static void main(String[] args) {
    }
}
