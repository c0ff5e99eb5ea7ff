/*
 * Wraps a RecyclerView row with a typed child-view lookup and a text setter that returns the
 * holder so calls can be chained.
 */
package com.gd.mall.account.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * @Description:  RecyclerAdapter的ViewHolder.
 */

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
    public BaseViewHolder setText(@IdRes int viewId,CharSequence value){
        TextView view=findView(viewId);
        view.setText(value);
        return this;
    }
    /**
     * The return type is inferred at the call site, so asking for the wrong view type fails with
     * ClassCastException there.
     */
    public <T extends View> T findView(@IdRes int viewId){

        return itemView.findViewById(viewId);
    }
}
