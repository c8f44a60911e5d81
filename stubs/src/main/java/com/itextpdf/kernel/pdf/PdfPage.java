// Stand-in for the iText 7 class of the same name (iText is not used here): a page of a
// PdfDocument. OpenPDF writes pages in order, so its content streams are those of the page being
// written.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;

public class PdfPage {
    private final com.lowagie.text.pdf.PdfWriter writer;
    private final int number;
    private final Rectangle pageSize;

    PdfPage(com.lowagie.text.pdf.PdfWriter writer, int number, Rectangle pageSize) {
        this.writer = writer;
        this.number = number;
        this.pageSize = pageSize;
    }

    int getNumber() {
        return number;
    }

    public Rectangle getPageSize() {
        return pageSize;
    }

    public PdfResources getResources() {
        return new PdfResources();
    }

    /** The stream drawn under the page's content. */
    public PdfStream newContentStreamBefore() {
        return new PdfStream(writer.getDirectContentUnder());
    }

    /** The stream drawn over the page's content. */
    public PdfContentByte getContentOver() {
        return writer.getDirectContent();
    }
}
