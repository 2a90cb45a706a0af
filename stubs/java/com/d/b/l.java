// Stand-in for iText 5's DocumentException (com.itextpdf.text), carrying OpenPDF's com.lowagie.text.DocumentException.
package com.d.b;

public class l extends Exception {

    public l(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
