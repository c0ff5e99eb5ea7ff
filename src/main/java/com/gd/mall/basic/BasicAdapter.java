/*
 * Base for list adapters: subclasses give a row layout id and a holder, and getView inflates,
 * binds and recycles rows. Each holder gets the whole list together with its row's position and
 * fills its own views.
 */
package com.gd.mall.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.List;

/**
 * List adapter whose rows are the layout getView(), each bound with ButterKnife to the holder
 * made by getHolder.
 */
public abstract class BasicAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * This is the caller's list itself, not a copy, and null counts as empty.
     */
    protected List<T> mData;

    public static abstract class BaseHolder<T> {
        /**
         * Receives the full list rather than one item, so a holder can look at neighbouring items.
         * It runs on every bind, recycled rows included.
         */
        public abstract void setData(int position, List<T> data);
    }

    public BasicAdapter(Context context) {
        this.mContext = context;
    }

    public abstract BaseHolder getHolder(Context context);

    /**
     * Layout id of one row.
     */
    public abstract int getView();

    public void setData(List<T> data) {
        // The new list reference replaces the old one and the view refreshes at once.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // A missing list or an out-of-range position gives null instead of throwing.
        if (mData != null && position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        View rootView;
        // A new row is inflated and bound once, and its holder is kept as the view tag. A recycled
        // row reuses that tag, so every row view must come from this method.
        if (convertView == null) {
            holder = getHolder(mContext);
            rootView = LayoutInflater.from(mContext).inflate(getView(), parent, false);
            ButterKnife.bind(holder, rootView);
            rootView.setTag(holder);
        } else {
            holder = (BaseHolder) convertView.getTag();
            rootView = convertView;
        }
        holder.setData(position, mData);
        return rootView;
    }
}
