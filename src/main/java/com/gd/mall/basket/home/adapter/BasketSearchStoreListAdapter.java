package com.gd.mall.basket.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

/**
 * Stores found by the basket store search. A search has no position of the user, so each row
 * shows the store's address where the nearby list shows the distance. Row taps go to the listener.
 */
public class BasketSearchStoreListAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(BasketStoreItem item);
    }

    private Context context;
    private List<BasketStoreItem> items;
    private OnItemClickListener listener;

    /**
     * The list is shared with the caller, whose changes show after a notify call.
     */
    public BasketSearchStoreListAdapter(Context context, List<BasketStoreItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_basket_store, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final BasketStoreItem item = items.get(position);
        viewHolder.tvTitle.setText(item.storeName);
        viewHolder.tvCode.setText("门店编号：" + item.basketSn);
        // Only status 1 is open; every other status shows as closed.
        viewHolder.tvStatus.setText(item.basketStatus == 1 ? "营业中" : "已关闭");
        viewHolder.tvDistince.setText(TextUtils.isEmpty(item.basketAddress) ? "" : item.basketAddress);
        ImageLoader2.load(context, item.basketStoreDoorImg, viewHolder.icon);
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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
}
