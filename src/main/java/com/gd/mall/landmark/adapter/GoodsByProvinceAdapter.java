package com.gd.mall.landmark.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.GoodsByProvinceInfo;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

/**
 * Rows of a province's local goods: picture, name, brand (logo and name, hidden when the goods has
 * no brand), coupon amount when there is one, price and struck-through market price. Taps are
 * handled by the list's item click listener.
 */
public class GoodsByProvinceAdapter extends BaseListAdapter<GoodsByProvinceInfo> {

    public GoodsByProvinceAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list and redraws the rows.
     */
    public void setDatas(List<GoodsByProvinceInfo> datas) {
        setItems(datas);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.other_goods_adapter_item_layout;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder<GoodsByProvinceInfo> {
        @BindView(R.id.iv_product_icon)
        ImageView icon;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.iv_branc_logo)
        ImageView brandLogo;
        @BindView(R.id.tv_brand_name)
        TextView brandName;
        @BindView(R.id.tv_type)
        TextView coupon;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_mkt_price)
        TextView mktPrice;
        @BindView(R.id.iv_add_to_cart)
        ImageView addToCart;

        @Override
        public void bindData(int position, List<GoodsByProvinceInfo> items) {
            GoodsByProvinceInfo info = items.get(position);
            ImageLoader2.load(info.thumbnail, icon);
            name.setText(info.name);
            if (TextUtils.isEmpty(info.brand_name) && TextUtils.isEmpty(info.brand_logo)) {
                brandLogo.setVisibility(View.GONE);
                brandName.setText("");
            } else {
                brandLogo.setVisibility(View.VISIBLE);
                ImageLoader2.load(info.brand_logo, brandLogo);
                brandName.setText(info.brand_name);
            }
            coupon.setText(info.coupon_amount > 0 ? "券 ¥" + CommonUtils.formatPriceAlt(info.coupon_amount) : "");
            price.setText("¥" + CommonUtils.formatPriceAlt(info.price));
            mktPrice.setText("¥" + CommonUtils.formatPriceAlt(info.mktprice));
            mktPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The row opens the goods; there is no separate cart button here.
            addToCart.setVisibility(View.GONE);
        }
    }
}
