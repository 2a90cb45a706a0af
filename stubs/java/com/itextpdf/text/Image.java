// Stand-in for iText 5's Image (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Image.
package com.itextpdf.text;

import java.io.IOException;

public class Image extends Rectangle {

    private Image(com.lowagie.text.Image image) {
        super(image);
    }

    /** A JPEG, PNG, GIF, BMP or TIFF image. */
    public static Image getInstance(byte[] imgb) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(imgb));
    }

    public void scalePercent(float percent) {
        ((com.lowagie.text.Image) rectangle).scalePercent(percent);
    }

    /** Image.LEFT 0, MIDDLE 1, RIGHT 2. */
    public void setAlignment(int alignment) {
        ((com.lowagie.text.Image) rectangle).setAlignment(alignment);
    }
}
