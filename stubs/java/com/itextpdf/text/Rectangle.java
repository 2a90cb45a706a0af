// Stand-in for iText 5's Rectangle (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Rectangle.
package com.itextpdf.text;

public class Rectangle implements Element {

    protected final com.lowagie.text.Rectangle rectangle;

    /** Wraps an OpenPDF rectangle (hand-off, not an iText member). */
    public Rectangle(com.lowagie.text.Rectangle rectangle) {
        this.rectangle = rectangle;
    }

    public float getWidth() {
        return rectangle.getWidth();
    }

    @Override
    public com.lowagie.text.Element toOpenPdf() {
        return rectangle;
    }
}
