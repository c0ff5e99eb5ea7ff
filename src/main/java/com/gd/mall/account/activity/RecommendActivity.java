/*
 * Shows recommendation records in a pull-to-refresh list loaded page by page. ContentView
 * registers with EventBus and requests page 1. Each RecommendRecordEvent either replaces `data`
 * (when mPage is 1) or appends to it, then advances mPage while the server reports more pages.
 * Pulling down resets to page 1. Pulling up requests mPage, or, when no pages remain, stops the
 * footer spinner through mHandler after a short delay.
 */
package com.gd.mall.account.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.gd.mall.R;
import com.gd.mall.account.adapter.RecommendAdapter;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.RecommendRecordItem;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.RecommendRecordEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendActivity extends TitleBarBasicActivity {
    private PullToRefreshListView mListView;
    private RecommendAdapter mAdapter;
    private List<RecommendRecordItem> data = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It only advances after a page loads and more exist, so
     * it always names the page for the next pull-up.
     */
    private int mPage = 1;
    /**
     * Whether the server reported pages beyond mPage. It starts true so a pull-up before the first
     * response still sends a request.
     */
    private boolean haseMore = true;
    private static final int STOP_LOADING = 0;

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.recommend_activity_layout, null);
        setTitle("我的粉丝");
        EventBus.getDefault().register(this);
        initView(view);
        ApiUtils.getInstance().requestRecommend(mPage);
        showLoading();
        return view;
    }

    /**
     * A network failure only hides the loading dialog; the list's own refresh spinner is left as
     * is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        dismissLoading();
    }

    /**
     * Stops both indicators first, then handles the page. Example with pages = 3: the page-1 reply
     * sets haseMore (3 > 1), replaces the list and makes mPage 2. After the page-3 reply, 3 > 3 is
     * false, so mPage stays 3 and later pull-ups take the STOP_LOADING path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecommendRecordEvent event) {
        dismissLoading();
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        if (event == null || event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() != 1) {
            showMessage("" + event.getResult().getResDesc());
        } else {
            haseMore = event.getResult().getData().getPages() > mPage;
            ArrayList<RecommendRecordItem> newData = event.getResult().getData().getList();

            // A pull-down resets mPage to 1, so this branch turns that reload into a replacement
            // instead of an append.
            if (mPage == 1) {
                //第一次加载为刷新
                data.clear();
            }

            data.addAll(newData);

            if(haseMore){
                mPage++;
            }

            if (mAdapter != null) {
                mAdapter.setItems(data);
            }
        }
    }

    private void initView(View v) {
        mListView = (PullToRefreshListView) v.findViewById(R.id.lv_coin);
        View emptyView = v.findViewById(R.id.tv_empty_view);
        mListView.setEmptyView(emptyView);

        ILoadingLayout headerLayout = mListView.getLoadingLayoutProxy(true, false);

        headerLayout.setPullLabel("下拉刷新");// 下来刷新
        headerLayout.setRefreshingLabel("正在刷新中");// 正在刷新
        headerLayout.setReleaseLabel("松手刷新");// 释放刷新
        headerLayout.setLastUpdatedLabel("上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis()));

        ILoadingLayout footerLayout = mListView.getLoadingLayoutProxy(false, true);
        footerLayout.setPullLabel("加载更多");// 加载更多
        footerLayout.setRefreshingLabel("正在加载中");// 正在加载
        footerLayout.setReleaseLabel("松手加载更多");// 松手加载

        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // PULL_FROM_END is the pull-up at the bottom of the list; any other mode is
                // treated as pull-down refresh.
                if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END){
                    if(haseMore){
                        ApiUtils.getInstance().requestRecommend(mPage);
                    }else{
                        // No request is made. The message posted after 300 ms ends the footer
                        // spinner and tells the user there is no more data.
                        mHandler.sendEmptyMessageDelayed(STOP_LOADING, 300);
                    }
                } else {
                    mPage = 1;
                    ApiUtils.getInstance().requestRecommend(mPage);
                }
            }
        });
        mAdapter = new RecommendAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_LOADING:
                    if (mListView != null) {
                        mListView.onRefreshComplete();
                    }
                    showMessage("没有更多数据");
                    break;
            }
        }
    };

    /**
     * Pairs with the registration in ContentView so events stop reaching a destroyed activity.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
