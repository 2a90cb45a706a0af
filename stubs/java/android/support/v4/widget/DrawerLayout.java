// Stand-in for the support library's DrawerLayout (android.support.v4.widget), a FrameLayout whose start/end-gravity children are drawers.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the drawer child with that gravity. */
    public void openDrawer(int gravity) {
        // Only visibility changes here, with no slide animation, and a gravity that matches no
        // drawer is ignored, unlike the support library, which throws IllegalArgumentException.
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerSide(child) == side) {
                child.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Hides every drawer child. */
    public void closeDrawers() {
        // Drawers are hidden at once with GONE in this stub, where the support library slides them
        // shut.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerSide(child) != 0) {
                child.setVisibility(View.GONE);
            }
        }
    }

    private int drawerSide(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (!(lp instanceof FrameLayout.LayoutParams) || ((FrameLayout.LayoutParams) lp).gravity == -1) {
            return 0;
        }
        int side = Gravity.getAbsoluteGravity(((FrameLayout.LayoutParams) lp).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (drawerSide(child) != 0) {
            // Drawers start closed.
            child.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A tap beside an open drawer closes it, as on the scrim of the real widget.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean open = false;
            boolean inside = false;
            Rect r = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (drawerSide(child) != 0 && child.getVisibility() == View.VISIBLE) {
                    open = true;
                    child.getHitRect(r);
                    inside |= r.contains((int) ev.getX(), (int) ev.getY());
                }
            }
            if (open && !inside) {
                closeDrawers();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
