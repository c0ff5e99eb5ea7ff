/*
 * Shows ActiveGoodsItem entries as item_newdaily_goods rows in a RecyclerView, with a
 * rounded-corner image, title and price, and opens the product detail screen on tap. setGoodsItems
 * replaces the list and redraws every row. onCreateViewHolder and onBindViewHolder forward to
 * createItemViewHolder and bindItem, which build and fill one row type.
 */
package com.gd.mall.home.adapter;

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

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class NewDailyGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Empty until setGoodsItems, so getItemCount starts at 0; the list is held by reference and
     * must not be null.
     */
    private List<ActiveGoodsItem> goodsItems = new ArrayList<>();

    public NewDailyGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setGoodsItems(List<ActiveGoodsItem> goodsItems) {
        this.goodsItems = goodsItems;
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, so position 2 has id 2 whatever item sits there.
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
        // The cast holds because createItemViewHolder returns this adapter's ViewHolder for every
        // viewType.
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_newdaily_goods, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;

    }

    public void bindItem(final ViewHolder holder, int position) {
        final ActiveGoodsItem item = goodsItems.get(position);
        // A fresh RequestOptions with the RoundedCorners transform is built on every bind.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // Uses the load overload that takes RequestOptions, so the image is cropped with Glide's
        // RoundedCorners at a radius of 10 pixels.
        ImageLoader2.load(context, item.imgUrl, holder.icon, options);
        holder.describe.setText(item.title);
        holder.price.setText("¥" + CommonUtils.formatPrice(item.price));

        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsId is parsed on tap; a non-numeric value throws NumberFormatException
                // inside the click handler.
                ProductDetailActivity.startActivity(context, Integer.parseInt(item.goodsId), false);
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
        /**
         * The row container that bindItem makes clickable to open product details.
         */
        @BindView(R.id.ll_content)
        RelativeLayout llContent;
        @BindView(R.id.btn_buy)
        TextView btnBuy;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
