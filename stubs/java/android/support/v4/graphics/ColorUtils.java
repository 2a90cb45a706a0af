// Stand-in for the support library's ColorUtils (android.support.v4.graphics), plain colour arithmetic.
package android.support.v4.graphics;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour with its alpha byte replaced. */
    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
