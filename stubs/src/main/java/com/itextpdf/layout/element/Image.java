// Stand-in for the iText 7 class of the same name (iText is not used here): an image in the page
// flow, shrunk to the available width when it is wider.
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;

public class Image {
    private final ImageData imageData;

    public Image(ImageData imageData) {
        this.imageData = imageData;
    }

    public com.lowagie.text.Image toPdf(float availableWidth) {
        com.lowagie.text.Image image = com.lowagie.text.Image.getInstance(imageData.getPdfImage());
        if (image.getWidth() > availableWidth) {
            image.scaleToFit(availableWidth, image.getHeight() * availableWidth / image.getWidth());
        }
        return image;
    }
}
