// Stand-in for iText 5's GrayColor (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.GrayColor.
package com.d.b.f;

import com.lowagie.text.pdf.GrayColor;

public class w {

    final GrayColor color;

    /** GrayColor(gray): 0 black to 1 white. */
    public w(float gray) {
        color = new GrayColor(gray);
    }
}
