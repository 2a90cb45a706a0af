// Stand-in for iText 5's PdfPageEventHelper (com.itextpdf.text.pdf); PdfWriter hands OpenPDF's page events on to it.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

public class PdfPageEventHelper {

    /** Called as each page ends, with the writer and the writer's own document (live page number). */
    public void onEndPage(PdfWriter writer, Document document) {
    }
}
