/*
 * Shows ClassificationGoodsItem goods as RecyclerView rows from item_qz_goods, each with a rounded
 * thumbnail, the name, a ¥-prefixed price and a tap that opens the product detail screen.
 * onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and bindItemViewHolder.
 * The ViewHolder's fields are filled by ButterKnife.bind through the
 * QFZQGoodsAdapter$ViewHolder_ViewBinding class. setGoods replaces the whole list and redraws
 * every row through notifyDataSetChanged.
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
import com.gd.mall.bean.ClassificationGoodsItem;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class QFZQGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts as an empty list so getItemCount and binding work before the first setGoods call.
     */
    private List<ClassificationGoodsItem> goods = new ArrayList<>();

    public QFZQGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List<ClassificationGoodsItem> goods) {
        // The caller's list is kept as given, so later changes to it show up only after another
        // notify call.
        this.goods = goods;
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qz_goods, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        final ClassificationGoodsItem item = goods.get(position);
        // Glide's RoundedCorners radius is in pixels, so 10 is not scaled for screen density.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        ImageLoader2.load(context, item.thumbnail, holder.icon, requestOptions);
        holder.describe.setText(item.name);
        // Whatever CommonUtils.formatPrice returns is shown with a ¥ prefix.
        holder.price.setText("¥" + CommonUtils.formatPrice(item.price));

        // The listener is replaced on each bind, so a recycled row opens the goods it currently
        // shows.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goods_id is a String; Integer.parseInt throws NumberFormatException at tap time
                // when it is not a decimal integer.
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
        // Ids equal positions, so an id follows the slot rather than the goods item.
        return position;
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
        @BindView(R.id.ll_content)
        View llContent;

        ViewHolder(View view) {
            super(view);
            // Fills every @BindView field at once; each id must exist in item_qz_goods or the bind
            // throws.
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
