/*
 * Lists stores with a logo, name, sales count, goods count and banner. What a tap does depends on
 * a mode fixed at construction. In mode 1 only the enter button acts, opening LeagueStoreActivity
 * with the first league entry's images; otherwise both the enter button and the whole row open
 * StoreMainActivity for the store id. The navigation button is wired in every mode. Since rows are
 * recycled, bindData sets or clears each listener on every bind, so a row never keeps the
 * behaviour of a store it showed before.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.store.LeagueStoreActivity;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.Store;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.MapNavigator;

import java.util.List;

public class LocalStoreAdapter extends BaseListAdapter<Store> {

    /**
     * Fixed at construction; 1 selects the league-store behaviour and any other value the
     * store-page behaviour.
     */
    private int mode = 0;
    public LocalStoreAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        return new StoreHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_adapter_item_layout;
    }

    class StoreHolder extends ViewHolder<Store> {

        @BindView(R.id.layout_store_item)
        ViewGroup root;

        @BindView(R.id.iv_store_logo)
        ImageView logo;

        @BindView(R.id.tv_store_name)
        TextView title;

        @BindView(R.id.sell_count)
        TextView soldcount;

        @BindView(R.id.procuct_count)
        TextView productcount;

        @BindView(R.id.iv_banner)
        ImageView banner;

        @BindView(R.id.btn_enter_store)
        Button enter;

        @BindView(R.id.btn_navigation)
        Button btnNavigation;

        @Override
        public void bindData(int position, List<Store> data) {
            final Store store = data.get(position);
            ImageLoader2.load(context, store.getStore_logo(), logo);
            title.setText(store.getStore_name());
            // String.valueOf keeps the counts from reaching setText(int), which would look them up
            // as resource ids.
            soldcount.setText(String.valueOf(store.getTotalBuyNum()));
            productcount.setText(String.valueOf(store.getTotalGoodsNum()));
            ImageLoader2.load(context, store.getStore_banner(), banner);

            // mode 1 opens the league store entry instead of the store page
            if (mode == 1) {
                // Leaves the row itself without a click action in this mode, so only the enter
                // button responds.
                root.setOnClickListener(null);
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When ListUtils.isEmpty reports no league entries, the enter button does
                        // nothing; otherwise only the first entry is used.
                        if(!ListUtils.isEmpty(store.leagueStoreInfo)) {
                            LeagueStoreActivity.start(context, store.leagueStoreInfo.get(0).license_img, store.leagueStoreInfo.get(0).shop_img);
                        }
                    }
                });
            } else {
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreMainActivity.startActivity(context, store.getStore_id());
                    }
                });

                // The whole row and the enter button lead to the same store page.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreMainActivity.startActivity(context, store.getStore_id());
                    }
                });
            }

            // Wired in both modes.
            btnNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both coordinates must be present, or only a toast is shown. They are passed
                    // as latitude (local_y), longitude (local_x), with no GCJ-02 pair.
                    if (TextUtils.isEmpty(store.local_x) || TextUtils.isEmpty(store.local_y)) {
                        Toast.makeText(context, "未能获取店铺地址,无法启动导航", Toast.LENGTH_LONG).show();
                    } else {
                        MapNavigator.navigate(context, store.local_y, store.local_x, store.attr);
                    }
                }
            });
        }
    }
}
