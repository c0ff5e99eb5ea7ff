/*
 * Shows each store as a list row with its logo, name, sales and goods counts, and up to three of
 * its products. The base adapter creates a RecommendHolder and calls bindData with the position
 * and the store list. Product slots 0 to 2 map to the first three entries of the store's goods
 * list. A slot is filled and made clickable when an entry exists, and blanked otherwise. Tapping a
 * product opens its detail screen. Tapping anywhere else on the row opens the store.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.bean.Store;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;

import java.util.List;

public class OnLineShopAdapter extends BaseListAdapter<Store> {

    public OnLineShopAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder<Store> createViewHolder(Context context) {
        return new RecommendHolder();
    }

    /**
     * Row holder filled by OnLineShopAdapter$RecommendHolder_ViewBinding. The four arrays share
     * index order, one index per product panel.
     */
    class RecommendHolder extends ViewHolder<Store> {

        @BindView(R.id.on_line_item)
        LinearLayout onLineItem;
        @BindView(R.id.iv_store_logo)
        ImageView logo;
        @BindView(R.id.tv_store_name)
        TextView title;
        @BindView(R.id.sell_count)
        TextView soldcount;
        @BindView(R.id.procuct_count)
        TextView productcount;
        @BindView(R.id.btn_enter_store)
        Button enter;
        @BindView(R.id.ziyingIcon)
        ImageView ziyingIcon;
        @BindViews({R.id.layout_good, R.id.layout_good_1, R.id.layout_good_2}) LinearLayout[] layoutArr;
        @BindViews({R.id.iv_banner, R.id.iv_banner_1, R.id.iv_banner_2}) ImageView[] bannerArr;
        @BindViews({R.id.tv_good_name, R.id.tv_good_name_1, R.id.tv_good_name_2}) TextView[] goodsNameArr;
        @BindViews({R.id.tv_good_price, R.id.tv_good_price_1, R.id.tv_good_price_2}) TextView[] goodsPriceArr;

        @Override
        public void bindData(int position, List<Store> data) {
            // A null list leaves the row exactly as it was last bound.
            if (data == null) return;
            final Store store = data.get(position);

            ImageLoader2.load(context, store.getStore_logo(), logo);

            title.setText(store.getStore_name());

            // Counts are numbers and are converted to text, because setText with an int would be
            // taken as a resource id.
            soldcount.setText(String.valueOf(store.getTotalBuyNum()));
            productcount.setText(String.valueOf(store.getTotalGoodsNum()));

            // Only a store id of exactly 1 shows this icon. Every other store hides it with GONE,
            // which also clears the icon left by a recycled row.
            if(store.getStore_id() == 1){
                ziyingIcon.setVisibility(View.VISIBLE);
            }else{
                ziyingIcon.setVisibility(View.GONE);
            }

            // Each of the three slots repeats the same steps with its own index.
            final ActiveGoodsItem goods1 = ListUtils.getItem(store.goodsInfoList, 0);
            if(goods1!=null) {
                layoutArr[0].setVisibility(View.VISIBLE);
                ImageLoader2.load(context, goods1.thumbnail, bannerArr[0]);
                goodsNameArr[0].setText(goods1.name);
                goodsPriceArr[0].setText("¥" + goods1.price);

                layoutArr[0].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // goodsId is a string here and is parsed into the int id that the detail
                        // screen takes.
                        ProductDetailActivity.startActivity(context, Integer.parseInt(goods1.goodsId), false);
                    }
                });
            }else{
                // INVISIBLE keeps the empty slot's space, so the filled panels stay in place.
                // Removing the listener stops a reused row from opening a product left over from
                // an earlier store.
                layoutArr[0].setVisibility(View.INVISIBLE);
                layoutArr[0].setOnClickListener(null);
            }

            final ActiveGoodsItem goods2 = ListUtils.getItem(store.goodsInfoList, 1);
            if(goods2!=null) {
                layoutArr[1].setVisibility(View.VISIBLE);
                ImageLoader2.load(context, goods2.thumbnail, bannerArr[1]);
                goodsNameArr[1].setText(goods2.name);
                goodsPriceArr[1].setText("¥" + goods2.price);

                layoutArr[1].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProductDetailActivity.startActivity(context, Integer.parseInt(goods2.goodsId), false);
                    }
                });
            }else{
                layoutArr[1].setVisibility(View.INVISIBLE);
                layoutArr[1].setOnClickListener(null);
            }

            final ActiveGoodsItem goods3 = ListUtils.getItem(store.goodsInfoList, 2);
            if(goods3!=null) {
                layoutArr[2].setVisibility(View.VISIBLE);
                ImageLoader2.load(context, goods3.thumbnail, bannerArr[2]);
                goodsNameArr[2].setText(goods3.name);
                goodsPriceArr[2].setText("¥" + goods3.price);

                layoutArr[2].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProductDetailActivity.startActivity(context, Integer.parseInt(goods3.goodsId), false);
                    }
                });
            }else{
                layoutArr[2].setVisibility(View.INVISIBLE);
                layoutArr[2].setOnClickListener(null);
            }
            // the whole item opens the store, so the button itself takes no clicks
            enter.setEnabled(false);
            // Focusable and clickable are turned off as well as enabled, so the button neither
            // takes focus nor consumes the touch meant for the row.
            enter.setFocusable(false);
            enter.setClickable(false);

            // The store listener is attached on every bind, so a recycled row always opens the
            // store now shown.
            onLineItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoreMainActivity.startActivity(context,store.getStore_id());
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.onlineshop_adapter_item_layout;
    }
}
