/*
 * Shows a store's categories as a radio group beside a category content fragment. ContentView
 * reads the store object from the intent, registers on EventBus and asks ApiUtils for that store's
 * categories. The reply arrives on the main thread as a SelfSupportCategoryResultEvent, which
 * builds one radio button per category and hands the first category to the fragment. Later checks
 * pass the chosen category to the fragment by using the button id as an index into mData. The
 * registration made in ContentView is undone in onDestroy.
 */
package com.gd.mall.store.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.NavData;
import com.gd.mall.bean.StoreDetialsData;
import com.gd.mall.event.SelfSupportCategoryResultEvent;
import com.gd.mall.selfSupport.SelfSupportCategoryFragment;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.MyRadioGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreCategoryActivity extends TitleBarBasicActivity implements MyRadioGroup.OnCheckedChangeListener {
    /**
     * Extra key written by startActivity; ContentView reads the extra through
     * StoreDetailsActivity.STORE_INFO, which holds the same string.
     */
    public static String STORE_INFO = "store_info";
    private MyRadioGroup mRadioGroup;

    private SelfSupportCategoryFragment mContentFragment;
    private List<NavData> mData;
    private StoreDetialsData storeDetailsInfo;

    @Override
    public View ContentView() {
        View root = View.inflate(this, R.layout.activity_store_category, null);
        setTitle("店铺分类");
        storeDetailsInfo = (StoreDetialsData) getIntent().getSerializableExtra(StoreDetailsActivity.STORE_INFO);
        // Registered before the request is sent so that the category result event reaches onEvent.
        EventBus.getDefault().register(this);

        initViews(root);

        startWait();
        ApiUtils.getInstance().requestStoreCategory(storeDetailsInfo.getStore_id());
        return root;
    }

    private void initViews(View root) {
        mRadioGroup = (MyRadioGroup) root.findViewById(R.id.category_group);
        mContentFragment = (SelfSupportCategoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.category_content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelfSupportCategoryResultEvent event) {
        endWait();
        // Only a response code of 1 with a non-empty list fills the group; any other reply just
        // ends the wait indicator.
        if (event.getResult().getResCode() == 1) {
            List<NavData> list = event.getResult().getData();
            if (!ListUtils.isEmpty(list)) {
                setCategoryData(list);
            }
        }
    }

    @SuppressLint("NewApi")
    private void setCategoryData(List<NavData> data) {
        mData = data;
        for (int i = 0; i < data.size(); i++) {
            NavData categoryData = data.get(i);
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(
                    R.layout.self_support_radio_button, mRadioGroup,
                    false);
            radioButton.setText(categoryData.store_cat_name);
            radioButton.setTag(categoryData);
            // The id is the list index, so the third category gets id 2 and onCheckedChanged can
            // read it straight from mData.
            radioButton.setId(i);
            mRadioGroup.addView(radioButton);
        }
        mRadioGroup.setOnCheckedChangeListener(this);
        // Selects the first button and shows the first category's content so the page is not blank
        // after loading.
        mRadioGroup.check(0);
        mContentFragment.setCategory(mData.get(0));

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // checkedId is the index assigned as the button id in setCategoryData.
        mContentFragment.setCategory(mData.get(checkedId));
    }

    public static void startActivity(Activity context, StoreDetialsData storeInfo) {
        Intent intent = new Intent();
        intent.setClass(context, StoreCategoryActivity.class);
        intent.putExtra(STORE_INFO, storeInfo);
        context.startActivity(intent);
    }
}
