/*
 * Adds horizontal spacing of common_10 pixels around RecyclerView items: even positions get it on
 * both sides and odd positions only on the right. In a two-column grid this makes the left edge,
 * the gap between columns and the right edge each one spacing wide.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gd.mall.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.common_10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call sets all four offsets to zero, so top and bottom stay zero.
        super.getItemOffsets(outRect, view, parent, state);

        // Example: with spacing s, positions 0 and 1 get left/right offsets (s, s) and (0, s), so
        // the middle gap is s + 0 = s.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = spacing;
            outRect.right = spacing;
        } else {
            outRect.left = 0;
            outRect.right = spacing;
        }
    }
}
