// Stand-in for AdaptiveTableLayout's ViewHolderImpl (com.cleveroad.adaptivetablelayout): holds one cell's view.
package com.cleveroad.adaptivetablelayout;

import android.view.View;

public abstract class ViewHolderImpl {
    private final View mItemView;

    public ViewHolderImpl(View itemView) {
        mItemView = itemView;
    }

    public View getItemView() {
        return mItemView;
    }
}
