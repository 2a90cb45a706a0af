// Stand-in for RainbowTextView (com.hanks.htextview.rainbow): a TextView whose paint carries a rainbow LinearGradient shader.
package com.hanks.htextview.rainbow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class RainbowTextView extends TextView {

    private static final int[] COLORS = {
            Color.RED, Color.rgb(0xFF, 0xA5, 0x00), Color.YELLOW, Color.GREEN,
            Color.BLUE, Color.rgb(0x4B, 0x00, 0x82), Color.rgb(0xEE, 0x82, 0xEE)
    };

    public RainbowTextView(Context context) {
        this(context, null);
    }

    public RainbowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            // Set once for each width and never moved, unlike the library's view, whose gradient
            // keeps sliding along the text.
            getPaint().setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.MIRROR));
        }
    }
}
