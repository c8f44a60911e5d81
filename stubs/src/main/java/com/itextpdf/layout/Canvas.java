// Stand-in for the iText 7 class of the same name (iText is not used here): lays a table out from
// the top of a rectangle on a page.
package com.itextpdf.layout;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.layout.element.Table;

public class Canvas {
    private final PdfCanvas canvas;
    private final Rectangle rectangle;

    public Canvas(PdfCanvas canvas, PdfDocument document, Rectangle rectangle) {
        this.canvas = canvas;
        this.rectangle = rectangle;
    }

    public Canvas add(Table table) {
        table.toPdf(rectangle.getWidth()).writeSelectedRows(0, -1, rectangle.getX(), rectangle.getTop(), canvas.getContent());
        return this;
    }
}
