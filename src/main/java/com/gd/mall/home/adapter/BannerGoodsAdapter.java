package com.gd.mall.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.BannerGoods;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

/**
 * Grid of the goods behind a banner or an ad. Besides image, name and price, each goods may carry
 * a label at the top right (top_right_content on top_bgcolor) and one along the bottom
 * (bottom_content on bottom_bgcolor); an empty text hides its label.
 */
public class BannerGoodsAdapter extends BaseListAdapter<BannerGoods> {

    public BannerGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list and redraws the grid.
     */
    public void setGoodsList(List<BannerGoods> goodsList) {
        setItems(goodsList);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_goods;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder<BannerGoods> {
        @BindView(R.id.iv_produt_image)
        ImageView icon;
        @BindView(R.id.tv_product_name)
        TextView name;
        @BindView(R.id.tv_product_price)
        TextView price;
        @BindView(R.id.tv_top_label)
        TextView topLabel;
        @BindView(R.id.tv_bottom_label)
        TextView bottomLabel;

        @Override
        public void bindData(int position, List<BannerGoods> items) {
            BannerGoods goods = items.get(position);
            ImageLoader2.load(goods.thumbnail, icon);
            name.setText(goods.name);
            price.setText("¥" + CommonUtils.formatPriceAlt(goods.price));
            showLabel(topLabel, goods.top_right_content, goods.top_bgcolor);
            showLabel(bottomLabel, goods.bottom_content, goods.bottom_bgcolor);
        }

        /**
         * A colour that does not parse (for example an empty one) keeps the layout's background.
         */
        private void showLabel(TextView label, String text, String bgColor) {
            if (TextUtils.isEmpty(text)) {
                label.setVisibility(View.GONE);
                return;
            }
            label.setVisibility(View.VISIBLE);
            label.setText(text);
            Object saved = label.getTag(label.getId());
            if (saved == null) {
                saved = new Drawable[]{label.getBackground()};
                label.setTag(label.getId(), saved);
            }
            Drawable bg = ((Drawable[]) saved)[0];
            if (!TextUtils.isEmpty(bgColor)) {
                try {
                    bg = new ColorDrawable(Color.parseColor(bgColor));
                } catch (IllegalArgumentException e) {
                    // keeps the default background
                }
            }
            label.setBackground(bg);
        }
    }
}
