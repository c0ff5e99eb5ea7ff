/*
 * Supplies BaseListAdapter with the row layout and a holder for each row. The holder's bindData
 * puts the goods at the given position into its three bound views.
 */
package com.gd.mall.search;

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
 * Rows of the goods search: picture, name and price of each SearchGoods. Taps are handled by the
 * list's item click listener.
 */
public class SearchResultAdapter extends BaseListAdapter<SearchGoods> {

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_search_result_item;
    }

    /**
     * Static, unlike CouponResultAdapter's holder, since it needs no adapter state. Its fields
     * stay package-visible so the generated binding can assign them.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder<SearchGoods> {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;

        @Override
        public void bindData(int position, List<SearchGoods> items) {
            // position must be inside items or get throws. Every call sets all three views, so a
            // reused holder shows nothing of an earlier row.
            SearchGoods goods = items.get(position);
            ImageLoader2.load(goods.thumbnail, icon);
            name.setText(goods.name);
            price.setText("¥" + CommonUtils.formatPriceAlt(goods.price));
        }
    }
}
