// Stand-in for the iText 7 class of the same name (iText is not used here): the file a PDF is
// written to.
package com.itextpdf.kernel.pdf;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class PdfWriter {
    private final OutputStream outputStream;

    public PdfWriter(String filename) throws FileNotFoundException {
        outputStream = new FileOutputStream(filename);
    }

    /** Accepted and ignored: OpenPDF writes each resource once as it is. */
    public PdfWriter setSmartMode(boolean smartMode) {
        return this;
    }

    OutputStream getOutputStream() {
        return outputStream;
    }
}
