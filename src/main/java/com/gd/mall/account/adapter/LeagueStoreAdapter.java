/*
 * Shows league stores as rows with a name, banner and logo, an enter button and a navigation
 * button. Each StoreHolder splits the store's comma-separated shop_img on every bind and uses its
 * first entry as the logo, and as the banner when no banner image is set. The enter button passes
 * the license and shop image strings unchanged to LeagueStoreActivity.start.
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
import com.gd.mall.bean.LeagueStore;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.MapNavigator;

import java.util.List;

public class LeagueStoreAdapter extends BaseListAdapter<LeagueStore> {

    public LeagueStoreAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        return new StoreHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.leaguestore_adapter_item_layout;
    }

    class StoreHolder extends ViewHolder<LeagueStore> {
        @BindView(R.id.layout_store_item)
        ViewGroup root;

        @BindView(R.id.tv_store_name)
        TextView title;

        @BindView(R.id.iv_banner)
        ImageView banner;

        @BindView(R.id.iv_store_logo)
        ImageView ivStoreLogo;

        @BindView(R.id.btn_enter_store)
        Button enter;

        @BindView(R.id.btn_navigation)
        Button btnNavigation;

        @Override
        public void bindData(int position, List<LeagueStore> data) {
            final LeagueStore store = data.get(position);
            // For example "a.jpg,b.jpg" becomes [a.jpg, b.jpg], and a.jpg is the entry used below.
            List<String> img_arr = ListUtils.toList(store.shop_img.split(","));

            title.setText(store.league_name);

            // An empty or null store_banner_img falls back to the first shop image;
            // TextUtils.isEmpty covers both cases.
            ImageLoader2.load(context, TextUtils.isEmpty(store.store_banner_img) ? img_arr.get(0):store.store_banner_img, banner);
            ImageLoader2.load(context, img_arr.get(0), ivStoreLogo);

            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeagueStoreActivity.start(context, store.license_img, store.shop_img);
                }
            });

            btnNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation needs both coordinates; otherwise only a toast is shown.
                    if (TextUtils.isEmpty(store.local_x) || TextUtils.isEmpty(store.local_y)) {
                        Toast.makeText(context, "未能获取店铺地址,无法启动导航", Toast.LENGTH_LONG).show();
                    } else {
                        // local_y is passed before local_x, followed by the store's GCJ-02
                        // latitude and longitude and attr.
                        MapNavigator.navigateWithGcj02(context, store.local_y, store.local_x, store.gcj02Lat, store.gcj02Lng, store.attr);
                    }
                }
            });
        }
    }
}
