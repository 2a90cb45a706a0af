// Stand-in for AdaptiveTableLayout's LinkedAdaptiveTableAdapter (com.cleveroad.adaptivetablelayout).
package com.cleveroad.adaptivetablelayout;

import android.view.ViewGroup;

/**
 * Indices given to the adapter count the header row and column: getRowCount() and getColumnCount()
 * include them, data cells are bound with row and column from 1, and header cells with index 1 up.
 */
public abstract class LinkedAdaptiveTableAdapter<VH extends ViewHolderImpl> {
    protected boolean mIsRtl;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract VH onCreateItemViewHolder(ViewGroup parent);

    public abstract VH onCreateColumnHeaderViewHolder(ViewGroup parent);

    public abstract VH onCreateRowHeaderViewHolder(ViewGroup parent);

    public abstract VH onCreateLeftTopHeaderViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int row, int column);

    public abstract void onBindHeaderColumnViewHolder(VH viewHolder, int column);

    public abstract void onBindHeaderRowViewHolder(VH viewHolder, int row);

    public abstract void onBindLeftTopHeaderViewHolder(VH viewHolder);

    public abstract int getColumnWidth(int column);

    public abstract int getHeaderColumnHeight();

    public abstract int getRowHeight(int row);

    public abstract int getHeaderRowWidth();
}
