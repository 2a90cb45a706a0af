// Stand-in for iText 5's Rectangle and PageSize (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Rectangle.
package com.d.b;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

public class ah implements m {

    /** PageSize.A4. */
    public static final ah k = new ah(PageSize.A4);

    protected final Rectangle rectangle;

    /** Wraps an OpenPDF rectangle (hand-off, not an iText member). */
    public ah(Rectangle rectangle) {
        this.rectangle = rectangle;
    }

    /** getWidth(). */
    public float ac() {
        return rectangle.getWidth();
    }

    @Override
    public com.lowagie.text.Element toOpenPdf() {
        return rectangle;
    }
}
