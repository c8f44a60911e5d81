// Stand-in for the iText 7 enum of the same name (iText is not used here).
package com.itextpdf.layout.property;

public enum HorizontalAlignment {
    CENTER
}
