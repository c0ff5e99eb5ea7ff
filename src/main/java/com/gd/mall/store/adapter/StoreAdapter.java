/*
 * Fills a list widget with one row per Store and reuses row views through a holder kept in each
 * view's tag. getView shows the row's logo, name, sales and goods counts, and banner, and it shows
 * a badge only for store id 1. It also wires the enter button to open the store screen for that
 * row's store id. setStores replaces the list without notifying the widget, so callers must
 * refresh it themselves.
 */
package com.gd.mall.store.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.bean.Store;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

public class StoreAdapter extends BaseAdapter {

    private List<Store> stores;

    private Activity activity;

    public StoreAdapter(Activity activity, List<Store> stores) {
        this.stores = stores;
        this.activity = activity;
    }

    /**
     * @param stores the stores to set
     */
    public void setStores(List<Store> stores) {
        // Only swaps the reference and does not call notifyDataSetChanged, so the widget keeps
        // showing old rows until the caller notifies it.
        this.stores = stores;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return stores != null ? stores.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return stores == null ? null : stores.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so ids do not stay with a store when the list changes.
        return arg0;
    }

    /**
     * Caches the seven child views of one row so that findViewById runs once per inflated row
     * instead of on every bind.
     */
    class StoreItemHolder {
        private ImageView logoImg;

        private TextView nameTv;

        private TextView sellCountTv;

        private TextView productCountTv;

        private ImageView bannerImg;

        private Button enterButton;

        private ImageView selfSupportIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        StoreItemHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.store_adapter_item_layout, null);
            holder = new StoreItemHolder();
            holder.logoImg = (ImageView) convertView.findViewById(R.id.iv_store_logo);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.sellCountTv = (TextView) convertView.findViewById(R.id.sell_count);
            holder.productCountTv = (TextView) convertView.findViewById(R.id.procuct_count);
            holder.bannerImg = (ImageView) convertView.findViewById(R.id.iv_banner);
            holder.enterButton = (Button) convertView.findViewById(R.id.btn_enter_store);
            holder.selfSupportIcon = (ImageView) convertView.findViewById(R.id.ziyingIcon);
            // The else branch casts the tag back, which relies on every recycled convertView
            // having been created by this method.
            convertView.setTag(holder);
        } else {
            holder = (StoreItemHolder) convertView.getTag();
        }
        if (stores == null) {
            return null;
        }
        final Store store = stores.get(position);
        ImageLoader2.load(activity, store.getStore_logo(), holder.logoImg);
        holder.nameTv.setText(store.getStore_name());
        holder.sellCountTv.setText(String.valueOf(store.getTotalBuyNum()));
        holder.productCountTv.setText(String.valueOf(store.getTotalGoodsNum()));
        // Only store id 1 shows the icon; every other id sets it to GONE, which also resets a
        // recycled row that showed it before.
        if(store.getStore_id() ==1){
            holder.selfSupportIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selfSupportIcon.setVisibility(View.GONE);
        }
        ImageLoader2.load(activity, store.getStore_banner(), holder.bannerImg);
        // A new listener on each bind replaces the one left on a recycled row; it captures this
        // position's store, so a tap opens the store that is shown.
        holder.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                StoreMainActivity.startActivity(activity, store.getStore_id());
            }
        });
        return convertView;
    }
}
