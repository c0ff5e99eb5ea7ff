/*
 * Feeds a list view with goods tiles. Each row shows a thumbnail loaded through ImageLoader2, plus
 * the name and price of the GoodsTagList at that position. Rows are recycled through a ViewHolder
 * stored as the row's tag, so the three view lookups happen only when a row is first inflated.
 */
package com.gd.mall.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.bean.GoodsTagList;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;

public class GoodsTagAdapter extends BaseAdapter {

    private ArrayList<GoodsTagList> goodsList;
    private Context context;

    public GoodsTagAdapter(Context context, ArrayList<GoodsTagList> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    /**
     * Only swaps the reference. The list view shows the new items once notifyDataSetChanged is
     * called on this adapter.
     */
    public void setGoodsList(ArrayList<GoodsTagList> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view requests no rows and getView never meets
        // the null that getGoods would return.
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getGoods(position);
    }

    public GoodsTagList getGoods(int position) {
        return goodsList != null ? goodsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag. Only a new row is inflated and
        // has its views looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.product_interesting_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.describe = (TextView) convertView.findViewById(R.id.describe);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GoodsTagList temp = getGoods(position);
        ImageLoader2.load(context,temp.getThumbnail(),holder.icon);
        holder.describe.setText(temp.getName());
        holder.price.setText(temp.getPrice());
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView describe;
        TextView price;

    }
}
