// Stand-in for the support library's LinearLayoutManager (android.support.v7.widget): a vertical list of RecyclerView rows.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != VERTICAL || reverseLayout) {
            throw new UnsupportedOperationException("only a vertical, unreversed list is supported");
        }
    }

    /** findFirstVisibleItemPosition, or -1 when no row is on screen. */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.visibleRange()[0];
    }
}
