/*
 * Gives BaseListAdapter the row layout and a fresh ViewHolder for each row. The holder's three
 * fields carry BindView, so the matching binding class fills them, and bindData then writes one
 * StoreGoodsData into them.
 */
package com.gd.mall.store.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.StoreGoodsData;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

/**
 * Rows of a search inside one store: picture, name and price of each goods. Taps are handled by
 * the list's item click listener.
 */
public class StoreSearchAdapter extends BaseListAdapter<StoreGoodsData> {

    public StoreSearchAdapter(Context context) {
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
     * The fields stay package-private because the binding class in the same package assigns them
     * directly.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder<StoreGoodsData> {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;

        @Override
        public void bindData(int position, List<StoreGoodsData> items) {
            // position must be a valid index into items, or get throws.
            StoreGoodsData data = items.get(position);
            ImageLoader2.load(data.getThumbnail(), icon);
            name.setText(data.getName());
            price.setText("¥" + CommonUtils.formatDecimal(data.getPrice(), 2));
        }
    }
}
