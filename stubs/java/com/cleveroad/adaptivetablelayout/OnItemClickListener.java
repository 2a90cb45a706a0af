// Stand-in for AdaptiveTableLayout's OnItemClickListener (com.cleveroad.adaptivetablelayout).
package com.cleveroad.adaptivetablelayout;

public interface OnItemClickListener {
    void onItemClick(int row, int column);

    void onRowHeaderClick(int row);

    void onColumnHeaderClick(int column);

    void onLeftTopHeaderClick();
}
