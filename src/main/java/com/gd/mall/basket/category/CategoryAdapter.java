package com.gd.mall.basket.category;

import com.gd.mall.basket.bean.BasketCategoryItem;

import java.util.List;

/**
 * The category list of a store's category page. It is BasketCategoryAdapter (one highlighted row,
 * taps move the highlight) with a public listener type for callers outside this package.
 */
public class CategoryAdapter extends BasketCategoryAdapter {

    public interface CategoryItemClickListener {
        void onItemClick(int position, BasketCategoryItem categoryItem);
    }

    public CategoryAdapter(List<BasketCategoryItem> categories) {
        super(categories);
    }

    /**
     * Taps move the highlight only while a listener is set; null turns them off again.
     */
    public void setCategoryItemClickListener(final CategoryItemClickListener listener) {
        if (listener == null) {
            setCategoryClickListener(null);
            return;
        }
        setCategoryClickListener(new OnCategoryClickListener() {
            @Override
            public void onCategorySelected(int pos, BasketCategoryItem category) {
                listener.onItemClick(pos, category);
            }
        });
    }
}
