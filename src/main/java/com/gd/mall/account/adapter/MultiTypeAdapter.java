/*
 * Base RecyclerView adapter that creates row views through an ItemViewCreator, which is either one
 * inflated layout or a caller-supplied factory keyed by view type. Filling each row is left to the
 * subclass's convert. At bind time it attaches click and long-click listeners to the row root that
 * report the view, position and view type to the registered listener. Rows are held in plain
 * ViewHolders, so subclasses work with the root view directly.
 */
package com.gd.mall.account.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @param <T> 适配器的data对应的类型
 * @Description: RecyclerView的多布局适配器.
 */

public abstract class MultiTypeAdapter<T> extends RecyclerView.Adapter {

    private ItemViewCreator viewCreator;

    protected List<T> data;

    private OnItemChildClickListener childClickListener;

    private OnItemChildClickListener childLongClickListener;

    private boolean clickEnabled = true;

    /**
     * Inflating with attachToRoot false gives the row the RecyclerView's layout params without
     * adding it, because RecyclerView attaches rows itself.
     */
    public MultiTypeAdapter(@LayoutRes final  int layoutId, @Nullable List<T> data){
        this.viewCreator = new ItemViewCreator() {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return LayoutInflater.from(parent.getContext()).inflate(layoutId,parent,false);
            }
        };
        this.data = data;
    }

    public MultiTypeAdapter(ItemViewCreator creator, @Nullable List<T> data){
        this.viewCreator = creator;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is created only to hold the view.
        return new RecyclerView.ViewHolder(viewCreator.createView(parent,viewType)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (clickEnabled) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childClickListener != null) {
                        childClickListener.onItemChildClick(v, position,getItemViewType(position));
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (childLongClickListener != null) {
                        childLongClickListener.onItemChildClick(v, position,getItemViewType(position));
                    }
                    // Returning false leaves the long press unconsumed, so the normal click
                    // listener usually also fires when the finger lifts.
                    return false;
                }
            });
        }
        convert(holder.itemView, position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return data == null ? 0 : data.size();
    }

    public MultiTypeAdapter<T> setOnItemChildClickListener(@Nullable OnItemChildClickListener onItemClickListener){
        this.childClickListener = onItemClickListener;
        return this;
    }

    /**
     * 填充子View
     * @param itemView    ItemView的根View.
     * @param position  监听的索引位置.
     * @param viewType 当前的Item的Type.
     */
    protected abstract void convert(View itemView,int position,int viewType);

    /**
     * ItenView的创建器.
     */
    public interface ItemViewCreator {
        /**
         * 创建RecyclerView的itemView.
         * @param parent RecyclerView对象.
         * @param viewType itemview的类型.
         */
        View createView(ViewGroup parent, int viewType);
    }

    public interface OnItemChildClickListener{
        void onItemChildClick(View view,int position,int itemViewType);
    }
}
