/*
 * Shows coupon-activity goods in a RecyclerView, inflating one row per item, and opens the goods'
 * detail page on tap. setItems replaces the whole list and redraws. onBindViewHolder chooses
 * fallback fields, the thumbnail when imgUrl is empty and the name when title is empty, and hides
 * parts that have no data.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the coupon activity's goods: image, title, price, struck-through market price and the
 * coupon amount (hidden when the goods has none). A tap opens the goods' detail page.
 */
public class CouponActiveGoodsAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating rows, loading images and starting the detail activity.
     */
    private Context context;
    /**
     * Starts empty so that the count is 0 before the first setItems.
     */
    private List<ActiveGoodsItem> items = new ArrayList<>();

    public CouponActiveGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list and redraws every row; null shows an empty list.
     */
    public void setItems(List<ActiveGoodsItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_active_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Always the current item, captured final so that the click listener below opens this
        // row's goods.
        final ActiveGoodsItem item = items.get(position);
        ImageLoader2.load(context, TextUtils.isEmpty(item.imgUrl) ? item.thumbnail : item.imgUrl, viewHolder.icon);
        viewHolder.describe.setText(TextUtils.isEmpty(item.title) ? item.name : item.title);
        viewHolder.price.setText("¥" + CommonUtils.formatPrice(item.price));
        if (TextUtils.isEmpty(item.mktprice)) {
            // Clears text left over from the item a recycled row showed before.
            viewHolder.mktPrice.setText("");
        } else {
            viewHolder.mktPrice.setText("¥" + CommonUtils.formatPrice(item.mktprice));
            // setFlags replaces all paint flags with strike-through plus anti-aliasing; a recycled
            // row keeps them, but with an empty market price its text is blank anyway.
            viewHolder.mktPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (TextUtils.isEmpty(item.couponAmount)) {
            // Without a coupon amount the coupon view is hidden, and any item that has one makes
            // it visible again.
            viewHolder.coupon.setVisibility(View.GONE);
        } else {
            viewHolder.coupon.setVisibility(View.VISIBLE);
            viewHolder.coupon.setText("券 ¥" + CommonUtils.formatPriceAlt(item.couponAmount));
        }
        // A new listener on every bind, so a recycled row opens its current item and not the
        // previous one.
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id that is not a decimal number opens nothing.
                if (!TextUtils.isEmpty(item.goodsId) && TextUtils.isDigitsOnly(item.goodsId)) {
                    // For goodsId "1024" this opens goods 1024; a digit string beyond int range,
                    // such as "3000000000", makes Integer.parseInt throw.
                    ProductDetailActivity.startActivity(context, Integer.parseInt(item.goodsId), false);
                }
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
        @BindView(R.id.mkt_price)
        TextView mktPrice;
        @BindView(R.id.tv_coupon)
        TextView coupon;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from this row's views; it must run before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, view);
        }
    }
}
