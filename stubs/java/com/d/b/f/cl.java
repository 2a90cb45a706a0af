// Stand-in for iText 5's PdfPCell (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.PdfPCell.
package com.d.b.f;

import com.d.b.ah;
import com.d.b.aj;
import com.lowagie.text.pdf.PdfPCell;

public class cl extends ah {

    cl(PdfPCell cell) {
        super(cell);
    }

    /** PdfPCell(phrase). */
    public cl(aj phrase) {
        this(new PdfPCell(phrase.toOpenPdfPhrase()));
    }

    PdfPCell cell() {
        return (PdfPCell) rectangle;
    }

    /** setHorizontalAlignment(alignment): 0 left, 1 centre, 2 right. */
    public void a(int alignment) {
        cell().setHorizontalAlignment(alignment);
    }

    /** setBackgroundColor(color). */
    public void a(w color) {
        cell().setBackgroundColor(color.color);
    }

    /** setFixedHeight(height). */
    public void c(float height) {
        cell().setFixedHeight(height);
    }

    /** setUseAscender(useAscender). */
    public void a(boolean useAscender) {
        cell().setUseAscender(useAscender);
    }
}
