/*
 * RecyclerView adapter for pickup-store rows that renders a list owned by its caller and reports
 * row taps through OnItemClickListener. It does not copy the list, so the caller changes the list
 * in place and then calls notifyDataSetChanged. bindItem writes the store name, the store number,
 * a distance text already stored on the item, and the door image.
 */
package com.gd.mall.basket.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.basket.bean.BasketStoreItem;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

public class BasketStoreListAdapter extends RecyclerView.Adapter{

    private OnItemClickListener listener;

    /**
     * Implemented by BasketStoreListActivity, which receives the tapped store item.
     */
    public interface OnItemClickListener{
        void onItemClick(BasketStoreItem storeItem);
    }

    private List<BasketStoreItem> items;

    private Context context;

    public BasketStoreListAdapter(Context context, List<BasketStoreItem> items,OnItemClickListener listener){
        // Stored by reference, so changes made by the owner appear after a notify call.
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return null == items ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_distince)
        TextView tvDistince;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType){
        View root = LayoutInflater.from(context).inflate(R.layout.item_basket_store, parent, false);
        return new ViewHolder(root);
    }

    public void bindItem(ViewHolder holder, int position){
        final BasketStoreItem item = items.get(position);
        holder.tvTitle.setText(item.storeName);
        holder.tvCode.setText("门店编号：" + item.basketSn);
        // distince is only displayed here; the list's owner fills it in before notifying.
        holder.tvDistince.setText(item.distince);
        ImageLoader2.load(context, item.basketStoreDoorImg, holder.icon);
        // Only the llContent area reacts to taps. The listener is reset on each bind, so recycled
        // rows report the item they now show, and a null listener makes taps do nothing.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(item);
                }
            }
        });
    }
}
