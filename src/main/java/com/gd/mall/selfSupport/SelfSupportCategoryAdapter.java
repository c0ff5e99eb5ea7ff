/*
 * Supplies a list or grid with product cells built from SelfSupportCategoryItemInfo entries.
 * setData swaps in a new list, getCount and getItem read from it, and getView inflates or recycles
 * a cell through a ViewHolder. Each cell loads the main and thumbnail images and fills in the
 * name, the price, the struck-through market price and a points line formatted by
 * SelfSupportIndexBaseFragment.formatScore.
 */
package com.gd.mall.selfSupport;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.bean.SelfSupportCategoryItemInfo;
import com.gd.mall.utils.FileLogger;
import com.gd.mall.utils.ImageLoader2;

import java.util.ArrayList;

public class SelfSupportCategoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty rather than null, so getCount returns 0 before setData is called.
     */
    private ArrayList<SelfSupportCategoryItemInfo> data = new ArrayList<>();

    public SelfSupportCategoryAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps the caller's list reference; the view shows changes only after the adapter is told its
     * data changed.
     */
    public void setData(ArrayList<SelfSupportCategoryItemInfo> data){
        this.data=data;
    }

    @Override
    public int getCount() {
        FileLogger.logError("WEID", "getItem getCount=" + data.size());
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        FileLogger.logError("WEID", "getItem position=" + i + ";mData.size()="+data.size());
        // A position past the end gives null rather than an exception.
        if (data.size() > i) {
            return data.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids do not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh cell looks up its six child views once and stores them in the tag; recycled
        // cells reuse them, so findViewById is not repeated while scrolling.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).
                        inflate(R.layout.self_support_home_category_item_layout, viewGroup, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.goodsIcon);
            holder.price = (TextView) convertView.findViewById(R.id.goodsPrice);
            holder.offPrice = (TextView) convertView.findViewById(R.id.goodsOffPrice);
            holder.title = (TextView) convertView.findViewById(R.id.goodsTitle);
            holder.thumbIcon = (ImageView) convertView.findViewById(R.id.thumbIcon);
            holder.storeNum = (TextView) convertView.findViewById(R.id.goodsStoreNum);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SelfSupportCategoryItemInfo info = (SelfSupportCategoryItemInfo)getItem(position);
        FileLogger.logError("WEID", "HomeListCategoryAdapter setData info.getThumbnail()=" + info.getThumbnail() + ";position=" + position);
        ImageLoader2.load(context, info.getImgUrl(), holder.icon);
        ImageLoader2.load(context, info.getThumbnail(), holder.thumbIcon);
        holder.title.setText(info.getName());
        // Prices are the yuan sign followed by the raw value, e.g. a price of 59.9 shows as
        // "¥59.9".
        holder.price.setText("¥" + info.getPrice());
        holder.offPrice.setText("¥" + info.getMktprice());
        // setFlags replaces every paint flag, leaving only strike-through and anti-aliasing set.
        holder.offPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加删除线
        holder.storeNum.setText("可获得积分"+ SelfSupportIndexBaseFragment.formatScore(info.getPv()));

        return convertView;
    }


    /**
     * Holds the child views of one cell; its fields are set only when getView first inflates that
     * cell.
     */
    static class ViewHolder {
        private ImageView icon;
        private TextView price;
        private TextView offPrice;
        private TextView title;
        private ImageView thumbIcon;
        private TextView storeNum;
    }
}
