/*
 * Base RecyclerView adapter whose rows are BaseViewHolder instances built from one layout
 * resource. Binding attaches click and long-click listeners that report the row position, then
 * passes the holder to the subclass's convert. onCreateViewHolder and onBindViewHolder only
 * delegate to createHolder and bindViewHolder, so those two can be overridden separately.
 */
package com.gd.mall.account.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @Description: 使用ViewHolder的RecyclerAdapter.
 */

public abstract class ViewHolderAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter{

    protected int layoutResId;

    protected List<T> data;

    private Class<K> viewHolderClass;

    private int fixedItemCount=-1;

    private View emptyView;

    protected OnItemClickListener itemClickListener;
    protected OnItemClickListener itemLongClickListener;


    public ViewHolderAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId=layoutResId;
        this.data=data;
    }

    public K createHolder(ViewGroup parent, int viewType) {
        View view=null;
        // Only a positive layout id is inflated; otherwise the row falls back to emptyView.
        if (layoutResId>0) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        else{
            view=emptyView;
        }
        BaseViewHolder holder=null;
        if (viewHolderClass==null){
            holder=new BaseViewHolder(view);
        }
        else {
            try {
                // A custom holder type needs a public constructor that takes a single View,
                // because getConstructor(View.class) finds only public constructors.
                holder=(BaseViewHolder)viewHolderClass.getConstructor(View.class).newInstance(view);
            }catch (Exception e){

            }
        }

        return (K)holder;
    }


    /**
     * Listeners receive the position captured at this bind, not one looked up at click time.
     */
    public void bindViewHolder(K holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null)
                    itemClickListener.onItemClick(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener!=null){
                    itemLongClickListener.onItemClick(v, position);
                }

                // Returning false leaves the long press unconsumed, so the normal click listener
                // usually fires as well.
                return false;
            }
        });
        convert(holder, position);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((K)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A positive fixedItemCount overrides the list size. Otherwise data must not be null,
        // because its size is read directly.
        return fixedItemCount<=0?data.size():fixedItemCount;
    }

    protected abstract void convert(K holder, int position);

    public void setOnItemClickListener(@Nullable OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
}
