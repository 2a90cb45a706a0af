// Stand-in for iText 5's PdfPTable (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.PdfPTable.
package com.d.b.f;

import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;

public class cp implements com.d.b.m {

    private final PdfPTable table;

    /** PdfPTable(relativeWidths). */
    public cp(float[] relativeWidths) {
        table = new PdfPTable(relativeWidths);
    }

    /** setWidthPercentage(percent). */
    public void b(float percent) {
        table.setWidthPercentage(percent);
    }

    /** getDefaultCell(). */
    public cl i() {
        return new cl(table.getDefaultCell());
    }

    /** addCell(cell). */
    public void a(cl cell) {
        table.addCell(cell.cell());
    }

    @Override
    public Element toOpenPdf() {
        return table;
    }
}
