// Stand-in for the iText 7 class of the same name (iText is not used here): a width in percent.
package com.itextpdf.layout.property;

public class UnitValue {
    private final float percent;

    private UnitValue(float percent) {
        this.percent = percent;
    }

    public static UnitValue createPercentValue(float value) {
        return new UnitValue(value);
    }

    public float getPercent() {
        return percent;
    }
}
