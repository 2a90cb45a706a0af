// Stand-in for iText 5's Element (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Element.
package com.itextpdf.text;

public interface Element {

    /** The OpenPDF element this stands for (hand-off, not an iText member). */
    com.lowagie.text.Element toOpenPdf();
}
