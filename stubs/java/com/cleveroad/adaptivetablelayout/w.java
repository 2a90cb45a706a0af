// Stand-in for AdaptiveTableLayout's ViewHolderImpl (com.cleveroad.adaptivetablelayout): holds one cell's view.
package com.cleveroad.adaptivetablelayout;

import android.view.View;

public abstract class w {
    private final View mItemView;

    public w(View itemView) {
        mItemView = itemView;
    }

    public View getItemView() {
        return mItemView;
    }
}
