// Stand-in for the iText 7 class of the same name (iText is not used here): lays paragraphs,
// tables, images and page breaks out on the pages of a PdfDocument, through OpenPDF.
package com.itextpdf.layout;

import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.lowagie.text.Element;

public class Document implements AutoCloseable {
    private final PdfDocument pdfDocument;
    private float topMargin = 36;
    private float rightMargin = 36;
    private float bottomMargin = 36;
    private float leftMargin = 36;

    public Document(PdfDocument pdfDocument) {
        this(pdfDocument, PageSize.A4);
    }

    public Document(PdfDocument pdfDocument, PageSize pageSize) {
        this.pdfDocument = pdfDocument;
        pdfDocument.setDefaultPageSize(pageSize);
        setMargins(topMargin, rightMargin, bottomMargin, leftMargin);
    }

    /** Margins in points, for the pages begun from now on. */
    public void setMargins(float topMargin, float rightMargin, float bottomMargin, float leftMargin) {
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
        this.leftMargin = leftMargin;
        pdfDocument.getOpenPdfDocument().setMargins(leftMargin, rightMargin, topMargin, bottomMargin);
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public float getTopMargin() {
        return topMargin;
    }

    private float availableWidth() {
        return pdfDocument.getDefaultPageSize().getWidth() - leftMargin - rightMargin;
    }

    private Document addElement(Element element) {
        pdfDocument.openDocument().add(element);
        return this;
    }

    public Document add(Paragraph paragraph) {
        return addElement(paragraph.toPdf(null));
    }

    public Document add(Table table) {
        return addElement(table.toPdf(availableWidth()));
    }

    public Document add(Image image) {
        return addElement(image.toPdf(availableWidth()));
    }

    public Document add(AreaBreak areaBreak) {
        // OpenPDF's newPage does nothing while the current page is still empty, so two breaks in a
        // row give no blank page here, unlike iText, where each AreaBreak moves on to a new page.
        pdfDocument.openDocument().newPage();
        return this;
    }

    @Override
    public void close() {
        pdfDocument.close();
    }
}
