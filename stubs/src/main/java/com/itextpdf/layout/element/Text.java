// Stand-in for the iText 7 class of the same name (iText is not used here): a run of text with its
// own font, size and rise, laid out by OpenPDF as a Chunk.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.font.PdfFont;
import com.lowagie.text.Chunk;
import com.lowagie.text.Font;

public class Text {
    private final String text;
    private PdfFont font;
    private Float fontSize;
    private float textRise;

    public Text(String text) {
        this.text = text;
    }

    public Text setFont(PdfFont font) {
        this.font = font;
        return this;
    }

    public Text setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public Text setTextRise(float textRise) {
        this.textRise = textRise;
        return this;
    }

    /** The OpenPDF chunk; a font or size not set here is the enclosing paragraph's. */
    Chunk toPdf(PdfFont outerFont, float outerSize) {
        Chunk chunk = new Chunk(text, pdfFont(font != null ? font : outerFont, fontSize != null ? fontSize : outerSize));
        chunk.setTextRise(textRise);
        return chunk;
    }

    /** The OpenPDF font of the given font and size; no font means Helvetica. */
    static Font pdfFont(PdfFont font, float size) {
        return font == null ? new Font(Font.HELVETICA, size) : new Font(font.getBaseFont(), size);
    }
}
