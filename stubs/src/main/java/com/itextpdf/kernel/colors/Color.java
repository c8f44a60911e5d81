// Stand-in for the iText 7 class of the same name (iText is not used here): a colour, kept as an
// AWT colour for OpenPDF.
package com.itextpdf.kernel.colors;

public class Color {
    private final java.awt.Color awtColor;

    Color(int red, int green, int blue) {
        awtColor = new java.awt.Color(red, green, blue);
    }

    public java.awt.Color getAwtColor() {
        return awtColor;
    }
}
