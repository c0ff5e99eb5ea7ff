/*
 * Lists CatListResultBody category names and draws the one at the selected position in a different
 * text colour. getView reuses a recycled row when one is passed in, reading its CatViewHolder from
 * the view tag, and otherwise inflates item_pop_cat_list and stores a new holder in the tag.
 * setSelectedPosition only records the index; rows show the change when they are next drawn, for
 * instance after notifyDataSetChanged.
 */
package com.gd.mall.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.bean.CatListResultBody;

import java.util.List;

public class PopCatListAdapter extends BaseAdapter {

    private Context context;
    private List<CatListResultBody> items;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public PopCatListAdapter(List<CatListResultBody> items, Context context) {
        this.items = items;
        this.context = context;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the same element as itemAt, typed as Object for BaseAdapter.
        return itemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions.
        return position;
    }

    public CatListResultBody itemAt(int position) {
        return items.get(position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        CatViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_cat_list, null);
            holder = new CatViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.layoutView = convertView.findViewById(R.id.layout_query_type);
            // The tag carries the holder so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (CatViewHolder) convertView.getTag();
        }

        CatListResultBody cat = itemAt(position);

        holder.nameView.setText(cat.name);
        // Both branches set a colour, so a recycled row that was once selected loses its highlight
        // when reused for another position.
        if (position == selectedPosition) {
            holder.nameView.setTextColor(0xFFCF3036);
        } else {
            holder.nameView.setTextColor(0xFF333333);
        }

        return convertView;
    }

    class CatViewHolder {
        TextView nameView;
        View layoutView;
    }
}
