/*
 * Backs a list of category filter options, each row showing a category name with its document
 * count and one row optionally highlighted. The constructor or setCategories supplies the list,
 * setSelectedPosition picks the highlighted index, and the list view reads rows through getCount
 * and getView. Changing data or selection does not redraw by itself; the caller has to notify the
 * adapter.
 */
package com.gd.mall.search.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.bean.SearchAggs;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterAdapter extends BaseAdapter {

    private Context context;
    private List<SearchAggs.CategoryBeanList.CategoryBean> categories;

    /**
     * Starts at -1, which equals no position, so no row is highlighted at first.
     */
    private int selectedPosition = -1;
    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    public CategoryFilterAdapter(List<SearchAggs.CategoryBeanList.CategoryBean> categories, Context context){
        // Kept exactly as passed; a null here is not replaced, so the list must be non-null before
        // getCount is called.
        this.categories = categories;
        this.context = context;
    }

    public void setCategories(List<SearchAggs.CategoryBeanList.CategoryBean> categories) {
        // Null is swapped for an empty list, giving a count of 0.
        this.categories = categories == null ? new ArrayList<SearchAggs.CategoryBeanList.CategoryBean>() : categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    public SearchAggs.CategoryBeanList.CategoryBean getCategory(int position){
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater infalter = LayoutInflater.from(context);
        ViewHolder holder;
        if(convertView == null){
            convertView = infalter.inflate(R.layout.layout_query_type_item, null);
            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.container = convertView.findViewById(R.id.layout_query_type);

            // The tag carries the holder so a reused row gets its views without new lookups.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        SearchAggs.CategoryBeanList.CategoryBean category = getCategory(position);

        // For example, name "X" with doc_count 5 renders as "X (5)".
        holder.title.setText(category.name + " ("+category.doc_count+")");

        if(position == selectedPosition){
            holder.title.setTextColor(0xFFCF3036);
            holder.container.setBackgroundResource(R.drawable.shape_query_type_selected);
        }else{
            holder.title.setTextColor(0xFF333333);
            holder.container.setBackgroundResource(R.drawable.shape_query_type_normal);
        }

        return convertView;
    }

    class ViewHolder{
        TextView title;
        View container;
    }

}
