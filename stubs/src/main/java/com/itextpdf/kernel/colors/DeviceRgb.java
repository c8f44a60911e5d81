// Stand-in for the iText 7 class of the same name (iText is not used here): an RGB colour.
package com.itextpdf.kernel.colors;

public class DeviceRgb extends Color {

    public DeviceRgb(int red, int green, int blue) {
        super(red, green, blue);
    }
}
