/*
 * Backs a list of price range filter options, each row showing a start-end price span and how many
 * documents fall in it, with one row optionally highlighted. setPriceRanges or the constructor
 * provides the ranges and setSelectedPosition marks one. The list view draws rows via getCount and
 * getView, reusing inflated rows through a tag-held holder. The setters do not trigger a redraw,
 * so callers notify the adapter afterwards.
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

public class PriceRangeFilterAdapter extends BaseAdapter {

    private Context context;
    private List<SearchAggs.PricerangeBeanList.PricerangeBean> priceRanges;

    /**
     * -1 never equals a row position, so initially every range is drawn unselected.
     */
    private int selectedPosition = -1;
    @Override
    public Object getItem(int position) {
        return getPriceRange(position);
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
    }
    public PriceRangeFilterAdapter(List<SearchAggs.PricerangeBeanList.PricerangeBean> priceRanges, Context context){
        // No null replacement happens here, unlike setPriceRanges, so a non-null list is required
        // before getCount runs.
        this.priceRanges = priceRanges;
        this.context = context;
    }

    public void setPriceRanges(List<SearchAggs.PricerangeBeanList.PricerangeBean> priceRanges) {
        // Null turns into an empty list so the adapter reports zero rows.
        this.priceRanges = priceRanges == null ? new ArrayList<SearchAggs.PricerangeBeanList.PricerangeBean>() : priceRanges;
    }

    @Override
    public int getCount() {
        return priceRanges.size();
    }

    public SearchAggs.PricerangeBeanList.PricerangeBean getPriceRange(int position){
        return priceRanges.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow index, not the range itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater infalter = LayoutInflater.from(context);
        com.gd.mall.search.filter.PriceRangeFilterAdapter.ViewHolder holder;
        if(convertView == null){
            convertView = infalter.inflate(R.layout.layout_query_type_item, null);
            holder = new com.gd.mall.search.filter.PriceRangeFilterAdapter.ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.container = convertView.findViewById(R.id.layout_query_type);

            // Saving the holder on the row lets later getView calls reuse its view references.
            convertView.setTag(holder);
        }else{
            holder = (com.gd.mall.search.filter.PriceRangeFilterAdapter.ViewHolder) convertView.getTag();
        }

        SearchAggs.PricerangeBeanList.PricerangeBean priceRange = getPriceRange(position);

        // Start 100, end 200 and doc_count 8 give the text "100-200 (8)".
        holder.title.setText(priceRange.start_price+"-"+priceRange.end_price + " ("+priceRange.doc_count+")");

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
