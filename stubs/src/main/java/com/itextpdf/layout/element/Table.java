// Stand-in for the iText 7 class of the same name (iText is not used here): a table of header
// cells and body cells, laid out by OpenPDF as a PdfPTable whose header rows repeat on each page.
package com.itextpdf.layout.element;

import com.itextpdf.layout.property.HorizontalAlignment;
import com.itextpdf.layout.property.UnitValue;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Table {
    private final float[] columnWidths;
    private final List<Cell> headerCells = new ArrayList<>();
    private final List<Cell> cells = new ArrayList<>();
    private Float fixedWidth;
    private float widthPercent = 100;
    private HorizontalAlignment horizontalAlignment;

    /** Columns of equal width. */
    public Table(int numColumns) {
        this(equalWidths(numColumns));
    }

    /** Columns in the proportions given. */
    public Table(float[] columnWidths) {
        this.columnWidths = columnWidths.clone();
    }

    private static float[] equalWidths(int numColumns) {
        float[] widths = new float[numColumns];
        Arrays.fill(widths, 1);
        return widths;
    }

    public Table addHeaderCell(Cell cell) {
        headerCells.add(cell);
        return this;
    }

    public Table addCell(Cell cell) {
        cells.add(cell);
        return this;
    }

    /** A width in points. */
    public Table setWidth(float width) {
        fixedWidth = width;
        return this;
    }

    /** A width in percent of the space it is laid out in. */
    public Table setWidth(UnitValue width) {
        fixedWidth = null;
        widthPercent = width.getPercent();
        return this;
    }

    public Table setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        return this;
    }

    /** The OpenPDF table, sized for the available width in points. */
    public PdfPTable toPdf(float availableWidth) {
        PdfPTable table = new PdfPTable(columnWidths);
        table.setTotalWidth(fixedWidth != null ? fixedWidth : availableWidth * widthPercent / 100);
        table.setLockedWidth(true);
        if (horizontalAlignment == HorizontalAlignment.CENTER) {
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
        }
        int headerSpan = 0;
        for (Cell cell : headerCells) {
            table.addCell(cell.toPdf());
            headerSpan += cell.getColspan();
        }
        // A table of header cells alone is laid out as plain rows.
        if (!cells.isEmpty()) {
            table.setHeaderRows((headerSpan + columnWidths.length - 1) / columnWidths.length);
        }
        for (Cell cell : cells) {
            table.addCell(cell.toPdf());
        }
        table.completeRow();
        return table;
    }
}
