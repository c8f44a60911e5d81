// Stand-in for the iText 7 class of the same name (iText is not used here): a loaded image.
package com.itextpdf.io.image;

public class ImageData {
    private final com.lowagie.text.Image pdfImage;

    ImageData(com.lowagie.text.Image pdfImage) {
        this.pdfImage = pdfImage;
    }

    public com.lowagie.text.Image getPdfImage() {
        return pdfImage;
    }
}
