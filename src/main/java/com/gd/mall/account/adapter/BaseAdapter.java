/*
 * Generic RecyclerView adapter that builds each row from either a layout resource or a supplied
 * view, wraps it in a holder and leaves binding to subclasses through convert. onCreateViewHolder
 * inflates the layout, or reuses the given view, then creates either a plain BaseHolder or a
 * kClass instance by reflection. onBindViewHolder attaches click and long-click handlers that pass
 * the row position to optional listeners, then calls convert. The row count comes from the list
 * unless a positive totalSize was given at construction.
 */
package com.gd.mall.account.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.List;

public abstract class BaseAdapter<T, K extends BaseHolder> extends RecyclerView.Adapter<K> {
    /**
     * The default of -1 means the list size is used. For example, totalSize 5 with a 3-item list
     * reports 5 rows, so convert is called for positions 0 to 4.
     */
    private int totalSize = -1;

    protected int itemLayoutId;
    protected List<T> mList;
    private Class<K> kClass;
    private View itemLayoutView;

    public BaseAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        itemLayoutId = layoutResId;
        mList = data;
    }

    public BaseAdapter(@LayoutRes int layoutResId, @Nullable List<T> data, int totalSize) {
        this.totalSize = totalSize;
        itemLayoutId = layoutResId;
        mList = data;
    }

    public BaseAdapter(@LayoutRes int layoutResId, @Nullable List<T> data, @Nullable Class<K> kClass) {
        itemLayoutId = layoutResId;
        mList = data;
        this.kClass = kClass;
    }

    /**
     * View-based constructors leave itemLayoutId at 0, which makes onCreateViewHolder use this
     * view instead of inflating.
     */
    public BaseAdapter(View layout, @Nullable List<T> data) {
        itemLayoutView = layout;
        mList = data;
    }

    public BaseAdapter(View layout, @Nullable List<T> data, int totalSize) {
        this.totalSize = totalSize;
        itemLayoutView = layout;
        mList = data;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = null;
        // Only a positive resource id is inflated; otherwise the view passed to the constructor is
        // returned for the holder.
        if (itemLayoutId > 0) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        } else {
            inflate = itemLayoutView;
        }

        K k = null;
        if (kClass == null) {
            // Without kClass a plain BaseHolder is cast to K, so callers with a BaseHolder
            // subclass pass its class to the third constructor.
            k = (K) new BaseHolder(inflate);
        } else {
            // kClass needs a public constructor taking a View; any reflection failure is rethrown
            // as a RuntimeException.
            try {
                Constructor<K> c = kClass.getConstructor(View.class);
                k = c.newInstance(inflate);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return k;
    }

    @Override
    public void onBindViewHolder(final K holder, final int position) {
        // The listener fields are read at click time, so a listener set after binding still
        // receives clicks. The position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemClick(v, position);
                }
                // The long press is consumed only when a long-click listener is set, so the click
                // listener does not also fire on release.
                return mOnItemLongClickListener != null;
            }
        });

        convert(holder, position);
    }

    // A positive totalSize overrides the list size
    @Override
    public int getItemCount() {
        return totalSize <= 0 ? mList.size() : totalSize;
    }

    protected abstract void convert(K holder, int position);

    /**
     * Only the list reference is replaced and every row is redrawn; a positive totalSize still
     * overrides the new list's size.
     */
    public void notifyDataListChanged(@Nullable List<T> data){
        this.mList = data;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    protected OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(@Nullable OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public OnItemClickListener getOnItemClickListener() {
        return this.mOnItemClickListener;
    }

    public OnItemClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    /**
     * Shares the click listener interface, so long presses report the same view and position
     * arguments.
     */
    protected OnItemClickListener mOnItemLongClickListener;
}
