// Stand-in for the support library's ViewPager (android.support.v4.view): hosts the adapter's pages and shows the current one.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private Object[] items = new Object[0];
    private int currentItem;
    private int offscreenLimit = 1;
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.pager = null;
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null) {
                    adapter.destroyItem(this, i, items[i]);
                }
            }
            adapter.finishUpdate(this);
        }
        adapter = newAdapter;
        items = new Object[0];
        currentItem = 0;
        if (adapter != null) {
            adapter.pager = this;
            populate();
        }
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    public void setCurrentItem(int item) {
        select(item);
    }

    /**
     * The smoothScroll flag is ignored. This stub never scrolls or animates; it only switches
     * which page is visible.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        select(item);
    }

    /**
     * In this stub only onPageSelected is ever called. There is no swiping, so onPageScrolled and
     * onPageScrollStateChanged never fire, unlike the library's ViewPager.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void select(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    /** Called by the adapter's notifyDataSetChanged: moves, keeps or drops each page by getItemPosition. */
    void dataSetChanged() {
        int count = adapter.getCount();
        Object[] moved = new Object[count];
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                continue;
            }
            int pos = adapter.getItemPosition(items[i]);
            if (pos == PagerAdapter.POSITION_UNCHANGED) {
                pos = i;
            }
            if (pos >= 0 && pos < count && moved[pos] == null) {
                moved[pos] = items[i];
            } else {
                adapter.destroyItem(this, i, items[i]);
            }
        }
        // The dropped pages go first, so the pages made again come back fresh.
        adapter.finishUpdate(this);
        items = moved;
        int old = currentItem;
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        populate();
        if (count > 0 && old != currentItem) {
            for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
                listener.onPageSelected(currentItem);
            }
        }
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        Object[] next = new Object[count];
        for (int i = 0; i < items.length; i++) {
            if (i < count) {
                next[i] = items[i];
            } else if (items[i] != null) {
                adapter.destroyItem(this, i, items[i]);
            }
        }
        items = next;
        for (int i = 0; i < count; i++) {
            boolean keep = Math.abs(i - currentItem) <= offscreenLimit;
            if (keep && items[i] == null) {
                items[i] = adapter.instantiateItem(this, i);
            } else if (!keep && items[i] != null) {
                adapter.destroyItem(this, i, items[i]);
                items[i] = null;
            }
        }
        adapter.finishUpdate(this);
        showCurrent();
    }

    /** The current page's view is shown; the other live pages stay laid out but invisible. */
    private void showCurrent() {
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            int page = pageOf(child);
            if (page >= 0) {
                child.setVisibility(page == currentItem ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    private int pageOf(View child) {
        if (adapter == null) {
            return -1;
        }
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && adapter.isViewFromObject(child, items[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Page views arrive when the FragmentManager creates them.
        showCurrent();
    }
}
