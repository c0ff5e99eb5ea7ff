/*
 * Backs a list of brand filter options, one row per brand showing its name and document count,
 * with at most one row highlighted as selected. Data arrives through the constructor or setBrands,
 * and setSelectedPosition marks the highlighted row. The hosting list view then pulls rows through
 * getCount and getView. Neither setter refreshes the view, so callers must notify the adapter
 * after changing data or selection.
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

public class BrandFilterAdapter extends BaseAdapter {

    private Context context;
    private List<SearchAggs.BrandBeanList.BrandBean> brands;

    /**
     * -1 matches no position, so every row draws in the normal style until a row is selected.
     */
    private int selectedPosition = -1;
    @Override
    public Object getItem(int position) {
        return getBrand(position);
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    public BrandFilterAdapter(List<SearchAggs.BrandBeanList.BrandBean> brands, Context context){
        // The list is stored as given, with no null replacement, so callers must pass a non-null
        // list before the view calls getCount.
        this.brands = brands;
        this.context = context;
    }

    public void setBrands(List<SearchAggs.BrandBeanList.BrandBean> brands) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.brands = brands == null ? new ArrayList<SearchAggs.BrandBeanList.BrandBean>() : brands;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    public SearchAggs.BrandBeanList.BrandBean getBrand(int position){
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id names a different brand once the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater infalter = LayoutInflater.from(context);
        com.gd.mall.search.filter.BrandFilterAdapter.ViewHolder holder;
        if(convertView == null){
            convertView = infalter.inflate(R.layout.layout_query_type_item, null);
            holder = new com.gd.mall.search.filter.BrandFilterAdapter.ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.container = convertView.findViewById(R.id.layout_query_type);

            // The holder kept in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        }else{
            holder = (com.gd.mall.search.filter.BrandFilterAdapter.ViewHolder) convertView.getTag();
        }

        SearchAggs.BrandBeanList.BrandBean brand = getBrand(position);

        // A brand named "X" with doc_count 12 shows as "X (12)".
        holder.title.setText(brand.name + " ("+brand.doc_count+")");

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
