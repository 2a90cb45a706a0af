// Stand-in for iText 5's Element (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Element.
package com.d.b;

public interface m {

    /** The OpenPDF element this stands for (hand-off, not an iText member). */
    com.lowagie.text.Element toOpenPdf();
}
