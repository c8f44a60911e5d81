// Stand-in for the iText 7 class of the same name (iText is not used here): a paragraph of plain
// strings, Text runs and inner paragraphs, laid out by OpenPDF.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.property.TextAlignment;
import com.lowagie.text.Chunk;
import com.lowagie.text.Phrase;

import java.util.ArrayList;
import java.util.List;

public class Paragraph {
    private static final float DEFAULT_FONT_SIZE = 12;
    private final List<Object> parts = new ArrayList<>();
    private PdfFont font;
    private Float fontSize;
    private TextAlignment textAlignment;
    private Float fixedLeading;

    public Paragraph() {
    }

    public Paragraph(String text) {
        parts.add(text);
    }

    public Paragraph add(String text) {
        parts.add(text);
        return this;
    }

    public Paragraph add(Text text) {
        parts.add(text);
        return this;
    }

    /** The inner paragraph's parts flow inline, with its own font and size where it has them. */
    public Paragraph add(Paragraph paragraph) {
        parts.add(paragraph);
        return this;
    }

    public Paragraph setFont(PdfFont font) {
        this.font = font;
        return this;
    }

    public Paragraph setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public Paragraph setTextAlignment(TextAlignment textAlignment) {
        this.textAlignment = textAlignment;
        return this;
    }

    public Paragraph setFixedLeading(float leading) {
        this.fixedLeading = leading;
        return this;
    }

    /**
     * The OpenPDF paragraph, built when it is laid out, so settings made after the parts were
     * added count. The alignment given is used when the paragraph has none of its own.
     */
    public com.lowagie.text.Paragraph toPdf(TextAlignment outerAlignment) {
        com.lowagie.text.Paragraph result = new com.lowagie.text.Paragraph();
        addParts(result, null, DEFAULT_FONT_SIZE);
        if (fixedLeading != null) {
            result.setLeading(fixedLeading);
        } else {
            result.setLeading(0, 1.2f);
        }
        TextAlignment alignment = textAlignment != null ? textAlignment : outerAlignment;
        if (alignment != null) {
            result.setAlignment(alignment.getPdfAlignment());
        }
        return result;
    }

    private void addParts(Phrase target, PdfFont outerFont, float outerSize) {
        PdfFont partFont = font != null ? font : outerFont;
        float partSize = fontSize != null ? fontSize : outerSize;
        for (Object part : parts) {
            if (part instanceof Text) {
                target.add(((Text) part).toPdf(partFont, partSize));
            } else if (part instanceof Paragraph) {
                ((Paragraph) part).addParts(target, partFont, partSize);
            } else {
                target.add(new Chunk((String) part, Text.pdfFont(partFont, partSize)));
            }
        }
    }
}
