/*
 * Calls loadMoreItems when a RecyclerView scrolls to its last item. On each scroll event it reads
 * the linear layout manager's child count, item count and first visible position. It then asks the
 * subclass whether it is loading or on the last page, so the subclass owns that state.
 */
package com.telmenia.tachan.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    /**
     * Supports only LinearLayoutManager.
     */
    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();


        // The check runs on every scroll event, so a subclass must report loading as soon as
        // loadMoreItems starts, or it is called again on the next event.
        if (!isLoading() && !isLastPage()) {
            // E.g. 10 children from position 40 of 50 items gives 50 >= 50 and loads; a first
            // position of -1 means nothing is laid out, so nothing loads.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
