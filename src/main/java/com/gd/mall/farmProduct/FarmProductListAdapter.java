/*
 * Grid adapter for goods rows: getLayoutId gives BaseListAdapter the farm_product_list_layout row,
 * and createViewHolder gives it a new ViewHolder. The holder's BindView fields are filled by the
 * generated binding. bindData then shows the thumbnail, name and price of the item at the given
 * position.
 */
package com.gd.mall.farmProduct;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

//特产商品
public class FarmProductListAdapter extends BaseListAdapter {
    public FarmProductListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.farm_product_list_layout;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder<FarmProductItem> {
        @BindView(R.id.iv_produt_image)
        ImageView icon;
        @BindView(R.id.tv_product_name)
        TextView name;
        @BindView(R.id.tv_product_price)
        TextView price;

        @Override
        public void bindData(int position, List<FarmProductItem> data) {
            // position must be a valid index into data, the list passed in through setItems.
            FarmProductItem item = data.get(position);
            ImageLoader2.load(item.thumbnail, icon);
            name.setText(item.name);
            // The price is joined to the yen sign as a raw double, with no fixed decimals, so 12.5
            // shows as ¥12.5 and 12.0 as ¥12.0.
            price.setText("¥"+item.price);
        }
    }
}
