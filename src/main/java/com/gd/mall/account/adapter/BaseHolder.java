package com.gd.mall.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one row of a BaseAdapter. It holds the row view only; a convert implementation finds
 * the row's views through itemView.
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }
}
