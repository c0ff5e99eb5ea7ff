/*
 * Adapts the items list to a RecyclerView of sub-category cells, using one view type inflated from
 * cat_sub_item and showing only each item's name. The list is a package-private field assigned
 * directly, with no setter or change notification, and count and lookup go through ListUtils.
 */
package com.gd.mall.category;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.bean.CatListResultBody;
import com.gd.mall.utils.ListUtils;

import java.util.List;

public class CatSubAdapter extends RecyclerView.Adapter {
    List<CatListResultBody> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a CatSubVH; viewType is
        // ignored.
        bindSubViewHolder(((CatSubVH) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubViewHolder(parent, viewType);
    }

    public static final class CatSubVH extends RecyclerView.ViewHolder {
        @BindView(R.id.sub_img) ImageView subImg;
        @BindView(R.id.sub_name) TextView tvSubName;

        public CatSubVH(final View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    public CatSubVH createSubViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the cell the parent's layout parameters
        // without adding it, leaving RecyclerView to attach it.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_sub_item, parent, false);
        CatSubVH vh = new CatSubVH(layout);
        return vh;
    }

    public void bindSubViewHolder(CatSubVH holder, int position) {
        CatListResultBody item = ListUtils.getItem(items, position);
        holder.tvSubName.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(items);
    }
}
