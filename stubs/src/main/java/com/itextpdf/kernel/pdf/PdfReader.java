// Stand-in for the iText 7 class of the same name (iText is not used here): a PDF read through
// OpenPDF, from a URL (as getResource(...).toString() gives) or a file name.
package com.itextpdf.kernel.pdf;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class PdfReader {
    private final com.lowagie.text.pdf.PdfReader pdfReader;

    public PdfReader(String source) throws IOException {
        com.lowagie.text.pdf.PdfReader reader;
        try {
            reader = new com.lowagie.text.pdf.PdfReader(new URL(source));
        } catch (MalformedURLException e) {
            reader = new com.lowagie.text.pdf.PdfReader(source);
        }
        pdfReader = reader;
    }

    com.lowagie.text.pdf.PdfReader getPdfReader() {
        return pdfReader;
    }
}
