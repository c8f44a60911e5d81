// Stand-in for the iText 7 class of the same name (iText is not used here): a standard PDF font,
// handed on to OpenPDF's BaseFont.
package com.itextpdf.kernel.font;

import com.lowagie.text.pdf.BaseFont;

public class PdfFont {
    private final BaseFont baseFont;

    PdfFont(BaseFont baseFont) {
        this.baseFont = baseFont;
    }

    public BaseFont getBaseFont() {
        return baseFont;
    }
}
