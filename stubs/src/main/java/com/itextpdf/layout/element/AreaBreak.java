// Stand-in for the iText 7 class of the same name (iText is not used here): a page break.
package com.itextpdf.layout.element;

import com.itextpdf.layout.property.AreaBreakType;

public class AreaBreak {

    public AreaBreak(AreaBreakType type) {
    }
}
