/*
 * Shows ActiveGoodsItem entries as a ranked hot list in a RecyclerView. getItemViewType splits
 * rows by position, onCreateViewHolder inflates the top or bottom layout for that type, and
 * onBindViewHolder fills image, title, price, struck-through market price and rank. Positions 0 to
 * 2 show a rank icon, later rows a rank number. Tapping a row opens the product detail screen;
 * setGoodsItems replaces the list and redraws everything.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class HotListGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty so the list shows no rows until setGoodsItems; the passed list is kept by
     * reference and must not be null.
     */
    private List<ActiveGoodsItem> goodsItems = new ArrayList<>();

    public HotListGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setGoodsItems(List<ActiveGoodsItem> goodsItems) {
        this.goodsItems = goodsItems;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so item 5 always has id 5 regardless of its goods.
        return position;
    }

    @Override
    public int getItemCount() {
        return goodsItems.size();
    }

    // The first three items use the top layout, the rest the bottom one.
    @Override
    public int getItemViewType(int position) {
        if (position <= 2) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates item_hotlist_top_goods into a TopGoodsViewHolder; any other type gets
        // item_hotlist_bottom_goods and a BottomGoodsViewHolder.
        if (viewType == 0) {

            View itemView = LayoutInflater.from(context).inflate(R.layout.item_hotlist_top_goods, parent, false);
            TopGoodsViewHolder viewHolder = new TopGoodsViewHolder(itemView);
            return viewHolder;
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_hotlist_bottom_goods, parent, false);
            BottomGoodsViewHolder viewHolder = new BottomGoodsViewHolder(itemView);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ActiveGoodsItem item = goodsItems.get(position);
        // The holder class picks the branch; it lines up with position because getItemViewType
        // gives type 0, and thus TopGoodsViewHolder, only to positions 0 to 2.
        if (holder instanceof TopGoodsViewHolder) {
            TopGoodsViewHolder viewHolder = (TopGoodsViewHolder) holder;
            ImageLoader2.load(context, item.imgUrl, viewHolder.imgIcon);
            viewHolder.describe.setText(item.title);
            viewHolder.tvPrice.setText("¥" + CommonUtils.formatPrice(item.price));

            viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goodsId is parsed on tap, so a non-numeric id throws NumberFormatException
                    // then, not at bind time.
                    ProductDetailActivity.startActivity(context, Integer.parseInt(item.goodsId), false);
                }
            });
            // Both cases set visibility because top holders are reused across positions 0 to 2:
            // only position 0 shows line, and GONE on the others also removes its space.
            if (position == 0) {
                viewHolder.line.setVisibility(View.VISIBLE);
            } else {
                viewHolder.line.setVisibility(View.GONE);
            }

            // Position 0, 1 and 2 get the first, second and third icons; this branch is reached
            // only for those positions, so every top row gets a badge.
            if (position == 0) {
                viewHolder.imgRank.setImageResource(R.drawable.icon_hot_first);
            } else if (position == 1) {
                viewHolder.imgRank.setImageResource(R.drawable.icon_hot_second);
            } else if (position == 2) {
                viewHolder.imgRank.setImageResource(R.drawable.icon_hot_third);
            }
            viewHolder.tvMarketPrice.setText("¥" + CommonUtils.formatPrice(item.mktprice));
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
            // market price is drawn crossed out and any other flag on that paint is dropped.
            viewHolder.tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        } else {
            BottomGoodsViewHolder viewHolder = (BottomGoodsViewHolder) holder;
            ImageLoader2.load(context, item.imgUrl, viewHolder.imgIcon);
            viewHolder.describe.setText(item.title);
            viewHolder.tvPrice.setText("¥" + CommonUtils.formatPrice(item.price));

            viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startActivity(context, Integer.parseInt(item.goodsId), false);
                }
            });
            // Ranks are 1-based and continue after the three icon rows: position 3 shows "4",
            // position 9 shows "10".
            viewHolder.tvRank.setText(String.valueOf(position + 1));
            viewHolder.tvMarketPrice.setText("¥" + CommonUtils.formatPrice(item.mktprice));
            viewHolder.tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

    }

    static class TopGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.describe)
        TextView describe;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;
        @BindView(R.id.btn_buy)
        ImageView btnBuy;
        @BindView(R.id.img_rank)
        ImageView imgRank;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.line)
        View line;

        TopGoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class BottomGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.describe)
        TextView describe;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;
        @BindView(R.id.btn_buy)
        ImageView btnBuy;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        BottomGoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
