/*
 * Feeds a ListView with category items. getCount and getItem read a list that setData swaps in,
 * and getView inflates or reuses a row, loads two images with Glide, and fills in the title,
 * price, struck-through market price and points text. Each getCount, getItem and getView call also
 * writes a log line through LogToFile.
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

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.bean.SelfSupportCategoryItemInfo;
import com.gd.mall.utils.LogToFile;

import java.util.ArrayList;

public class HomeListCategoryAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 before setData is called.
     */
    private ArrayList<SelfSupportCategoryItemInfo> mData = new ArrayList<>();
    private Context mCxt = null;

    public HomeListCategoryAdapter(Context cxt) {
        mCxt = cxt;
    }

    /**
     * Stores the given list itself without notifying; rows change only after notifyDataSetChanged
     * is called on this adapter.
     */
    public void setData(ArrayList<SelfSupportCategoryItemInfo> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        LogToFile.e("WEID", "getItem getCount=" + mData.size());
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        LogToFile.e("WEID", "getItem position=" + position + ";mData.size()=" + mData.size());
        // Positions past the end give null instead of throwing: with size 3, position 3 returns
        // null.
        return mData.size() > position ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views are looked up once and stored as its tag; recycled rows read them back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mCxt).inflate(R.layout.self_support_home_category_item_layout, parent, false);
            holder.goodsIcon = (ImageView) convertView.findViewById(R.id.goodsIcon);
            holder.price = (TextView) convertView.findViewById(R.id.goodsPrice);
            holder.offPrice = (TextView) convertView.findViewById(R.id.goodsOffPrice);
            holder.goodsTitle = (TextView) convertView.findViewById(R.id.goodsTitle);
            holder.icon = (ImageView) convertView.findViewById(R.id.thumbIcon);
            holder.goodsStoreNum = (TextView) convertView.findViewById(R.id.goodsStoreNum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelfSupportCategoryItemInfo info = (SelfSupportCategoryItemInfo) getItem(position);
        LogToFile.e("WEID", "HomeListCategoryAdapter setData info.getThumbnail()=" + info.getThumbnail()
                + ";position=" + position);
        // Glide is tied to the application context, so these loads follow the application's
        // lifecycle rather than a screen's; the placeholder shows until each image arrives.
        Glide.with(MyApplication.getContext())
                .load(info.getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.load_default))
                .transition(GenericTransitionOptions.with(R.anim.anim_alpha_in))
                .into(holder.goodsIcon);

        Glide.with(MyApplication.getContext())
                .load(info.getThumbnail())
                .apply(new RequestOptions().placeholder(R.drawable.load_default))
                .transition(GenericTransitionOptions.with(R.anim.anim_alpha_in))
                .into(holder.icon);
        holder.goodsTitle.setText(info.getName());
        holder.price.setText("¥" + info.getPrice());
        holder.offPrice.setText("¥" + info.getMktprice());
        // OR-ing keeps the paint's other flags, and the flag is set on every bind, so every row
        // shows it.
        holder.offPrice.getPaint().setFlags(holder.offPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The points value is formatted by formatScore() before display.
        holder.goodsStoreNum.setText("可获得积分" + SelfSupportIndexBaseFragment.formatScore(info.getPv()));
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        private ImageView goodsIcon;
        private TextView price;
        private TextView offPrice;
        private TextView goodsTitle;
        private ImageView icon;
        private TextView goodsStoreNum;
    }
}
