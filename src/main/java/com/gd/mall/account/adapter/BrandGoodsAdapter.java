/*
 * Supplies brand goods rows to a list widget: getCount and getItem read the held list, and getView
 * inflates or reuses a row. It keeps the row's ViewHolder in the view tag and fills the image,
 * name, price and coupon text from the item. setGoods only swaps the list, so the caller must ask
 * the widget to refresh.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.bean.QualityGoodsBody;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

public class BrandGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<QualityGoodsBody.GoodsListBean> goods;

    public BrandGoodsAdapter(Context context, List<QualityGoodsBody.GoodsListBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    public void setGoods(List<QualityGoodsBody.GoodsListBean> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget requests no rows.
        return goods != null ? goods.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return goods != null ? goods.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BrandGoodsAdapter.ViewHolder viewHolder;
        // Recycled rows carry their ViewHolder in the tag, so child views are looked up only for
        // newly inflated rows.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_brand_goods, viewGroup, false);
            viewHolder = new BrandGoodsAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        QualityGoodsBody.GoodsListBean brandGoods = (QualityGoodsBody.GoodsListBean) getItem(i);
        ImageLoader2.load(context, brandGoods.pictureUrl, viewHolder.ivGoods);
        viewHolder.tvBrand.setText(brandGoods.name);
        // Price is formatted to two decimals, with the yuan sign before it and a space after.
        viewHolder.tvPrice.setText("￥"+ CommonUtils.formatDecimal(brandGoods.price, 2) + " ");
        // A zero coupon uses INVISIBLE, which keeps the row's height unchanged; the other branch
        // must set VISIBLE again because a recycled row may arrive with the coupon hidden.
        if (brandGoods.couponAmount == 0) {
            viewHolder.tvCoupon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvCoupon.setVisibility(View.VISIBLE);
            viewHolder.tvCoupon.setText("现金券抵扣:￥"+ CommonUtils.formatDecimal(brandGoods.couponAmount, 2));
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_brand)
        TextView tvBrand;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_coupon)
        TextView tvCoupon;
        @BindView(R.id.btn_buy)
        ImageView btnBuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
