package com.gd.mall.search.adapter;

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

public class ProductQueryTypeAdapter extends BaseAdapter {
    private List<SearchAggs.CategoryBeanList.CategoryBean> mdataList;
    private Context mcontext;
    /**
     * Starts at -1, which no position equals, so no category is highlighted until one is chosen.
     */
    private int choosedIndex = -1;

    /**
     * Only stores the index; a later notifyDataSetChanged is what redraws the rows.
     */
    public void setChoosedIndex(int choosedIndex) {
        this.choosedIndex = choosedIndex;
    }

    public ProductQueryTypeAdapter(List<SearchAggs.CategoryBeanList.CategoryBean> dataList, Context context) {
        this.mdataList = dataList;
        this.mcontext = context;
    }


    /**
     * Null becomes an empty list, so a cleared result shows zero rows; the constructor stores
     * whatever it receives.
     */
    public void setDataList(List<SearchAggs.CategoryBeanList.CategoryBean> mdataList) {
        if (mdataList == null) {
            mdataList = new ArrayList<>();
        }
        this.mdataList = mdataList;
    }

    @Override
    public int getCount() {
        return mdataList.size();
    }

    @Override
    public SearchAggs.CategoryBeanList.CategoryBean getItem(int position) {
        return mdataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids do not survive a data swap.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        LayoutInflater lai = LayoutInflater.from(mcontext);
        // A row is inflated only when the list has none to recycle, and its text and container
        // views are cached in the tag for reuse.
        if (convertView == null) {
            convertView = lai.inflate(R.layout.layout_query_type_item, null);
            vh = new ViewHolder();
            vh.tv_type_name = (TextView) convertView.findViewById(R.id.tv_type_name);
            vh.layout_query_type = convertView.findViewById(R.id.layout_query_type);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        SearchAggs.CategoryBeanList.CategoryBean mbean = getItem(position);
        // A category with doc_count 7 reads as its name followed by " (7)".
        vh.tv_type_name.setText(mbean.name + " ("+mbean.doc_count+")");
        // Both styles are set explicitly, since a recycled row may have been the selected one
        // before.
        if (position == choosedIndex) {
            vh.tv_type_name.setTextColor(0xFFCF3036);
            vh.layout_query_type.setBackgroundResource(R.drawable.shape_query_type_selected);
        } else {
            vh.tv_type_name.setTextColor(0xFF333333);
            vh.layout_query_type.setBackgroundResource(R.drawable.shape_query_type_normal);
        }
        return convertView;
    }

    public List<SearchAggs.CategoryBeanList.CategoryBean> getDataList() {
        return mdataList;
    }

    class ViewHolder {
        TextView tv_type_name;
        View layout_query_type;
    }
}
