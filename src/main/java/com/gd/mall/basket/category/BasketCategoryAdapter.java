/*
 * Binds a list of BasketCategoryItem rows into a RecyclerView and highlights one selected row.
 * onBindViewHolder compares each position with selectedPosition to choose highlighted or plain
 * styling. Its click handler updates selectedPosition, reports the tap to the registered
 * OnCategoryClickListener, then rebinds every row so the old highlight is cleared.
 * setSelectedPosition changes the selection from outside but does not refresh any rows itself.
 */
package com.gd.mall.basket.category;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basket.bean.BasketCategoryItem;

import java.util.List;

public class BasketCategoryAdapter extends RecyclerView.Adapter {
    private List<BasketCategoryItem> categories;
    /**
     * Defaults to 0, so the first row is highlighted until a tap or setSelectedPosition changes
     * it.
     */
    private int selectedPosition;
    private OnCategoryClickListener categoryClickListener;

    public BasketCategoryAdapter(List<BasketCategoryItem> categories) {
        this.categories = categories;
    }

    /**
     * Receives the adapter position and the item of a tapped row.
     */
    interface OnCategoryClickListener {
        void onCategorySelected(int pos, BasketCategoryItem category);
    }

    public void setCategoryClickListener(OnCategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basket_category, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Only stores the value; rows show the new highlight after the caller triggers a rebind.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        final BasketCategoryItem item = categories.get(position);
        viewHolder.titleView.setText(item.catName);
        // Each branch sets label visibility, text colour and background, because a recycled holder
        // still carries the styling of the row it showed before.
        if (selectedPosition == position) {
            viewHolder.labelView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setTextColor(Color.parseColor("#FF0000"));
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        } else {
            viewHolder.labelView.setVisibility(View.INVISIBLE);
            viewHolder.titleView.setTextColor(Color.parseColor("#000000"));
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered a tap does nothing, and the highlight does not move
                // either.
                if (categoryClickListener != null) {
                    selectedPosition = position;
                    categoryClickListener.onCategorySelected(position, item);
                    // A full refresh redraws both the previously selected row and the new one.
                    notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return categories == null ? 0 : categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView labelView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            labelView = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }

}
