// Stand-in for the iText 7 class of the same name (iText is not used here): reads an image file
// through OpenPDF.
package com.itextpdf.io.image;

import java.io.IOException;

public class ImageDataFactory {

    public static ImageData create(String filename) throws IOException {
        try {
            return new ImageData(com.lowagie.text.Image.getInstance(filename));
        } catch (RuntimeException e) {
            throw new IOException(filename + ": " + e.getMessage(), e);
        }
    }
}
