/*
 * Draws each goods item as a row with image, name, price, struck-through market price and points,
 * reading from a list shared with the fragment. Tapping a row opens the goods detail screen. The
 * add button sends a logged-out user to the login screen and otherwise passes the item's store id
 * and id to saveCart.
 */
package com.gd.mall.basket.category;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketGoodsItem;
import com.gd.mall.basket.home.activity.BasketGoodsActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

public class BasketGoodsAdapter extends RecyclerView.Adapter{

    /**
     * Same list object the fragment fills, so the adapter always shows its current contents once
     * notifyDataSetChanged is called.
     */
    private List<BasketGoodsItem> goods;

    public BasketGoodsAdapter(List<BasketGoodsItem> goods) {
        this.goods = goods;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because createGoodsViewHolder is the only source of holders and makes
        // the same type for every viewType.
        bindGoodsViewHolder((GoodsViewHolder) holder, position);
    }

    @NonNull
    public GoodsViewHolder createGoodsViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basket_goods_little, parent, false);
        return new GoodsViewHolder(view);
    }

    public void bindGoodsViewHolder(@NonNull final GoodsViewHolder holder, int position) {
        // The item is captured as final so that the click listeners bound below act on this row's
        // item, even if the holder is later recycled and rebound.
        final BasketGoodsItem item = goods.get(position);
        ImageLoader2.load(item.thumbImage, holder.mIvKind);
        holder.mTvName.setText(item.name);
        holder.mTvPrice.setText("\u00a5"+ CommonUtils.formatDecimal(item.price, 2));
        holder.mTvOldPrice.setText("\u00a5"+ CommonUtils.formatDecimal(item.marketPrice, 2));
        holder.mTvIntegral.setText("产品积分: \u00a5" + CommonUtils.formatDecimal(item.pv, 2));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasketGoodsActivity.startActivity(v.getContext(), item.id);
            }
        });
        holder.mTvAddTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked on each tap instead of at bind time, so logging in
                // takes effect without rebinding the row.
                if (!MyApplication.isLogin()) {
                    LoginActivity.startActivity(v.getContext(), false);
                }else{
                    // storeId is converted to a string because saveCart takes the store id as a
                    // String.
                    BasketApiClient.getInstance().saveCart(String.valueOf(item.storeId), item.id, 1, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return goods == null ? 0 : goods.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_kind)
        ImageView mIvKind;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_old_price)
        TextView mTvOldPrice;     // 市场价
        @BindView(R.id.tv_integral)
        TextView mTvIntegral;
        @BindView(R.id.tv_shop_send)
        TextView mTvShopSend;
        @BindView(R.id.tv_pre_sale)
        TextView mTvPreSale;
        @BindView(R.id.tv_add_to)
        TextView mTvAddTo;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setFlags replaces all of the paint's flags with these two, so any other paint flags
            // are dropped. Only the market price is struck through.
            mTvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }
    }
}
