// Stand-in for iText 5's PdfPageEventHelper (com.itextpdf.text.pdf); dv hands OpenPDF's page events on to it.
package com.d.b.f;

import com.d.b.k;

public class cy {

    /** Called as each page ends, with the writer and the writer's own document (live page number). */
    public void onEndPage(dv writer, k document) {
    }
}
