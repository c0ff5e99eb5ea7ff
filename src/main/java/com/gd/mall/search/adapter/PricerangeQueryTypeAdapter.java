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

public class PricerangeQueryTypeAdapter extends BaseAdapter {
    private List<SearchAggs.PricerangeBeanList.PricerangeBean> mdataList;
    private Context mcontext;
    /**
     * -1 matches no position, so no price range starts out highlighted.
     */
    private int choosedIndex = -1;

    /**
     * Changing the selection does not refresh the list by itself; notifyDataSetChanged has to
     * follow.
     */
    public void setChoosedIndex(int choosedIndex) {
        this.choosedIndex = choosedIndex;
    }

    public PricerangeQueryTypeAdapter(List<SearchAggs.PricerangeBeanList.PricerangeBean> dataList, Context context) {
        this.mdataList = dataList;
        this.mcontext = context;
    }


    /**
     * A null argument becomes an empty list, so getCount returns 0 instead of throwing; the
     * constructor has no such guard.
     */
    public void setDataList(List<SearchAggs.PricerangeBeanList.PricerangeBean> mdataList) {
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
    public SearchAggs.PricerangeBeanList.PricerangeBean getItem(int position) {
        return mdataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position and changes whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        LayoutInflater lai = LayoutInflater.from(mcontext);
        // Inflate and cache the child views only when no recycled row is offered; a recycled row
        // already holds its ViewHolder in the tag.
        if (convertView == null) {
            convertView = lai.inflate(R.layout.layout_query_type_item, null);
            vh = new ViewHolder();
            vh.tv_type_name = (TextView) convertView.findViewById(R.id.tv_type_name);
            vh.layout_query_type = convertView.findViewById(R.id.layout_query_type);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        SearchAggs.PricerangeBeanList.PricerangeBean mbean = getItem(position);
        // The bounds and count are joined as they are, so start_price 100, end_price 200 and
        // doc_count 5 read "100-200 (5)".
        vh.tv_type_name.setText(mbean.start_price+"-"+mbean.end_price+ " ("+mbean.doc_count+")");
        // Every bind sets both colour and background so that a reused row loses any earlier
        // highlight.
        if (position == choosedIndex) {
            vh.tv_type_name.setTextColor(0xFFCF3036);
            vh.layout_query_type.setBackgroundResource(R.drawable.shape_query_type_selected);
        } else {
            vh.tv_type_name.setTextColor(0xFF333333);
            vh.layout_query_type.setBackgroundResource(R.drawable.shape_query_type_normal);
        }
        return convertView;
    }

    public List<SearchAggs.PricerangeBeanList.PricerangeBean> getDataList() {
        return mdataList;
    }

    class ViewHolder {
        TextView tv_type_name;
        View layout_query_type;
    }
}
