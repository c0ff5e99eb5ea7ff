/*
 * Lists the goods from the user's browsing history in a RecyclerView. setTracks swaps in a new
 * list and redraws. onCreateViewHolder inflates item_account_track and binds its views through
 * ButterKnife. onBindViewHolder fills a row from the goodsInfo of the track at that position.
 * Tapping the row content opens the product detail screen for that goods id.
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
import com.gd.mall.bean.GoodsInfoResultData;
import com.gd.mall.mytrack.model.MyTracksItem;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class MyTrackAdapter extends RecyclerView.Adapter {

    /**
     * Used both for inflating rows and as the starting point of the product detail screen.
     */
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
     * Starts empty, so getItemCount returns 0 until setTracks supplies data.
     */
    private List<MyTracksItem> tracks = new ArrayList<>();

    public MyTrackAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, then asks the RecyclerView to rebind every
     * visible row.
     */
    public void setTracks(List<MyTracksItem> tracks){
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    /**
     * Static so that it holds no reference to the adapter. Its views are bound in the constructor
     * from the ids in the annotations.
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
        // Each track wraps a goods record, and only that record's fields are shown.
        final GoodsInfoResultData goods = tracks.get(position).goodsInfo;
        ImageLoader2.load(context,goods.getThumbnail(),holder.icon);
        holder.describe.setText(goods.getName());
        // The price is prefixed with the yuan sign, e.g. a price of 99 shows as ¥99.
        holder.price.setText("¥"+goods.getPrice());
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductDetailActivity.startActivity(context,goods.getGoods_id(),false);
            }
        });
        holder.tvMarketPrice.setText("¥"+goods.getMktprice());
        // Replaces the paint flags with strike-through plus anti-aliasing, so the market price
        // appears crossed out beside the selling price.
        holder.tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the item id, so ids follow positions rather than particular goods.
        return i;
    }
}
