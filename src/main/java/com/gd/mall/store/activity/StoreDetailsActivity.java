/*
 * Displays a store's profile from a StoreDetialsData object passed as a serializable intent extra:
 * logo, name, collection count, praise rate, opening date, phone, address and three credit scores.
 * startActivity packs the object under STORE_INFO, ContentView unpacks it, and initView binds the
 * views and fills them. If the extra is missing, a toast is shown and the activity finishes.
 * Numeric fields that arrive as strings are parsed inside their own try blocks, so one malformed
 * value leaves only its own view unfilled.
 */
package com.gd.mall.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.StoreDetialsData;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.UiUtils;

/**
 * 店铺详情页面
 */
public class StoreDetailsActivity extends TitleBarBasicActivity {
    public static String STORE_INFO = "store_info";
    private StoreDetialsData storeDetailsInfo;
    private ImageView mZiYingIcon;
    //店铺基本信息域
    private ImageView storeLogo;
    private TextView storeName;
    private TextView storeClooectNum;
    private TextView goodCommentPercet;
    private TextView creatStoreTime;
    private TextView storeTelephone;
    private TextView storeLocation;
    //评分域
    private TextView descripScore;
    private TextView serviceScore;
    private TextView postScore;


    public static void startActivity(Activity context, StoreDetialsData data) {
        Intent intent = new Intent();
        intent.setClass(context, StoreDetailsActivity.class);
        intent.putExtra(STORE_INFO, data);
        context.startActivity(intent);
    }

    @Override
    public View ContentView() {
        View root = View.inflate(this, R.layout.activity_store_details, null);
        // The same key is read by StoreCategoryActivity, so one store object can be forwarded
        // between the two pages.
        storeDetailsInfo = (StoreDetialsData) getIntent().getSerializableExtra(STORE_INFO);
        initView(root);
        return root;
    }

    private void initView(View root) {
        storeLogo = (ImageView) root.findViewById(R.id.store_logo);
        storeName = (TextView) root.findViewById(R.id.store_name);
        storeClooectNum = (TextView) root.findViewById(R.id.store_collect_num);
        goodCommentPercet = (TextView) root.findViewById(R.id.store_good_charge_percent);
        creatStoreTime = (TextView) root.findViewById(R.id.store_created_time);
        storeTelephone = (TextView) root.findViewById(R.id.store_telephone);
        storeLocation = (TextView) root.findViewById(R.id.store_location);
        descripScore = (TextView) root.findViewById(R.id.store_descrip_score);
        serviceScore = (TextView) root.findViewById(R.id.store_service_score);
        postScore = (TextView) root.findViewById(R.id.store_post_score);

        mZiYingIcon = (ImageView) root.findViewById(R.id.ziyingIcon);
        // A missing extra ends the page here, before any getter is called on the store object.
        if (storeDetailsInfo == null) {
            Toast.makeText(this, "店铺信息获取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ImageLoader2.load(StoreDetailsActivity.this, storeDetailsInfo.getStore_logo(), storeLogo);
        storeName.setText(storeDetailsInfo.getStore_name());

        try {
            // Integer.valueOf throws on a non-numeric id; the catch then leaves the badge at the
            // visibility set in the layout.
            int storeId = Integer.valueOf(storeDetailsInfo.getStore_id());
            //店铺id为1时显示自营角标，否则隐藏
            if (storeId==1){
                mZiYingIcon.setVisibility(View.VISIBLE);
            }else {
                mZiYingIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        storeClooectNum.setText(storeDetailsInfo.getStore_collect()+"人收藏");
        try {
            // The rate is a fraction string: "0.5" becomes 50.0 and is shown as "50.0%".
            goodCommentPercet.setText(Double.parseDouble(storeDetailsInfo.getPraise_rate())*100+"%");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // pass_time holds seconds, so it is multiplied by 1000 before being passed to
            // UiUtils.formatDate; for example "60" becomes 60000.
            creatStoreTime.setText(UiUtils.formatDate(Long.parseLong(storeDetailsInfo.getPass_time())*1000));

        } catch (Exception e) {
            e.printStackTrace();
        }

        storeTelephone.setText(storeDetailsInfo.getTel());
        // The address joins province plus 省, city plus 市 and region plus 区, followed by the attr
        // string.
        storeLocation.setText(storeDetailsInfo.getStore_province()+"省"+storeDetailsInfo.getStore_city()+"市"+storeDetailsInfo.getStore_region()+"区"+storeDetailsInfo.getAttr());

        // Each of the three credit scores is shown with the 分 suffix appended.
        descripScore.setText(storeDetailsInfo.getStore_desccredit()+"分");
        serviceScore.setText(storeDetailsInfo.getStore_servicecredit()+"分");
        postScore.setText(storeDetailsInfo.getStore_deliverycredit()+"分");
        setTitle("店铺详情");
    }
}
