// Stand-in for iText 5's PdfPTable (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.PdfPTable.
package com.itextpdf.text.pdf;

import com.lowagie.text.Element;

public class PdfPTable implements com.itextpdf.text.Element {

    private final com.lowagie.text.pdf.PdfPTable table;

    public PdfPTable(float[] relativeWidths) {
        table = new com.lowagie.text.pdf.PdfPTable(relativeWidths);
    }

    public void setWidthPercentage(float percent) {
        table.setWidthPercentage(percent);
    }

    /**
     * Gives a new wrapper on each call; iText returns one same object.
     */
    public PdfPCell getDefaultCell() {
        return new PdfPCell(table.getDefaultCell());
    }

    public void addCell(PdfPCell cell) {
        table.addCell(cell.cell());
    }

    @Override
    public Element toOpenPdf() {
        return table;
    }
}
