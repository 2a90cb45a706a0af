// Stand-in for iText 5's Font and Font.FontFamily (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Font.
package com.d.b;

import com.lowagie.text.Font;

public class p {

    /** Font.FontFamily, mapped to OpenPDF's int families. */
    public enum a_2 {
        TIMES_ROMAN(Font.TIMES_ROMAN),
        UNDEFINED(Font.UNDEFINED);

        final int family;

        a_2(int family) {
            this.family = family;
        }
    }

    final Font font;

    /** Font(family, size, style): style NORMAL 0, BOLD 1, ITALIC 2. */
    public p(a_2 family, float size, int style) {
        font = new Font(family.family, size, style);
    }
}
