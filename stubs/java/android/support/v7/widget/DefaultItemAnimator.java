// Stand-in for the support library's DefaultItemAnimator (android.support.v7.widget): fades added rows in.
package android.support.v7.widget;

import android.view.View;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {

    @Override
    public void animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(120).start();
    }
}
