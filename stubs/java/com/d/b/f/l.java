// Stand-in for iText 5's ColumnText (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.ColumnText.
package com.d.b.f;

import com.d.b.aj;
import com.lowagie.text.pdf.ColumnText;

public class l {

    /** showTextAligned(canvas, alignment, phrase, x, y, rotation): alignment 0 left, 1 centre, 2 right. */
    public static void a(aw canvas, int alignment, aj phrase, float x, float y, float rotation) {
        ColumnText.showTextAligned(canvas.contentByte, alignment, phrase.toOpenPdfPhrase(), x, y, rotation);
    }
}
