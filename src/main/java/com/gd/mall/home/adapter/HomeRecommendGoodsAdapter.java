/*
 * Shows ClassificationGoodsItem entries in a RecyclerView as home_interested_item rows with image,
 * name and price, and opens the product detail screen when a row is tapped. setGoodsItems swaps
 * the backing list and redraws every row. onCreateViewHolder and onBindViewHolder forward to
 * createItemViewHolder and bindItem, which inflate a row and fill it from the item at the given
 * position.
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

import com.gd.mall.R;
import com.gd.mall.bean.ClassificationGoodsItem;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty so getItemCount is 0 before setGoodsItems runs; the list passed in is kept by
     * reference, and a null list would make getItemCount throw on size().
     */
    private List<ClassificationGoodsItem> goodsItems = new ArrayList<>();

    public HomeRecommendGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setGoodsItems(List<ClassificationGoodsItem> goodsItems) {
        this.goodsItems = goodsItems;
        notifyDataSetChanged();
    }


    /**
     * The id is just the position, so row 3 has id 3 whatever item it shows.
     */
    @Override
    public long getItemId(int position) {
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
        bindItem((ViewHolder) holder, position);
    }

    /**
     * The single row layout is used for every viewType, so onBindViewHolder can cast any holder to
     * ViewHolder.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.home_interested_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;

    }

    public void bindItem(final ViewHolder holder, int position) {
        final ClassificationGoodsItem item = goodsItems.get(position);
        ImageLoader2.load(context, item.thumbnail, holder.icon);
        holder.describe.setText(item.name);
        // The text is the ¥ sign followed by CommonUtils.formatPrice of the item's price.
        holder.price.setText("¥" + CommonUtils.formatPrice(item.price));

        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final item is captured at bind time, and each rebind replaces the listener;
                // goods_id is parsed here, so a non-numeric id throws NumberFormatException on
                // tap.
                ProductDetailActivity.startActivity(context, Integer.parseInt(item.goods_id), false);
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
        @BindView(R.id.ll_content)
        RelativeLayout llContent;


        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching generated ViewHolder_ViewBinding
            // class.
            ButterKnife.bind(this, view);
        }
    }

}
