// Stand-in for AdaptiveTableLayout (com.cleveroad.adaptivetablelayout), a ViewGroup holding every cell as a child view.
package com.cleveroad.adaptivetablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Builds every cell of the adapter as a child at once: the left-top corner, the header row
 * (columns 1..n-1), the header column (rows 1..n-1) and the data cells. The content scrolls in
 * both directions; the headers stay at the top and left edges while it does. A tap on a cell is
 * reported to the adapter's listener with the same 1-based indices the cell was bound with.
 */
public class AdaptiveTableLayout extends ViewGroup {
    private LinkedAdaptiveTableAdapter mAdapter;
    private int mRows;
    private int mColumns;
    private int[] mLefts = new int[1];
    private int[] mTops = new int[1];
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public AdaptiveTableLayout(Context context) {
        this(context, null);
    }

    public AdaptiveTableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdaptiveTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(LinkedAdaptiveTableAdapter adapter) {
        // Every call drops and rebuilds all cell views, so a table of R rows and C columns always
        // holds R times C children; the library instead creates only the cells on screen and
        // recycles their holders while scrolling.
        removeAllViews();
        scrollTo(0, 0);
        mAdapter = adapter;
        mRows = adapter == null ? 0 : adapter.getRowCount();
        mColumns = adapter == null ? 0 : adapter.getColumnCount();
        if (adapter != null) {
            // Data cells first, then the headers and the corner, so the headers are drawn on top.
            for (int row = 1; row < mRows; row++) {
                for (int column = 1; column < mColumns; column++) {
                    ViewHolderImpl holder = adapter.onCreateItemViewHolder(this);
                    adapter.onBindViewHolder(holder, row, column);
                    addCell(holder, row, column);
                }
            }
            for (int row = 1; row < mRows; row++) {
                ViewHolderImpl holder = adapter.onCreateRowHeaderViewHolder(this);
                adapter.onBindHeaderRowViewHolder(holder, row);
                addCell(holder, row, 0);
            }
            for (int column = 1; column < mColumns; column++) {
                ViewHolderImpl holder = adapter.onCreateColumnHeaderViewHolder(this);
                adapter.onBindHeaderColumnViewHolder(holder, column);
                addCell(holder, 0, column);
            }
            ViewHolderImpl holder = adapter.onCreateLeftTopHeaderViewHolder(this);
            adapter.onBindLeftTopHeaderViewHolder(holder);
            addCell(holder, 0, 0);
        }
        requestLayout();
        invalidate();
    }

    private void addCell(ViewHolderImpl holder, final int row, final int column) {
        View view = holder.getItemView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        CellParams params = new CellParams(row, column);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener listener = mAdapter == null ? null : mAdapter.getOnItemClickListener();
                if (listener == null) {
                    return;
                }
                if (row == 0 && column == 0) {
                    listener.onLeftTopHeaderClick();
                } else if (row == 0) {
                    listener.onColumnHeaderClick(column);
                } else if (column == 0) {
                    listener.onRowHeaderClick(row);
                } else {
                    listener.onItemClick(row, column);
                }
            }
        });
        addViewInLayout(view, -1, params, true);
    }

    /** Left edges of the columns and top edges of the rows, in content coordinates, plus the end. */
    private void computeGrid() {
        mLefts = new int[mColumns + 1];
        mTops = new int[mRows + 1];
        if (mAdapter == null) {
            return;
        }
        for (int column = 0; column < mColumns; column++) {
            mLefts[column + 1] = mLefts[column]
                    + (column == 0 ? mAdapter.getHeaderRowWidth() : mAdapter.getColumnWidth(column));
        }
        for (int row = 0; row < mRows; row++) {
            mTops[row + 1] = mTops[row]
                    + (row == 0 ? mAdapter.getHeaderColumnHeight() : mAdapter.getRowHeight(row));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeGrid();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellParams p = (CellParams) child.getLayoutParams();
            child.measure(
                    MeasureSpec.makeMeasureSpec(mLefts[p.column + 1] - mLefts[p.column], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mTops[p.row + 1] - mTops[p.row], MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(
                resolveSize(Math.max(mLefts[mLefts.length - 1], getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(mTops[mTops.length - 1], getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        scrollTo(getScrollX(), getScrollY());
        positionCells();
    }

    private void positionCells() {
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellParams p = (CellParams) child.getLayoutParams();
            if (p.row >= mTops.length - 1 || p.column >= mLefts.length - 1) {
                continue;
            }
            // Headers follow the scroll so they stay on screen; data cells scroll with the content.
            int x = mLefts[p.column] + (p.column == 0 ? scrollX : 0);
            int y = mTops[p.row] + (p.row == 0 ? scrollY : 0);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (mLefts == null) {
            // Called from View's constructor for an android:scrollX/Y attribute, before the fields exist.
            super.scrollTo(x, y);
            return;
        }
        int maxX = Math.max(0, mLefts[mLefts.length - 1] - getWidth());
        int maxY = Math.max(0, mTops[mTops.length - 1] - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        positionCells();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    /**
     * A drag here only scrolls the content, and the scroll stops when the finger lifts; the
     * library also lets rows and columns be dragged to new positions, which this stub does not
     * offer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy((int) (mLastX - ev.getX()), (int) (mLastY - ev.getY()));
                mLastX = ev.getX();
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CellParams;
    }

    private static class CellParams extends ViewGroup.LayoutParams {
        final int row;
        final int column;

        CellParams(int row, int column) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.row = row;
            this.column = column;
        }
    }
}
