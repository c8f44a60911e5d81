// Stand-in for the iText 7 class of the same name (iText is not used here): only "no border".
package com.itextpdf.layout.borders;

public class Border {
    public static final Border NO_BORDER = new Border();

    private Border() {
    }
}
