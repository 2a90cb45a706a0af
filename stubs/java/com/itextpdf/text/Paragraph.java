// Stand-in for iText 5's Paragraph (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Paragraph.
package com.itextpdf.text;

public class Paragraph extends Phrase {

    public Paragraph() {
        super(new com.lowagie.text.Paragraph());
    }

    public Paragraph(String string) {
        super(new com.lowagie.text.Paragraph(string));
    }

    public Paragraph(String string, Font font) {
        super(new com.lowagie.text.Paragraph(string, font.font));
    }

    /** Element.ALIGN_LEFT 0, ALIGN_CENTER 1, ALIGN_RIGHT 2. */
    public void setAlignment(int alignment) {
        ((com.lowagie.text.Paragraph) phrase).setAlignment(alignment);
    }

    public boolean add(Element element) {
        return phrase.add(element.toOpenPdf());
    }
}
