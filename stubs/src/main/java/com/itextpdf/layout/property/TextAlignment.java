// Stand-in for the iText 7 enum of the same name (iText is not used here).
package com.itextpdf.layout.property;

import com.lowagie.text.Element;

public enum TextAlignment {
    LEFT(Element.ALIGN_LEFT), CENTER(Element.ALIGN_CENTER), RIGHT(Element.ALIGN_RIGHT);

    private final int pdfAlignment;

    TextAlignment(int pdfAlignment) {
        this.pdfAlignment = pdfAlignment;
    }

    /** The matching OpenPDF alignment. */
    public int getPdfAlignment() {
        return pdfAlignment;
    }
}
