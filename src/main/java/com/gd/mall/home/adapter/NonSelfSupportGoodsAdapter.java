/*
 * Shows SearchGoods entries as item_qz_goods rows in a RecyclerView with a rounded-corner
 * thumbnail, name and price, and opens the product detail screen on tap. setGoodsItems replaces
 * the list and redraws all rows. onCreateViewHolder and onBindViewHolder forward to
 * createItemViewHolder and bindItem, which inflate and fill the one row type.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.bean.SearchGoods;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class NonSelfSupportGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty so no rows show before setGoodsItems; the given list is kept by reference, and
     * null would make getItemCount throw.
     */
    private List<SearchGoods> goodsItems = new ArrayList<>();

    public NonSelfSupportGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setGoodsItems(List<SearchGoods> goodsItems) {
        this.goodsItems = goodsItems;
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        // The id equals the position, so row 4 has id 4 whatever goods it holds.
        return position;
    }

    @Override
    public int getItemCount() {
        return goodsItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because createItemViewHolder builds this ViewHolder for every
        // viewType.
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_qz_goods, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;

    }

    public void bindItem(final ViewHolder holder, int position) {
        final SearchGoods item = goodsItems.get(position);
        // A fresh RequestOptions with the RoundedCorners transform is built on every bind.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        ImageLoader2.load(context, item.thumbnail, holder.icon, options);
        holder.describe.setText(item.name);
        // The price goes through CommonUtils.formatPriceAlt, not formatPrice, then gets the ¥ sign
        // in front.
        holder.price.setText("¥" + CommonUtils.formatPriceAlt(item.price));

        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item.goods_id goes to startActivity directly, with no Integer.parseInt step, so
                // no parsing can fail on tap.
                ProductDetailActivity.startActivity(context, item.goods_id, false);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.describe)
        TextView describe;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.btn_buy)
        TextView btnBuy;
        /**
         * Held as a plain View, so the layout's ll_content can be any view type; bindItem puts the
         * row's click listener on it.
         */
        @BindView(R.id.ll_content)
        View llContent;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
