package com.gd.mall.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.SearchGoods;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

/**
 * Grid of CouponResultActivity: picture, name and price of each SearchGoods. from is the page's
 * entry (1 the coupon search, other values a supply-chain search whose source_flag it is). Goods
 * found with source 2 carry the 直供 badge, as the self-support search marks source 2. Taps are
 * handled by the grid's item click listener.
 */
public class CouponResultAdapter extends BaseListAdapter<SearchGoods> {

    private int from;

    public CouponResultAdapter(Context context, int from) {
        super(context);
        this.from = from;
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coupon_result_goods;
    }

    class ViewHolder extends BaseListAdapter.ViewHolder<SearchGoods> {
        @BindView(R.id.iv_produt_image)
        ImageView icon;
        @BindView(R.id.tv_product_name)
        TextView name;
        @BindView(R.id.tv_product_price)
        TextView price;
        @BindView(R.id.iv_source_flag)
        ImageView sourceFlag;

        @Override
        public void bindData(int position, List<SearchGoods> items) {
            SearchGoods goods = items.get(position);
            ImageLoader2.load(goods.thumbnail, icon);
            name.setText(goods.name);
            price.setText("¥" + CommonUtils.formatPriceAlt(goods.price));
            if (from == 2) {
                sourceFlag.setVisibility(View.VISIBLE);
                sourceFlag.setImageResource(R.drawable.zhigong);
            } else {
                sourceFlag.setVisibility(View.GONE);
            }
        }
    }
}
