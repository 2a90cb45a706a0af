// Stand-in for iText 5's PdfContentByte (com.itextpdf.text.pdf), handing on to OpenPDF's com.lowagie.text.pdf.PdfContentByte.
package com.itextpdf.text.pdf;

public class PdfContentByte {

    final com.lowagie.text.pdf.PdfContentByte contentByte;

    PdfContentByte(com.lowagie.text.pdf.PdfContentByte contentByte) {
        this.contentByte = contentByte;
    }
}
