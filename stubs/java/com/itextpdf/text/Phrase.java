// Stand-in for iText 5's Phrase (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Phrase.
package com.itextpdf.text;

public class Phrase implements Element {

    protected final com.lowagie.text.Phrase phrase;

    protected Phrase(com.lowagie.text.Phrase phrase) {
        this.phrase = phrase;
    }

    /** An empty phrase. */
    public Phrase(float leading) {
        this(new com.lowagie.text.Phrase(leading));
    }

    public Phrase(String string, Font font) {
        this(new com.lowagie.text.Phrase(string, font.font));
    }

    public void setFont(Font font) {
        phrase.setFont(font.font);
    }

    @Override
    public com.lowagie.text.Element toOpenPdf() {
        return phrase;
    }

    /** The OpenPDF phrase (hand-off, not an iText member). */
    public com.lowagie.text.Phrase toOpenPdfPhrase() {
        return phrase;
    }
}
