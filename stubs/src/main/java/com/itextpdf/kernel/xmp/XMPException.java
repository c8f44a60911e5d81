// Stand-in for the iText 7 class of the same name (iText is not used here): the checked exception
// that the PDF writers declare.
package com.itextpdf.kernel.xmp;

public class XMPException extends Exception {

    public XMPException(String message) {
        super(message);
    }
}
