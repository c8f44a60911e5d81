// Stand-in for the iText 7 class of the same name (iText is not used here): the page sizes used.
package com.itextpdf.kernel.geom;

public class PageSize extends Rectangle {
    public static final PageSize A4 = new PageSize(595, 842);
    public static final PageSize LETTER = new PageSize(612, 792);

    public PageSize(float width, float height) {
        super(0, 0, width, height);
    }
}
