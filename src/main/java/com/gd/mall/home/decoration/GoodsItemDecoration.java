package com.gd.mall.home.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps for a goods grid of spanCount columns: spacing pixels at both outer edges, between the
 * columns and below every row, with every column kept the same width.
 */
public class GoodsItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public GoodsItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) {
            return;
        }
        int column = position % spanCount;
        // Each column gives up the same share of the gaps. With spacing 10 and 2 columns: the left
        // column gets 10 left and 5 right, the right column 5 left and 10 right.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
