// Stand-in for iText 5's PdfContentByte (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.PdfContentByte.
package com.d.b.f;

import com.lowagie.text.pdf.PdfContentByte;

public class aw {

    final PdfContentByte contentByte;

    aw(PdfContentByte contentByte) {
        this.contentByte = contentByte;
    }
}
