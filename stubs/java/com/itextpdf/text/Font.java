// Stand-in for iText 5's Font and Font.FontFamily (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Font.
package com.itextpdf.text;

public class Font {

    /** Mapped to OpenPDF's int families. */
    public enum FontFamily {
        TIMES_ROMAN(com.lowagie.text.Font.TIMES_ROMAN),
        UNDEFINED(com.lowagie.text.Font.UNDEFINED);

        final int family;

        FontFamily(int family) {
            this.family = family;
        }
    }

    final com.lowagie.text.Font font;

    /** Style NORMAL 0, BOLD 1, ITALIC 2. */
    public Font(FontFamily family, float size, int style) {
        font = new com.lowagie.text.Font(family.family, size, style);
    }
}
