/*
 * Adapter for the product-class cells on the farm-product home page, built on BaseListAdapter.
 * setData hands the list to the base class. Each cell uses farm_product_class_item, and its holder
 * fills the icon from a drawable resource and the title from the ProductClass at that position.
 */
package com.gd.mall.farmProduct;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;

import java.util.List;

/**
 * 特产分类
 * The row of product classes on the farm-product home page: each cell shows the class's icon and
 * title.
 */
public class FarmProductClassAdapter extends BaseListAdapter<FarmProductHomeActivity.ProductClass> {

    public FarmProductClassAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list and redraws the cells.
     */
    public void setData(List<FarmProductHomeActivity.ProductClass> data) {
        // The list is not copied, so later changes to it by the caller show up on the next redraw.
        setItems(data);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        // ViewHolder is static, so it keeps no reference to the adapter.
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.farm_product_class_item;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder<FarmProductHomeActivity.ProductClass> {
        /**
         * Both ids must be in farm_product_class_item, or the binding throws when a cell is
         * created.
         */
        @BindView(R.id.iv_class_icon)
        ImageView icon;
        @BindView(R.id.tv_class_title)
        TextView title;

        @Override
        public void bindData(int position, List<FarmProductHomeActivity.ProductClass> items) {
            FarmProductHomeActivity.ProductClass productClass = items.get(position);
            // iconRes is a drawable resource id, so it is set directly and not loaded from a URL.
            icon.setImageResource(productClass.iconRes);
            title.setText(productClass.title);
        }
    }
}
