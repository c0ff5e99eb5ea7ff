/*
 * Shows a pull-to-refresh list of up to 50 goods for active type "7". initView wires the refresh
 * view to a vertical RecyclerView with HotListGoodsAdapter. loadData sends the request through
 * ApiUtils, and onEvent fills the adapter from the matching answer and stops the refresh
 * animation.
 */
package com.gd.mall.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.event.ActiveGoodsEvent;
import com.gd.mall.home.adapter.HotListGoodsAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.utils.StatusBarUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 7天内最好热货推荐列表
 */

public class HotListFragment extends BaseRefreshFragment {

    /**
     * Bound by id before initView uses it.
     */
    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshRecyclerView mPullToRefreshView;

    /**
     * The inner list taken from the refresh wrapper; the layout manager and adapter are set on it.
     */
    private RecyclerView recyclerView;

    /**
     * Null until the first successful answer; loadData uses it to skip requests when goods are
     * already shown.
     */
    private List<ActiveGoodsItem> goodsList;
    private HotListGoodsAdapter goodsAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_list;
    }

    @Override
    public void initView(View rootView) {
        // Pads the title bar by the status bar height so its content starts below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        rootView.findViewById(R.id.title_bar).setPadding(0, statusBarHeight, 0, 0);
        setTitle("7天内最好热货推荐");
        // Only pulling from the top is enabled, so there is no load-more at the end of the list.
        mPullToRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        setPullToRefreshView(mPullToRefreshView);
        recyclerView = mPullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new HotListGoodsAdapter(getContext());
        recyclerView.setAdapter(goodsAdapter);
    }

    /**
     * Any other refreshType requests only when the list is null or empty; for example, type 1 with
     * 20 goods loaded sends nothing.
     */
    @Override
    public void loadData(int refreshType) {
        // type 2 forces a reload even when data is already present
        if(refreshType == 2 || ListUtils.isEmpty(goodsList))
            ApiUtils.getInstance().requestActiveGoods("7", 50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveGoodsEvent event) {
        // Called first, so the refresh animation stops for every event, including failures and
        // other active types.
        stopRefresh();
        // Events for active types other than "7" and failed answers leave the list as it is.
        if(event.getResult() != null
                && TextUtils.equals(event.activeType, "7")
                && event.getResult().getResCode() == 1) {
            List<ActiveGoodsItem> data = event.getResult().data;
            // Null data keeps the goods shown before.
            if(data != null) {
                goodsList = data;
                goodsAdapter.setGoodsItems(goodsList);
            }
        }
    }

}
