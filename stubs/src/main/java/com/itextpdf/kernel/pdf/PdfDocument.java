// Stand-in for the iText 7 class of the same name (iText is not used here): a PDF being written
// through OpenPDF. Made from a PdfReader too, it starts from the reader's pages. Handlers for
// PdfDocumentEvent.INSERT_PAGE are called for each page begun after they were registered.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.events.IEventHandler;
import com.itextpdf.kernel.events.PdfDocumentEvent;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.geom.Rectangle;
import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    private final Document document = new Document();
    private final com.lowagie.text.pdf.PdfWriter writer;
    private final List<IEventHandler> insertPageHandlers = new ArrayList<>();
    private List<IEventHandler> handlersOfPage = new ArrayList<>();
    private Rectangle defaultPageSize = PageSize.A4;
    private PdfPage firstPage;
    private PdfPage currentPage;

    public PdfDocument(PdfWriter writer) {
        this.writer = com.lowagie.text.pdf.PdfWriter.getInstance(document, writer.getOutputStream());
        this.writer.setPageEvent(new PdfPageEventHelper() {
            @Override
            public void onStartPage(com.lowagie.text.pdf.PdfWriter pdfWriter, Document pdfDocument) {
                com.lowagie.text.Rectangle size = pdfDocument.getPageSize();
                currentPage = new PdfPage(pdfWriter, pdfWriter.getPageNumber(), new Rectangle(0, 0, size.getWidth(), size.getHeight()));
                if (firstPage == null) {
                    firstPage = currentPage;
                }
                handlersOfPage = new ArrayList<>(insertPageHandlers);
            }

            // The handlers draw when the page is finished, on the streams under and over it.
            @Override
            public void onEndPage(com.lowagie.text.pdf.PdfWriter pdfWriter, Document pdfDocument) {
                for (IEventHandler handler : handlersOfPage) {
                    handler.handleEvent(new PdfDocumentEvent(PdfDocumentEvent.INSERT_PAGE, PdfDocument.this, currentPage));
                }
            }
        });
    }

    public PdfDocument(PdfReader reader, PdfWriter writer) {
        this(writer);
        com.lowagie.text.pdf.PdfReader template = reader.getPdfReader();
        for (int i = 1; i <= template.getNumberOfPages(); i++) {
            document.setPageSize(template.getPageSize(i));
            if (i == 1) {
                document.open();
            } else {
                document.newPage();
            }
            this.writer.getDirectContentUnder().addTemplate(this.writer.getImportedPage(template, i), 0, 0);
        }
    }

    public void addEventHandler(String type, IEventHandler handler) {
        if (PdfDocumentEvent.INSERT_PAGE.equals(type)) {
            insertPageHandlers.add(handler);
        }
    }

    public Rectangle getDefaultPageSize() {
        return defaultPageSize;
    }

    /** The size of the pages begun from now on. */
    public void setDefaultPageSize(Rectangle pageSize) {
        defaultPageSize = pageSize;
        document.setPageSize(new com.lowagie.text.Rectangle(pageSize.getWidth(), pageSize.getHeight()));
    }

    public PdfPage getFirstPage() {
        openDocument();
        return firstPage;
    }

    public int getPageNumber(PdfPage page) {
        return page.getNumber();
    }

    /** The OpenPDF document that content is laid out in, as it is. */
    public Document getOpenPdfDocument() {
        return document;
    }

    /** The OpenPDF document that content is laid out in, opened on its first page when needed. */
    public Document openDocument() {
        if (!document.isOpen()) {
            document.open();
        }
        return document;
    }

    public void close() {
        openDocument();
        // An empty document still gets its one page.
        writer.setPageEmpty(false);
        document.close();
    }
}
