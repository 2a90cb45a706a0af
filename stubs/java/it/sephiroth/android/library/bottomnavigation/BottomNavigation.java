// Stand-in for BottomNavigation (it.sephiroth.android.library.bottomnavigation): one button per item of its menu.
package it.sephiroth.android.library.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The menu comes from the app attribute bbn_entries. A tap on an item selects it and tells the
 * item listener with fromUser true; setSelectedIndex(index, animate) selects from code with
 * fromUser false.
 */
public class BottomNavigation extends FrameLayout {

    public interface OnMenuItemSelectionListener {
        void onMenuItemSelect(int itemId, int position, boolean fromUser);

        void onMenuItemReselect(int itemId, int position, boolean fromUser);
    }

    public interface OnMenuChangedListener {
        void onMenuChanged(BottomNavigation parent);
    }

    private final LinearLayout itemContainer;
    private final ArrayList<TextView> itemViews = new ArrayList<TextView>();
    private final ArrayList<Integer> itemIds = new ArrayList<Integer>();
    private final BadgeProvider badgeProvider = new BadgeProvider();
    private int selectedIndex;
    private final int activeColor;
    private final int inactiveColor;
    private OnMenuItemSelectionListener itemListener;

    public BottomNavigation(Context context) {
        this(context, null);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TypedValue primary = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true)
                && primary.type >= TypedValue.TYPE_FIRST_COLOR_INT && primary.type <= TypedValue.TYPE_LAST_COLOR_INT;
        if (getBackground() == null) {
            setBackgroundColor(found ? primary.data : 0xFF37474F);
        }
        // Labels readable on the bar: on a light bar the selected one in the primary colour and the
        // others grey; on a dark bar white and dimmed white.
        int bar = getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : Color.BLACK;
        boolean light = Color.luminance(bar) > 0.5f;
        // Colours come from the theme here; the item colour and background attributes that the
        // library reads from the menu are ignored.
        activeColor = light ? (found ? primary.data : Color.BLACK) : Color.WHITE;
        inactiveColor = light ? 0xFF616161 : 0xB3FFFFFF;
        int menuRes = 0;
        int attr = context.getResources().getIdentifier("bbn_entries", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            menuRes = a.getResourceId(0, 0);
            a.recycle();
        }
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                addItem(context, menu.getItem(i), i);
            }
        }
        updateSelection();
    }

    private void addItem(Context context, MenuItem item, final int position) {
        TextView view = new TextView(context);
        view.setText(item.getTitle());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The icon (24dp) above the label, both within the bar's 56dp.
        float density = context.getResources().getDisplayMetrics().density;
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon.setBounds(0, 0, (int) (24 * density), (int) (24 * density));
        }
        view.setCompoundDrawables(null, icon, null, null);
        view.setCompoundDrawablePadding((int) (2 * density));
        view.setClickable(true);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position, true);
            }
        });
        itemViews.add(view);
        itemIds.add(item.getItemId());
        itemContainer.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    private void select(int index, boolean fromUser) {
        if (index < 0 || index >= itemViews.size()) {
            return;
        }
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        updateSelection();
        if (itemListener != null) {
            if (changed) {
                itemListener.onMenuItemSelect(itemIds.get(index), index, fromUser);
            } else {
                itemListener.onMenuItemReselect(itemIds.get(index), index, fromUser);
            }
        }
    }

    private void updateSelection() {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setSelected(i == selectedIndex);
            itemViews.get(i).setTextColor(i == selectedIndex ? activeColor : inactiveColor);
        }
    }

    public void setSelectedIndex(int index, boolean animate) {
        // The animate flag is ignored, while the library animates the change of selection when it
        // is true.
        select(index, false);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnMenuItemClickListener(OnMenuItemSelectionListener listener) {
        itemListener = listener;
    }

    /** The menu is built in the constructor; the listener is told on the next pass of the main loop. */
    public void setOnMenuChangedListener(final OnMenuChangedListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onMenuChanged(BottomNavigation.this);
            }
        });
    }

    /**
     * Nothing here draws badges, and the provider's set is never filled, whereas the library shows
     * a badge on items the provider marks.
     */
    public BadgeProvider getBadgeProvider() {
        return badgeProvider;
    }
}
