// Stand-in for the iText 7 class of the same name (iText is not used here): a content stream of a
// page, as OpenPDF's content byte.
package com.itextpdf.kernel.pdf;

import com.lowagie.text.pdf.PdfContentByte;

public class PdfStream {
    private final PdfContentByte content;

    PdfStream(PdfContentByte content) {
        this.content = content;
    }

    public PdfContentByte getContent() {
        return content;
    }
}
