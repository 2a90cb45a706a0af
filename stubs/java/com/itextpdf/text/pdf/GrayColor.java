// Stand-in for iText 5's GrayColor (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.GrayColor.
package com.itextpdf.text.pdf;

public class GrayColor {

    final com.lowagie.text.pdf.GrayColor color;

    /** 0 black to 1 white. */
    public GrayColor(float gray) {
        color = new com.lowagie.text.pdf.GrayColor(gray);
    }
}
