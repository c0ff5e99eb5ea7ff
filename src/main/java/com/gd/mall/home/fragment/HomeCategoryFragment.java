/*
 * Builds a grid of category tiles whose set depends on a page number stored in the fragment's
 * arguments: page 1 gets ten tiles and any other page gets four. initViews fills two parallel
 * arrays through loadCategories, inflates one tile per entry, tags each tile with its index and
 * splits tiles across two rows. A tap is routed by that tag through one of two listeners, each
 * opening a screen or shop list. The active-zone tile on the second page also needs a StoreCatItem
 * set from outside before it does anything.
 */
package com.gd.mall.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.OnLineShopActivity;
import com.gd.mall.account.activity.store.SameCityStoreActivity;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.NavData;
import com.gd.mall.bean.StoreCatItem;
import com.gd.mall.chineseTraditional.ChineseTraditionalActivity;
import com.gd.mall.farmProduct.FarmProductHomeActivity;
import com.gd.mall.home.activity.CouponGoodsActivity;
import com.gd.mall.home.activity.HomeActiveGoodsActivity;
import com.gd.mall.landmark.activity.LandMarkActivity;
import com.gd.mall.selfSupport.DataActivity;

public class HomeCategoryFragment extends BaseFragment {

    @BindView(R.id.home_category_container_one)
    public LinearLayout containerOne;
    @BindView(R.id.home_category_container_two)
    public LinearLayout containerTwo;

    /**
     * Size for every tile's LayoutParams; both are set in onCreate, which runs before initViews
     * reads them.
     */
    private int itemWidth,itemHeight;
    /**
     * Parallel to categoryIcons: initViews indexes both arrays with the same i, so they must have
     * equal length and matching order.
     */
    private String[] categoryNames;
    private int[] categoryIcons;

    @Override
    public int getLayoutId() {
        return R.layout.home_category_layout;
    }

    /**
     * initViews reads "page" back from the arguments, so the fragment needs to be built here;
     * created any other way, getArguments() would be null.
     */
    public static HomeCategoryFragment newInstance(int page){
        Bundle args = new Bundle();
        args.putInt("page",page);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // width 0 with weight 1 shares the row evenly
        itemWidth = 0;
        // Converts 80 dp to pixels; for example, a density of 2.0 gives 160 px.
        itemHeight = (int) (getResources().getDisplayMetrics().density * 80);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        int page = getArguments().getInt("page");
        loadCategories(page);
        for(int i = 0 ; i < categoryNames.length ; i ++){
            // Inflated with no parent, so the item's own root layout params are dropped and the
            // params built below apply at addView.
            View view = LayoutInflater.from(context).inflate(R.layout.home_category_item, null);
            ImageView icon = (ImageView) view.findViewById(R.id.category_icon);
            icon.setImageResource(categoryIcons[i]);
            TextView text = (TextView) view.findViewById(R.id.category_text);
            text.setText(categoryNames[i]);
            // The index stored as the tag is what both click listeners cast back to Integer and
            // switch on.
            view.setTag(i);
            if(page == 1){
                view.setOnClickListener(categoryClickListener);
            } else {
                view.setOnClickListener(secondaryClickListener);
            }
            // Width 0 with weight 1 makes every tile in a row take an equal share of its width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,itemHeight);
            params.weight = 1;
            // The first five tiles fill the first row and the rest fill the second; with the
            // four-tile page the second row stays empty.
            if(i >= 5){
                containerTwo.addView(view,params);
            } else {
                containerOne.addView(view,params);
            }
        }
    }

    /**
     * Handles taps on page 1 only; cases follow the order of the names in loadCategories.
     */
    private View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch ((Integer) v.getTag()) {
                case 0: //企业品牌店
                    openOnLineShop(1);
                    break;
                case 1: //金牌网店
                    openOnLineShop(2);
                    break;
                case 2: //银牌网店
                    // The store type does not follow the tile index: index 2 passes 4 and index 3
                    // passes 3.
                    openOnLineShop(4);
                    break;
                case 3: //个体网店
                    openOnLineShop(3);
                    break;
                case 4: //同城商家
                    // Both local-store tiles open the same screen and differ only in this
                    // argument: "1" here, "2" for index 9.
                    SameCityStoreActivity.start(getContext(),"1");
                    break;
                case 5: //自营积分专区
                    HomeActiveGoodsActivity.start(getContext(),"zyjfzq");
                    break;
                case 6: //现金抵用券
                    CouponGoodsActivity.start(getContext(),"现金抵扣券专区");
                    break;
                case 7: //直播
                    // This tile shows a message and does not navigate.
                    showMessage("敬请期待");
                    break;
                case 8: //首单免费
                    HomeActiveGoodsActivity.start(getContext(),"xrmfzq");
                    break;
                case 9: //联盟商家
                    SameCityStoreActivity.start(getContext(),"2");
                    break;
            }
        }
    };

    /**
     * Passes the tier to OnLineShopActivity as the "store_type" int extra.
     */
    private void openOnLineShop(int storeType) {
        Intent intent = new Intent(getActivity(), OnLineShopActivity.class);
        intent.putExtra("store_type",storeType);
        startActivity(intent);
    }

    /**
     * Handles taps for every page other than 1, using indexes 0 to 3 of the second array set.
     */
    private View.OnClickListener secondaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch ((Integer) v.getTag()) {
                case 0: //中国地标优品
                    startActivityNoParam(LandMarkActivity.class);
                    break;
                case 1: //中华老字号
                    startActivityNoParam(ChineseTraditionalActivity.class);
                    break;
                case 2: //农特生鲜
                    startActivityNoParam(FarmProductHomeActivity.class);
                    break;
                case 3: //活动专区
                    openActiveZone();
                    break;
            }
        }
    };

    /**
     * Set by the caller through setStoreCatItem and read only when the active-zone tile is tapped.
     */
    private StoreCatItem storeCatItem;

    public StoreCatItem getStoreCatItem() {
        return storeCatItem;
    }

    public void setStoreCatItem(StoreCatItem storeCatItem) {
        this.storeCatItem = storeCatItem;
    }

    private void openActiveZone() {
        // While no item has been set, a tap on the active-zone tile does nothing.
        if (storeCatItem != null) {
            NavData data = new NavData();
            data.store_id = storeCatItem.storeId;
            // NavData carries the category id as a string, so the numeric id is converted here.
            data.store_cat_id = String.valueOf(storeCatItem.storeCatId);
            data.store_cat_name = "活动专区";
            Intent intent = new Intent(getContext(), DataActivity.class);
            intent.putExtra("data",data);
            getContext().startActivity(intent);
        }
    }

    private void loadCategories(int page){
        // Any page value other than 1 falls through to the four-entry set.
        if(page == 1){
            categoryNames = new String[]{"企业品牌店","金牌网店","银牌网店","个体网店",
                    "同城商家","自营积分专区","现金抵用券","直播","首单免费","联盟商家"};
            categoryIcons = new int[]{R.drawable.home_qyjpwd_icon,R.drawable.home_jpwd_icon,R.drawable.home_ypwd_icon,R.drawable.home_gtwd_icon,
                    R.drawable.home_tcsj_icon,R.drawable.home_zyjf_icon,R.drawable.home_cash_icon,R.drawable.home_live_icon,
                    R.drawable.home_sdmf_icon,R.drawable.home_lmsj_icon};
        } else {
            categoryNames = new String[]{"中国地标优品","中华老字号","农特生鲜","活动专区"};
            categoryIcons = new int[]{R.drawable.home_dbyp_icon,R.drawable.home_zhlzh_icon,R.drawable.home_ntsx_icon,R.drawable.home_gdzy_icon};
        }
    }
}
