// Stand-in for iText 5's Paragraph (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Paragraph.
package com.d.b;

import com.lowagie.text.Paragraph;

public class ai extends aj {

    public ai() {
        super(new Paragraph());
    }

    public ai(String string) {
        super(new Paragraph(string));
    }

    public ai(String string, p font) {
        super(new Paragraph(string, font.font));
    }

    /** setAlignment(alignment): Element.ALIGN_LEFT 0, ALIGN_CENTER 1, ALIGN_RIGHT 2. */
    public void a(int alignment) {
        ((Paragraph) phrase).setAlignment(alignment);
    }

    /** add(element). */
    public boolean a(m element) {
        return phrase.add(element.toOpenPdf());
    }
}
