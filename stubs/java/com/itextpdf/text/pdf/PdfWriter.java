// Stand-in for iText 5's PdfWriter (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.PdfWriter.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

import java.io.OutputStream;

public class PdfWriter {

    private final com.lowagie.text.pdf.PdfWriter writer;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer) {
        this.writer = writer;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws com.itextpdf.text.DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document.toOpenPdf(), os));
        } catch (com.lowagie.text.DocumentException e) {
            throw new com.itextpdf.text.DocumentException(e);
        }
    }

    /**
     * OpenPDF's end-of-page event is handed to event.onEndPage with this writer and the document
     * OpenPDF passes (its PdfDocument, which holds the live page number).
     */
    public void setPageEvent(final PdfPageEventHelper event) {
        writer.setPageEvent(new com.lowagie.text.pdf.PdfPageEventHelper() {
            @Override
            public void onEndPage(com.lowagie.text.pdf.PdfWriter pdfWriter, com.lowagie.text.Document document) {
                event.onEndPage(PdfWriter.this, new Document(document));
            }
        });
    }

    public PdfContentByte getDirectContent() {
        return new PdfContentByte(writer.getDirectContent());
    }
}
