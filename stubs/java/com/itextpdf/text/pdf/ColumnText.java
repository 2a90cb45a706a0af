// Stand-in for iText 5's ColumnText (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.ColumnText.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Phrase;

public class ColumnText {

    /** Alignment 0 left, 1 centre, 2 right. */
    public static void showTextAligned(PdfContentByte canvas, int alignment, Phrase phrase, float x, float y, float rotation) {
        com.lowagie.text.pdf.ColumnText.showTextAligned(canvas.contentByte, alignment, phrase.toOpenPdfPhrase(), x, y, rotation);
    }
}
