// Stand-in for the support library's RecyclerView (android.support.v7.widget): a ScrollView that creates, binds and lays out every adapter row.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub scrolls a vertical LinearLayout column as a ScrollView, whereas the support library's
 * RecyclerView is a ViewGroup that places rows through its LayoutManager.
 */
public class RecyclerView extends ScrollView {

    public static final int NO_POSITION = -1;

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;
        ViewGroup.LayoutParams params;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }

        public final void notifyItemInserted(int position) {
            if (recyclerView != null) {
                recyclerView.inserted(position);
            }
        }

        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                recyclerView.removed(position);
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.changed(position);
            }
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        int spanCount() {
            return 1;
        }

        /** getChildCount: the rows that are on screen. */
        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.visibleRange()[1];
        }

        /** getItemCount: the adapter's item count. */
        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }
    }

    public abstract static class ItemAnimator {
        /** Runs on a row added through notifyItemInserted. */
        public abstract void animateAdd(ViewHolder holder);
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    private final LinearLayout content;
    private final List<LinearLayout> gridRows = new ArrayList<LinearLayout>();
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<OnItemTouchListener>();
    private OnItemTouchListener activeTouchListener;
    @SuppressWarnings("rawtypes")
    private Adapter adapter;
    private LayoutManager layout;
    /**
     * This starts null, so inserted rows appear without animation until an animator is set, unlike
     * the support library, whose default is a DefaultItemAnimator.
     */
    private ItemAnimator itemAnimator;
    private boolean dataChanged;
    private boolean rangeCheckPosted;
    private int lastFirst = NO_POSITION;
    private int lastCount;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) {
            layout.recyclerView = null;
        }
        // A manager already attached to another RecyclerView is taken over here without detaching
        // it there, unlike the support library, which throws IllegalArgumentException.
        layout = layoutManager;
        if (layout != null) {
            layout.recyclerView = this;
        }
        placeViews();
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.recyclerView = null;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        rebuild();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = holders.size() - 1; i >= 0; i--) {
            View child = holders.get(i).itemView;
            Rect r = boundsOf(child);
            if (x >= r.left && x < r.right && y >= r.top && y < r.bottom) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
    }

    // ---- rows ----

    @SuppressWarnings("unchecked")
    private ViewHolder createAndBind(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = adapter.onCreateViewHolder(this, type);
        holder.viewType = type;
        holder.params = holder.itemView.getLayoutParams();
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @SuppressWarnings("unchecked")
    private void recycle(ViewHolder holder) {
        holder.position = NO_POSITION;
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }

    void rebuild() {
        for (ViewHolder holder : holders) {
            recycle(holder);
        }
        holders.clear();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Every item is created, bound and attached at once, so onBindViewHolder runs for
        // off-screen items and no view is reused, unlike the support library, which binds only the
        // rows that fit on screen plus a small cache.
        for (int i = 0; i < count; i++) {
            holders.add(createAndBind(i));
        }
        placeViews();
    }

    void inserted(int position) {
        if (position < 0 || position > holders.size()) {
            rebuild();
            return;
        }
        ViewHolder holder = createAndBind(position);
        holders.add(position, holder);
        renumber();
        placeViews();
        if (itemAnimator != null) {
            itemAnimator.animateAdd(holder);
        }
    }

    void removed(int position) {
        if (position < 0 || position >= holders.size()) {
            rebuild();
            return;
        }
        // Removal is not animated in this stub, unlike the support library's default animator,
        // which fades the removed row out.
        recycle(holders.remove(position));
        renumber();
        placeViews();
    }

    /** Like the real widget, the row is bound again on the next pass, after the caller has set what it shows. */
    void changed(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                rebind(position);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void rebind(int position) {
        if (position < 0 || position >= holders.size()) {
            rebuild();
            return;
        }
        ViewHolder holder = holders.get(position);
        if (adapter.getItemViewType(position) == holder.viewType) {
            adapter.onBindViewHolder(holder, position);
        } else {
            recycle(holder);
            holders.set(position, createAndBind(position));
            placeViews();
        }
        dataChanged = true;
        requestLayout();
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
    }

    /** Puts every row's view in order into the scrolling column, or into rows of spanCount cells. */
    private void placeViews() {
        for (LinearLayout row : gridRows) {
            row.removeAllViews();
        }
        gridRows.clear();
        content.removeAllViews();
        // With no layout manager the rows still show in one column, unlike the support library,
        // which skips layout and shows nothing until a manager is set.
        int span = layout == null ? 1 : layout.spanCount();
        LinearLayout row = null;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            if (span <= 1) {
                content.addView(holder.itemView, cellParams(holder.params, false));
                continue;
            }
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(span);
                gridRows.add(row);
                content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.addView(holder.itemView, cellParams(holder.params, true));
        }
        dataChanged = true;
        requestLayout();
    }

    private static LinearLayout.LayoutParams cellParams(ViewGroup.LayoutParams p, boolean gridCell) {
        LinearLayout.LayoutParams lp;
        if (p instanceof ViewGroup.MarginLayoutParams) {
            lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) p);
        } else if (p != null) {
            lp = new LinearLayout.LayoutParams(p);
        } else {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (gridCell) {
            lp.width = 0;
            lp.weight = 1f;
        }
        return lp;
    }

    // ---- what is on screen ----

    /** The row's bounds in this view's coordinates (scroll taken off). */
    private Rect boundsOf(View child) {
        Rect r = new Rect(0, 0, child.getWidth(), child.getHeight());
        offsetDescendantRectToMyCoords(child, r);
        r.offset(-getScrollX(), -getScrollY());
        return r;
    }

    /** {first visible position, number of visible rows} */
    int[] visibleRange() {
        int first = NO_POSITION;
        int count = 0;
        if (getHeight() > 0) {
            for (int i = 0; i < holders.size(); i++) {
                Rect r = boundsOf(holders.get(i).itemView);
                if (r.bottom > 0 && r.top < getHeight() && r.height() > 0) {
                    if (first == NO_POSITION) {
                        first = i;
                    }
                    count++;
                }
            }
        }
        return new int[]{first, count};
    }

    private void dispatchScrolled(int dx, int dy) {
        int[] range = visibleRange();
        lastFirst = range[0];
        lastCount = range[1];
        for (OnScrollListener listener : new ArrayList<OnScrollListener>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchScrolled(l - oldl, t - oldt);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int[] range = visibleRange();
        if ((dataChanged || range[0] != lastFirst || range[1] != lastCount) && !rangeCheckPosted) {
            // Like the real widget, listeners hear onScrolled(0, 0) after a layout that changed the
            // rows; it is posted so that they may change the adapter outside the layout pass.
            rangeCheckPosted = true;
            post(new Runnable() {
                @Override
                public void run() {
                    rangeCheckPosted = false;
                    dispatchScrolled(0, 0);
                }
            });
        }
        dataChanged = false;
    }

    // ---- touches for item-touch listeners ----

    private boolean findInterceptingListener(MotionEvent e) {
        for (OnItemTouchListener listener : new ArrayList<OnItemTouchListener>(touchListeners)) {
            if (listener.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                activeTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        activeTouchListener = null;
        if (findInterceptingListener(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (activeTouchListener != null) {
            activeTouchListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                activeTouchListener = null;
            }
            return true;
        }
        if (action != MotionEvent.ACTION_DOWN && findInterceptingListener(e)) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
