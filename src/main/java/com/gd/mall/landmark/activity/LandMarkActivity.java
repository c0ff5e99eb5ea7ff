/*
 * Shows a pull-to-refresh page made of nine ad-image fragments declared in the layout, each fed
 * one group of the area-page result. Loading starts in initAllMembersView and again on each pull;
 * both paths call ApiUtils.requestIndexAreaPage(). The reply arrives later as an
 * IndexAreaPageEvent through EventBus. onEvent then ends the refresh spinner and hands each
 * non-null group to its fragment. The activity is subscribed only between onCreate and onDestroy,
 * so replies outside that span are not delivered here.
 */
package com.gd.mall.landmark.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.IndexAreaPageEvent;
import com.gd.mall.bean.IndexAreaPageResultBoby;
import com.gd.mall.landmark.fragment.EightGoodsFragment;
import com.gd.mall.landmark.fragment.FiveGoodsFragment;
import com.gd.mall.landmark.fragment.FourGoodsFragment;
import com.gd.mall.landmark.fragment.SixGoodsFragment;
import com.gd.mall.landmark.fragment.ThreeGoodsFragment;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LandMarkActivity extends BasicActivity {

    /**
     * The refresh state is ended from two places, onEvent and showNetworkError; every pull must
     * reach one of them or the spinner stays on screen.
     */
    @BindView(R.id.pull_to_refresh_scrollview)
    PullToRefreshScrollView mScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribing lets onEvent receive the IndexAreaPageEvent replies to the request sent in
        // loadData.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setWindowParams() {
        // Window features such as FEATURE_NO_TITLE only take effect if they are requested before
        // the content view is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @OnClick({ R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
               break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate; without it EventBus would keep this destroyed
        // activity referenced and still call onEvent on it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_landmark;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

        // The refresh listener and fragment references are set before loadData(), so a reply
        // handled in onEvent finds the views it updates. Fragments still null at that point are
        // skipped by the checks in onEvent.
        initRefreshView();

        initFragment();

        loadData();
    }

    private void initRefreshView() {
        //设置下拉刷新文本
        mScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新中");
        mScrollView.getLoadingLayoutProxy().setReleaseLabel("松手刷新");

        // A pull runs PullRefreshListener.onRefresh, which either requests the data again or shows
        // a network error; both paths end the refresh state.
        mScrollView.setOnRefreshListener(new PullRefreshListener());
    }


    /**
     * Each cast must match the fragment class declared in the layout under that id, or a
     * ClassCastException is thrown. An id with no fragment gives null, and onEvent then skips that
     * group. Three slots are FiveGoodsFragment and three are ThreeGoodsFragment, so those groups
     * show at most five and three items.
     */
    private void initFragment() {
        fragmentHotcity = (EightGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_hotcity);
        fragmentEastcity = (SixGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_eastcity);
        fragmentCentercity = (FourGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_centercity);
        fragmentNorthcity = (FiveGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_northcity);
        fragmentSouthcity = (ThreeGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_southcity);
        fragmentNorthwestcity = (FiveGoodsFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_northwestcity);
        fragmentSouthwestcity = (FiveGoodsFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_southwestcity);
        fragmentEastnorthcity = (ThreeGoodsFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_eastnorthcity);
        fragmentGatcity = (ThreeGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_gatcity);
    }

    private EightGoodsFragment fragmentHotcity;

    private SixGoodsFragment fragmentEastcity;

    private FourGoodsFragment fragmentCentercity;

    private FiveGoodsFragment fragmentNorthcity;

    private ThreeGoodsFragment fragmentSouthcity;

    private FiveGoodsFragment fragmentNorthwestcity;

    private FiveGoodsFragment fragmentSouthwestcity;

    private ThreeGoodsFragment fragmentEastnorthcity;

    private ThreeGoodsFragment fragmentGatcity;

    /**
     * Holds the latest non-null result from onEvent; a null result leaves the previous one in
     * place.
     */
    private IndexAreaPageResultBoby mAreaPageResult;


    /**
     * Delivered on the main thread, so fragment views can be touched directly. onRefreshComplete() runs on every
     * event, including one with a null result. A null result leaves every fragment showing what it
     * already had.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexAreaPageEvent event) {
        mScrollView.onRefreshComplete();
        if (event.getResult() != null) {
            mAreaPageResult = event.getResult();

            // A group is handed over only when both the fragment and the group exist. A missing
            // group leaves that fragment's earlier images and tap targets unchanged. Group field
            // names are used as they stand from the result.
            if (fragmentCentercity != null && mAreaPageResult.hz != null) {
                fragmentCentercity.setAdvs(mAreaPageResult.hz);
            }

            if (fragmentHotcity != null && mAreaPageResult.rmcs != null) {
                fragmentHotcity.setAdvs(mAreaPageResult.rmcs);
            }

            if (fragmentGatcity != null && mAreaPageResult.gat != null) {
                fragmentGatcity.setAdvs(mAreaPageResult.gat);
            }

            if (fragmentEastcity != null && mAreaPageResult.hd != null) {
                fragmentEastcity.setAdvs(mAreaPageResult.hd);
            }

            if (fragmentNorthcity != null && mAreaPageResult.hb != null) {
                fragmentNorthcity.setAdvs(mAreaPageResult.hb);
            }

            if (fragmentSouthcity != null && mAreaPageResult.hn != null) {
                fragmentSouthcity.setAdvs(mAreaPageResult.hn);
            }

            if (fragmentNorthwestcity != null && mAreaPageResult.xb != null) {
                fragmentNorthwestcity.setAdvs(mAreaPageResult.xb);
            }

            if (fragmentSouthwestcity != null && mAreaPageResult.xn != null) {
                fragmentSouthwestcity.setAdvs(mAreaPageResult.xn);
            }

            if (fragmentEastnorthcity != null && mAreaPageResult.db != null) {
                fragmentEastnorthcity.setAdvs(mAreaPageResult.db);
            }
        }
    }

    /**
     * Only sends the request; the result comes back later through onEvent, not as a return value.
     */
    private void loadData() {
        ApiUtils.getInstance().requestIndexAreaPage();
    }


    /**
     * 上下拉刷新的监听器
     */
    private class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // The last-updated label is written at the start of every pull, even one that then
            // fails the network check.
            String label = "上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis());
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // With no network, no request is sent and showNetworkError ends the refresh at once.
            if (ApiUtils.isNetworkAvailable()) {
                reloadData();
            } else {
                showNetworkError();
            }
        }

        public void showNetworkError() {
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
            // No request is made on this path, so onEvent will not run for this refresh;
            // onRefreshComplete() is called here instead.
            mScrollView.onRefreshComplete();
        }

        /**
         * Sends the same request as the first load; the new result arrives through onEvent, which
         * also ends the refresh.
         */
        public void reloadData() {
            loadData();
        }
    }
}
