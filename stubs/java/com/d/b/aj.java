// Stand-in for iText 5's Phrase (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Phrase.
package com.d.b;

import com.lowagie.text.Phrase;

public class aj implements m {

    protected final Phrase phrase;

    protected aj(Phrase phrase) {
        this.phrase = phrase;
    }

    /** Phrase(leading): an empty phrase. */
    public aj(float leading) {
        this(new Phrase(leading));
    }

    /** Phrase(string, font). */
    public aj(String string, p font) {
        this(new Phrase(string, font.font));
    }

    /** setFont(font). */
    public void a(p font) {
        phrase.setFont(font.font);
    }

    @Override
    public com.lowagie.text.Element toOpenPdf() {
        return phrase;
    }

    /** The OpenPDF phrase (hand-off, not an iText member). */
    public Phrase toOpenPdfPhrase() {
        return phrase;
    }
}
