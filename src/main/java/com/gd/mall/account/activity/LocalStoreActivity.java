/*
 * Shows a paged, pull-to-refresh list of local stores, filtered by store type, area and an
 * optional name search. Every fetch goes through packRequest, which builds a request from the
 * shared fields (mPage, mStoreType, the three area ids and the search box) and hands it to
 * ApiUtils. The reply comes back as a LocalStoreResultEvent on the main thread, where onEvent
 * merges it into data and advances mPage. Pull-down, the search button, the type popup and a
 * returned area choice all reset mPage to 1 before fetching. Pull-up fetches the next page only
 * while the last reply said more remain.
 */
package com.gd.mall.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.adapter.LocalStoreAdapter;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.LocalStoreRequestBody;
import com.gd.mall.bean.LocalStoreRequestBody2;
import com.gd.mall.bean.RegionInfo;
import com.gd.mall.bean.Store;
import com.gd.mall.event.LocalStoreResultEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.gd.mall.utils.SettingsPreferences;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同城商家界面
 */
public class LocalStoreActivity extends TitleBarBasicActivity implements View.OnClickListener {
    private Context mContext;
    private PullToRefreshListView mListView;
    private RelativeLayout mRightAddress;
    private RelativeLayout mLeftType;
    private TextView mAddressTv, mShopTypeTv;
    /**
     * Stores gathered across all loaded pages; cleared only when a page-1 reply arrives, then
     * handed whole to the adapter.
     */
    private List<Store> data = new ArrayList<>();
    private LocalStoreAdapter mAdapter;
    /**
     * Page number sent with the next request; starts at 1 and is raised by onEvent after each
     * successful reply that reports more data. With PAGESIZE 5, pages 1 and 2 cover stores 1 to
     * 10.
     */
    private int mPage = 1;
    private static final int PAGESIZE = 5;
    private int mStoreType = 0; // 所有商家：0 个体网店：1 企业品牌：2
    // 地区Id 所有为-1
    private int mProvinceId = -1;
    private int mCityId = -1;
    private int mRegionId = -1;
    /**
     * Copied from the last successful reply; pull-up sends a request only while it is true.
     */
    private boolean haseMore = true;
    private EditText mSearchEt;
    private ImageView mSearchIv;
    // 标记 是否手动选择地址
    private boolean isChooseAreaByHand = false;

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.local_store_activity_layout, null);
        setTitle("同城商家");
        mContext = this;
        // Registering before packRequest gives the first page's reply a subscriber, and initView
        // must run first because packRequest reads the search box.
        EventBus.getDefault().register(this);
        initView(view);
        packRequest();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocalStoreResultEvent event) {
        // Both indicators are ended before any check, so they stop even when the event or its
        // result is null.
        dismissLoading();
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        if (event == null || event.getResult() == null) return;
        // A result code of 1 means success; any other code only shows the server's description and
        // leaves data and mPage unchanged.
        if(event.getResult().getResCode() != 1) {
            showMessage("" + event.getResult().getResDesc());
        } else {
            haseMore = event.getResult().getData().isHasMore();
            List<Store> list = event.getResult().getData().getStoresList();
            // A page-1 reply replaces the list and later pages append. Example: after a pull-down
            // mPage is 1, so the reply clears data and adds up to 5 stores, and if hasMore is set
            // mPage becomes 2 for the next pull-up.
            if (mPage == 1) data.clear();
            data.addAll(list);
            if (haseMore) {
                ++mPage;
            }
            if (mAdapter != null) {
                mAdapter.setItems(data);
            }
        }
    }

    private void initView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.lv_coin);
        View emptyView = view.findViewById(R.id.tv_empty_view);
        mListView.setEmptyView(emptyView);
        ILoadingLayout startLabels = mListView.getLoadingLayoutProxy(true, false);// 顶部
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新中");// 刷新时
        startLabels.setReleaseLabel("松手刷新");

        startLabels.setLastUpdatedLabel("上次刷新时间："
                + UiUtils.formatTime(System.currentTimeMillis()));
        ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);// 底部
        endLabels.setPullLabel("加载更多");
        endLabels.setRefreshingLabel("正在加载中");// 刷新时
        endLabels.setReleaseLabel("松手加载更多");
        //更新的方式，有顶部下拉和底部上拉
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // PULL_FROM_END is the pull-up gesture, which loads the next page; any other mode
                // is the pull-down, which restarts from page 1.
                if (listViewPullToRefreshBase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    // 上拉
                    if (haseMore) {
                        packRequest();
                    } else {
                        showMessage("没有更多数据");
                        // No request is sent here, so no reply would end the refresh; completion
                        // is posted to run after onRefresh returns and is skipped if the activity
                        // was destroyed meanwhile.
                        mListView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed()) return;
                                mListView.onRefreshComplete();
                            }
                        });
                    }
                } else {
                    // 下拉
                    mPage = 1;
                    packRequest();
                }
            }
        });
        mRightAddress = (RelativeLayout) view.findViewById(R.id.rl_right_view);
        mRightAddress.setOnClickListener(this);
        mLeftType = (RelativeLayout) view.findViewById(R.id.rl_left_view);
        mLeftType.setOnClickListener(this);
        mAddressTv = (TextView) view.findViewById(R.id.tv_choose_city);
        mShopTypeTv = (TextView) view.findViewById(R.id.tv_shop_type);

        mSearchEt = (EditText) view.findViewById(R.id.search_input);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action is routed through the search icon's click, so both
                // paths run searchClick(false).
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mSearchIv != null) {
                        mSearchIv.callOnClick();
                    }
                    return true;
                }
                return false;
            }
        });
        mSearchIv = (ImageView) view.findViewById(R.id.iv_search);
        mSearchIv.setOnClickListener(this);
        mAdapter = new LocalStoreAdapter(this, 0);
        mListView.setAdapter(mAdapter);

        // The saved city only sets the label; packRequest reads the saved province and city again
        // for the request itself.
        String city = SettingsPreferences.getInstance(MyApplication.getInstance()).getString("city", "");
        if (!TextUtils.isEmpty(city)) {
            mAddressTv.setText(city);
        }
    }

    private void searchClick(boolean isFilter) {
        String searchString = mSearchEt.getText().toString().trim();
        if (!isFilter && (searchString == null || searchString.isEmpty())) {
        }
        // Every search path hides the keyboard, shows a loading indicator that onEvent dismisses,
        // and restarts at page 1.
        hideSoftKey();
        showLoading();
        mPage = 1;
        packRequest();
    }

    /**
     * Builds an id-based LocalStoreRequestBody every time, and a name-based LocalStoreRequestBody2
     * only when no area was picked by hand, mProvinceId is -1 and a saved province name exists;
     * both carry mPage, PAGESIZE, mStoreType and any non-empty trimmed search text.
     */
    private void packRequest() {
        LocalStoreRequestBody body = new LocalStoreRequestBody(mPage, PAGESIZE);
        body.setStoreType(mStoreType);

        body.setProvinceId(mProvinceId);
        body.setCityId(mCityId);
        body.setRegionId(mRegionId);

        // Stays null once an area was chosen by hand, so the id-based body is sent. After picking
        // the nationwide choice the ids are all -1, but isChooseAreaByHand still keeps the saved
        // location names out.
        LocalStoreRequestBody2 body2 = null;
        // 如果用户选择过地址 那么传递住址给后台
        if (mProvinceId != -1 || isChooseAreaByHand) {
        } else { // 没有选择过，那么从 preference 读取。
            SettingsPreferences preferences = SettingsPreferences.getInstance(MyApplication.getInstance());
            String province = preferences.getString("province", "");
            String city = preferences.getString("city", "");
            String region = preferences.getString("region", "");
            // Without a saved province the id-based body is sent with whatever ids are set, all -1
            // by default.
            if (!TextUtils.isEmpty(province)) {
                body2 = new LocalStoreRequestBody2(mPage, PAGESIZE);
                body2.setStoreType(mStoreType);
                body2.setProvinceName(province);
                body2.setCityName(city);
            }
        }

        // 如果搜索不为空则传递
        String searchString = mSearchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchString)) {
            body.setStoreName(searchString);
            if (body2 != null) {
                body2.setStoreName(searchString);
            }
        }
        // 以地址拼接优先  然后以省Id为准
        if (body2 != null) {
            ApiUtils.getInstance().requestLocalStore2(body2);
        } else {
            ApiUtils.getInstance().requestLocalStore(body);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_right_view://选择地址
                gotoSelectCityActivity();
                break;
            case R.id.rl_left_view://选择类型
                showPopWindow();
                break;
            case R.id.iv_search:
                searchClick(false);
                break;
        }
    }

    private void gotoSelectCityActivity() {
        Intent intent = new Intent(mContext, ChooseCityActivity.class);
        intent.putExtra ("have_all", true);
        // The picker is asked to offer an all-areas choice; its reply is read in onActivityResult
        // from the province, city and region extras.
        startActivityForResult(intent, 102);
    }

    private void showPopWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_layout, null);
        TextView allTv = (TextView) contentView.findViewById(R.id.tv_shop_all);
        TextView personTv = (TextView) contentView.findViewById(R.id.tv_shop_persion);
        TextView companyTv = (TextView) contentView.findViewById(R.id.tv_shop_company);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Each option stores its code in mStoreType (0 all, 1 individual shops, 2 brand stores),
        // updates the label, closes the popup and reloads from page 1.
        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStoreType = 0;
                mShopTypeTv.setText("全部");
                popupWindow.dismiss();
                searchClick(true);
            }
        });
        personTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStoreType = 1;
                mShopTypeTv.setText("个体网店");
                popupWindow.dismiss();
                searchClick(true);
            }
        });
        companyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStoreType = 2;
                mShopTypeTv.setText("企业品牌");
                popupWindow.dismiss();
                searchClick(true);
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the popup's own content area closes it; returning false leaves the
                // event unconsumed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        popupWindow.showAsDropDown(mLeftType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // 标记已经通过手动选择的地址
            isChooseAreaByHand = true;
            // 直接传过来的是省区域
            RegionInfo regionInfo = (RegionInfo) data.getSerializableExtra("province");
            // -1 is the nationwide choice: city and region ids are reset to -1 as well and the
            // province's name is shown.
            if (regionInfo.getRegionId() == -1) { // 表示全国
                mProvinceId = regionInfo.getRegionId();
                mCityId = -1;
                mRegionId = -1;
                mAddressTv.setText(regionInfo.getLocalName());
            } else {
                // 上传选中的地址（RegionId）
                RegionInfo nRegion = (RegionInfo) data.getSerializableExtra("city");
                RegionInfo rRegion = (RegionInfo) data.getSerializableExtra("region");
                mProvinceId = regionInfo.getRegionId();
                mCityId = nRegion.getRegionId();
                mRegionId = rRegion.getRegionId();
                mAddressTv.setText(rRegion.getLocalName());
            }
            // Reloads page 1 with the new area, keeping the current store type and search text.
            searchClick(true);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in ContentView, so no further replies reach this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
