// Stand-in for iText 5's Image (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Image.
package com.d.b;

import com.lowagie.text.Image;

import java.io.IOException;

public class s extends ah {

    private s(Image image) {
        super(image);
    }

    /** getInstance(byte[]): a JPEG, PNG, GIF, BMP or TIFF image. */
    public static s a(byte[] imgb) throws IOException {
        return new s(Image.getInstance(imgb));
    }

    /** scalePercent(percent). */
    public void a(float percent) {
        ((Image) rectangle).scalePercent(percent);
    }

    /** setAlignment(alignment): Image.LEFT 0, MIDDLE 1, RIGHT 2. */
    public void a(int alignment) {
        ((Image) rectangle).setAlignment(alignment);
    }
}
