// Stand-in for the iText 7 class of the same name (iText is not used here): a table cell, laid
// out by OpenPDF as a PdfPCell.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.property.TextAlignment;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;

import java.util.ArrayList;
import java.util.List;

public class Cell {
    private final int rowspan;
    private final int colspan;
    private final List<Paragraph> content = new ArrayList<>();
    private TextAlignment textAlignment;
    private Color backgroundColor;
    private Border border;

    public Cell() {
        this(1, 1);
    }

    public Cell(int rowspan, int colspan) {
        this.rowspan = rowspan;
        this.colspan = colspan;
    }

    public Cell add(Paragraph paragraph) {
        content.add(paragraph);
        return this;
    }

    public Cell setTextAlignment(TextAlignment textAlignment) {
        this.textAlignment = textAlignment;
        return this;
    }

    public Cell setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Cell setBorder(Border border) {
        this.border = border;
        return this;
    }

    int getColspan() {
        return colspan;
    }

    PdfPCell toPdf() {
        PdfPCell cell = new PdfPCell();
        cell.setRowspan(rowspan);
        cell.setColspan(colspan);
        for (Paragraph paragraph : content) {
            cell.addElement(paragraph.toPdf(textAlignment));
        }
        if (backgroundColor != null) {
            cell.setBackgroundColor(backgroundColor.getAwtColor());
        }
        if (border == Border.NO_BORDER) {
            cell.setBorder(Rectangle.NO_BORDER);
        }
        // The bottom padding is fixed at 5 points here, while iText 7 pads each side of a cell by
        // 2 points by default.
        cell.setPaddingBottom(5);
        return cell;
    }
}
