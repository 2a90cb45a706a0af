// Stand-in for FancyButton (mehdi.sakout.fancybuttons): a clickable LinearLayout showing the text of its app:fb_text attribute.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    private final TextView textView;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // Only fb_text is read, unlike the library, which also applies attributes such as
            // fb_defaultColor, fb_radius and fb_iconResource.
            int attr = context.getResources().getIdentifier("fb_text", "attr", context.getPackageName());
            if (attr != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
                CharSequence text = a.getText(0);
                a.recycle();
                if (text != null) {
                    textView.setText(text);
                }
            }
        }
    }
}
