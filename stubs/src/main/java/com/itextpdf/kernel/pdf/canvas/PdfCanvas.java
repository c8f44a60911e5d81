// Stand-in for the iText 7 class of the same name (iText is not used here): draws text at
// coordinates on a page, through OpenPDF's content byte.
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.PdfResources;
import com.itextpdf.kernel.pdf.PdfStream;
import com.lowagie.text.pdf.PdfContentByte;

public class PdfCanvas {
    private final PdfContentByte content;

    public PdfCanvas(PdfPage page) {
        content = page.getContentOver();
    }

    public PdfCanvas(PdfStream stream, PdfResources resources, PdfDocument document) {
        content = stream.getContent();
    }

    public PdfContentByte getContent() {
        return content;
    }

    public PdfCanvas beginText() {
        content.beginText();
        return this;
    }

    public PdfCanvas setFontAndSize(PdfFont font, float size) {
        content.setFontAndSize(font.getBaseFont(), size);
        return this;
    }

    public PdfCanvas moveText(double x, double y) {
        content.moveText((float) x, (float) y);
        return this;
    }

    public PdfCanvas showText(String text) {
        content.showText(text);
        return this;
    }

    public PdfCanvas endText() {
        content.endText();
        return this;
    }
}
