/*
 * Shows brand aggregation buckets from a search result as selectable rows, each reading the brand
 * name and its document count. A caller supplies the list, then picks one row with
 * setChoosedIndex. getView reuses recycled rows through a ViewHolder and styles the row at
 * choosedIndex differently from all other rows.
 */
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

public class BrandQueryTypeAdapter extends BaseAdapter {
    /**
     * setDataList swaps a null list for an empty one, but the constructor stores its argument as
     * passed, so getCount relies on the constructor getting a non-null list.
     */
    private List<SearchAggs.BrandBeanList.BrandBean> mdataList;
    private Context mcontext;
    /**
     * Positions start at 0, so the initial -1 matches no row and nothing is highlighted.
     */
    private int choosedIndex = -1;

    /**
     * The adapter is not notified here; the caller must call notifyDataSetChanged for the new
     * highlight to be drawn.
     */
    public void setChoosedIndex(int choosedIndex) {
        this.choosedIndex = choosedIndex;
    }

    public BrandQueryTypeAdapter(List<SearchAggs.BrandBeanList.BrandBean> dataList, Context context) {
        this.mdataList = dataList;
        this.mcontext = context;
    }


    public void setDataList(List<SearchAggs.BrandBeanList.BrandBean> mdataList) {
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
    public SearchAggs.BrandBeanList.BrandBean getItem(int position) {
        return mdataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable once the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        LayoutInflater lai = LayoutInflater.from(mcontext);
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = lai.inflate(R.layout.layout_query_type_item, null);
            vh = new ViewHolder();
            vh.tv_type_name = (TextView) convertView.findViewById(R.id.tv_type_name);
            vh.layout_query_type = convertView.findViewById(R.id.layout_query_type);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        SearchAggs.BrandBeanList.BrandBean mbean = getItem(position);
        // For example, a bean with doc_count 12 shows its name followed by " (12)".
        vh.tv_type_name.setText(mbean.name + " ("+mbean.doc_count+")");
        // Both branches set the colour and background, because a recycled row may still carry the
        // selected styling of another position.
        if (position == choosedIndex) {
            vh.tv_type_name.setTextColor(0xFFCF3036);
            vh.layout_query_type.setBackgroundResource(R.drawable.shape_query_type_selected);
        } else {
            vh.tv_type_name.setTextColor(0xFF333333);
            vh.layout_query_type.setBackgroundResource(R.drawable.shape_query_type_normal);
        }
        return convertView;
    }

    public List<SearchAggs.BrandBeanList.BrandBean> getDataList() {
        return mdataList;
    }

    class ViewHolder {
        TextView tv_type_name;
        View layout_query_type;
    }
}
