// Stand-in for the iText 7 class of the same name (iText is not used here): the event raised for
// each page that a document adds.
package com.itextpdf.kernel.events;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;

public class PdfDocumentEvent extends Event {
    public static final String INSERT_PAGE = "InsertPdfPage";
    private final PdfDocument document;
    private final PdfPage page;

    public PdfDocumentEvent(String type, PdfDocument document, PdfPage page) {
        super(type);
        this.document = document;
        this.page = page;
    }

    public PdfDocument getDocument() {
        return document;
    }

    public PdfPage getPage() {
        return page;
    }
}
