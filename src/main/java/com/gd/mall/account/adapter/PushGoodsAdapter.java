/*
 * Lists promoted goods in a RecyclerView using the same row layout as the browsing-history list.
 * setItems swaps in a new list and redraws. onCreateViewHolder inflates item_account_track and
 * binds its views through ButterKnife. onBindViewHolder fills a row directly from the item at that
 * position. Tapping the row content opens the product detail screen for the item's parsed goods
 * id.
 */
package com.gd.mall.account.adapter;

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
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class PushGoodsAdapter extends RecyclerView.Adapter {

    private Context context;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    /**
     * Starts empty, so getItemCount returns 0 until setItems supplies data.
     */
    private List<ActiveGoodsItem> items = new ArrayList<>();

    public PushGoodsAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, then rebinds every visible row.
     */
    public void setItems(List<ActiveGoodsItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Static so that it holds no adapter reference. Its views are bound in the constructor from
     * the ids in the annotations.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.describe)
        TextView describe;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_account_track, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return  holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        // Unlike the history list, the goods fields are read straight off the item, using imgUrl
        // and title for the picture and the text.
        final ActiveGoodsItem item = items.get(position);
        ImageLoader2.load(context,item.imgUrl,holder.icon);
        holder.describe.setText(item.title);
        holder.price.setText("¥"+item.price);
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // goodsId is kept as a string and is parsed into the int id that the detail screen
                // takes.
                ProductDetailActivity.startActivity(context,Integer.parseInt(item.goodsId),false);
            }
        });
        holder.tvMarketPrice.setText("¥"+item.mktprice);
        // Replaces the paint flags with strike-through plus anti-aliasing, so the market price
        // appears crossed out, e.g. ¥199 crossed out beside a selling price of ¥99.
        holder.tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the item id, so ids follow positions rather than particular goods.
        return i;
    }
}
