// Stand-in for the iText 7 class of the same name (iText is not used here): makes the standard
// fonts ("Times-Roman", "Times-Bold", "Helvetica", "Courier", ...) through OpenPDF, in the
// Windows-1252 encoding so that Spanish accents print.
package com.itextpdf.kernel.font;

import com.lowagie.text.pdf.BaseFont;

import java.io.IOException;

public class PdfFontFactory {

    public static PdfFont createFont(String fontProgram) throws IOException {
        try {
            return new PdfFont(BaseFont.createFont(fontProgram, BaseFont.CP1252, BaseFont.NOT_EMBEDDED));
        } catch (RuntimeException e) {
            throw new IOException("Font " + fontProgram + ": " + e.getMessage(), e);
        }
    }
}
