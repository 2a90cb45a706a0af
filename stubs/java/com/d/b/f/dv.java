// Stand-in for iText 5's PdfWriter (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.PdfWriter.
package com.d.b.f;

import com.d.b.k;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.io.OutputStream;

public class dv {

    private final PdfWriter writer;

    private dv(PdfWriter writer) {
        this.writer = writer;
    }

    /** getInstance(document, os). */
    public static dv a(k document, OutputStream os) throws com.d.b.l {
        try {
            return new dv(PdfWriter.getInstance(document.toOpenPdf(), os));
        } catch (DocumentException e) {
            throw new com.d.b.l(e);
        }
    }

    /**
     * setPageEvent(event): OpenPDF's end-of-page event is handed to event.onEndPage with this
     * writer and the document OpenPDF passes (its PdfDocument, which holds the live page number).
     */
    public void a(final cy event) {
        writer.setPageEvent(new PdfPageEventHelper() {
            @Override
            public void onEndPage(PdfWriter pdfWriter, Document document) {
                event.onEndPage(dv.this, new k(document));
            }
        });
    }

    /** getDirectContent(). */
    public aw g() {
        return new aw(writer.getDirectContent());
    }
}
