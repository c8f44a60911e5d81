// Stand-in for the iText 7 class of the same name (iText is not used here): the named colours used.
package com.itextpdf.kernel.colors;

public class ColorConstants {
    public static final Color LIGHT_GRAY = new DeviceRgb(192, 192, 192);
}
