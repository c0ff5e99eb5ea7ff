/*
 * Shows ClassificationGoodsItem goods as RecyclerView rows from item_selfsupport_zone, each with a
 * thumbnail, name, ¥-prefixed price and a struck-through ¥-prefixed market price. A tap on the
 * content container opens the product detail screen for the row's goods id. onCreateViewHolder and
 * onBindViewHolder delegate to createItemViewHolder and bindItemViewHolder, and the ViewHolder's
 * fields come from ButterKnife.bind. setGoods swaps the list and redraws every row.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.gd.mall.bean.ClassificationGoodsItem;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class SelfSupportZoneGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so the adapter reports zero rows until setGoods supplies data.
     */
    private List<ClassificationGoodsItem> goods = new ArrayList<>();

    public SelfSupportZoneGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List<ClassificationGoodsItem> goods) {
        this.goods = goods;
        // Rebinds every visible row, since nothing tells which entries changed.
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selfsupport_zone, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        final ClassificationGoodsItem item = goods.get(position);
        // Loaded without any transform, so the thumbnail keeps square corners.
        ImageLoader2.load(context, item.thumbnail, holder.icon);
        holder.describe.setText(item.name);
        holder.price.setText("¥" + CommonUtils.formatPrice(item.price));
        holder.mktPrice.setText("¥" + CommonUtils.formatPrice(item.mktprice));
        // setFlags replaces the paint's existing flags, so ANTI_ALIAS_FLAG is passed again to keep
        // text smoothing alongside the strike-through; doing it on every bind keeps recycled rows
        // consistent.
        holder.mktPrice.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Set on each bind so a recycled row opens the goods it now shows.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goods_id is parsed at tap time; a non-numeric value throws NumberFormatException
                // there.
                ProductDetailActivity.startActivity(context, Integer.parseInt(item.goods_id), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows move.
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.describe)
        TextView describe;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.mkt_price)
        TextView mktPrice;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;

        ViewHolder(View view) {
            super(view);
            // Fills all five @BindView fields; a missing id or a ll_content that is not a
            // RelativeLayout makes it throw.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only returns this ViewHolder type.
        bindItemViewHolder((ViewHolder) holder, position);
    }
}
