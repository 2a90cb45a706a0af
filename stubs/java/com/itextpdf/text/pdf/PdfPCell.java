// Stand-in for iText 5's PdfPCell (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.PdfPCell.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;

public class PdfPCell extends Rectangle {

    /**
     * Wraps an OpenPDF cell (hand-off, not an iText constructor).
     */
    PdfPCell(com.lowagie.text.pdf.PdfPCell cell) {
        super(cell);
    }

    public PdfPCell(Phrase phrase) {
        this(new com.lowagie.text.pdf.PdfPCell(phrase.toOpenPdfPhrase()));
    }

    com.lowagie.text.pdf.PdfPCell cell() {
        return (com.lowagie.text.pdf.PdfPCell) rectangle;
    }

    /** 0 left, 1 centre, 2 right. */
    public void setHorizontalAlignment(int alignment) {
        cell().setHorizontalAlignment(alignment);
    }

    /**
     * Takes only a GrayColor, where iText 5 accepts any BaseColor.
     */
    public void setBackgroundColor(GrayColor color) {
        cell().setBackgroundColor(color.color);
    }

    public void setFixedHeight(float height) {
        cell().setFixedHeight(height);
    }

    public void setUseAscender(boolean useAscender) {
        cell().setUseAscender(useAscender);
    }
}
