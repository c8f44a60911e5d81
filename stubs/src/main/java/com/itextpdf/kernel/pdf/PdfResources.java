// Stand-in for the iText 7 class of the same name (iText is not used here): OpenPDF keeps a page's
// resources itself, so this carries nothing.
package com.itextpdf.kernel.pdf;

public class PdfResources {
}
