// Stand-in for iText 5's DocumentException (com.itextpdf.text), carrying OpenPDF's com.lowagie.text.DocumentException.
package com.itextpdf.text;

public class DocumentException extends Exception {

    public DocumentException(Exception ex) {
        super(ex.getMessage(), ex);
    }
}
