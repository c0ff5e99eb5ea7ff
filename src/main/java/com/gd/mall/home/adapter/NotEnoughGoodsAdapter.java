/*
 * BaseListAdapter receives a new ViewHolder from each createViewHolder call and the cell layout
 * from getLayoutId. Each holder's bindData fills its three views from the SearchGoods at the given
 * position.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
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
 * Grid of the goods in MoreGoodsActivity (image, name and price of each SearchGoods). The items
 * are set with setItems; a null list shows nothing.
 */
public class NotEnoughGoodsAdapter extends BaseListAdapter<SearchGoods> {

    public NotEnoughGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_goods_grid_view_layout;
    }

    /**
     * The fields are package-visible so NotEnoughGoodsAdapter$ViewHolder_ViewBinding can assign
     * them.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder<SearchGoods> {
        @BindView(R.id.iv_produt_image)
        ImageView icon;
        @BindView(R.id.tv_product_name)
        TextView name;
        @BindView(R.id.tv_product_price)
        TextView price;

        @Override
        public void bindData(int position, List<SearchGoods> items) {
            SearchGoods goods = items.get(position);
            // Only the thumbnail is loaded. The price goes through formatPriceAlt, not the
            // formatPrice used by the flash-sale and holiday adapters.
            ImageLoader2.load(goods.thumbnail, icon);
            name.setText(goods.name);
            price.setText("¥" + CommonUtils.formatPriceAlt(goods.price));
        }
    }
}
