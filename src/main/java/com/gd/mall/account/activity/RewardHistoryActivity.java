/*
 * Shows the user's reward money records in a pull-to-refresh list, fetched from the server page by
 * page. ContentView registers with EventBus and requests page 1. Each MoneyRecordEvent, delivered
 * on the main thread, replaces or extends the shared data list that RewardAdapter reads. Pulling
 * down reloads from page 1, pulling up loads mPage, and isLoadingData stops a second request from
 * starting while one is pending. When no pages remain, a delayed handler message ends the pull and
 * reports that there is no more.
 */
package com.gd.mall.account.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.MoneyRecordItem;
import com.gd.mall.event.MoneyRecordEvent;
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

public class RewardHistoryActivity extends TitleBarBasicActivity {

    class CoinItemViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView countView;
    }
    /**
     * Number of records asked for per page.
     */
    private final static int PAGESIZE = 20;
    private final static int STOP_LOADING = 0;
    private PullToRefreshListView mListView;
    private List<MoneyRecordItem> data = new ArrayList<>();
    private RewardAdapter mAdapter;

    /**
     * Next page to request; it only advances after a reply shows there are more pages beyond it.
     */
    private int mPage = 1;
    private boolean isLoadingData = false;
    private boolean haseMore = true;

    /**
     * Ends a pull-up when no more pages exist, and clears the loading flag so the next pull can
     * run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == STOP_LOADING) {
                isLoadingData = false;
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
                showMessage("没有更多数据");
            }
        }
    };

    @Override
    public View ContentView() {
        View contentView = View.inflate(this, R.layout.balance_coin_activity_layout, null);
        setTitle("我的奖励");
        EventBus.getDefault().register(this);
        initView(contentView);
        ApiUtils.getInstance().requestMoneyRecord(mPage, PAGESIZE);
        // Set after the first request so a pull made before the reply is refused.
        isLoadingData = true;
        return contentView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyRecordEvent event) {
        // Cleared even on a null or failed reply, so the user can pull again.
        isLoadingData = false;
        if (mListView != null) {
            mListView.onRefreshComplete();
        }

        if (event == null || event.getResult() == null)
            return;
        if (event.getResult().getResCode() != 1) {
            showMessage(event.getResult().getResDesc()+"");
        } else {
            haseMore = false;
            // For example, with 3 pages and mPage 1, haseMore is set and mPage moves to 2. On page
            // 3, haseMore is false and mPage stays 3, so later pull-ups go to the handler.
            if (event.getResult().getData().getPages() > mPage) {
                haseMore = true;
            }
            ArrayList<MoneyRecordItem> l = event.getResult().getData().getList();

            // Page 1 replaces the list, which is how a pull-down refresh drops old records; later
            // pages append.
            if (mPage == 1) {
                data.clear();
            }
            data.addAll(l);
            if (haseMore)
                mPage ++;
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View contentView) {
        mListView = (PullToRefreshListView) contentView.findViewById(R.id.lv_coin);
        View emptyView = contentView.findViewById(R.id.tv_empty_view);
        mListView.setEmptyView(emptyView);
        ILoadingLayout pullMode = mListView.getLoadingLayoutProxy(true, false);
        pullMode.setPullLabel("下拉刷新");
        pullMode.setRefreshingLabel("正在刷新中");
        pullMode.setReleaseLabel("松手刷新");
        pullMode.setLastUpdatedLabel("上次刷新时间："+UiUtils.formatTime(System.currentTimeMillis()));
        ILoadingLayout loadMode = mListView.getLoadingLayoutProxy(false, true);
        loadMode.setPullLabel("加载更多");
        loadMode.setRefreshingLabel("正在加载中");
        loadMode.setReleaseLabel("松手加载更多");
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isLoadingData) {
                    showMessage("数据正在加载中,请稍后再试");
                    return;
                }
                isLoadingData = true;
                // Pull-up loads the next page only while haseMore is true; pull-down always
                // restarts from page 1.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    if (haseMore) {
                        ApiUtils.getInstance().requestMoneyRecord(mPage, PAGESIZE);
                    } else {
                        mHandler.sendEmptyMessageDelayed(STOP_LOADING, 300);
                    }
                } else {
                    // Resetting mPage makes the reply clear the old records.
                    mPage = 1;
                    ApiUtils.getInstance().requestMoneyRecord(mPage, PAGESIZE);
                }
            }
        });
        mAdapter = new RewardAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class RewardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View contentView;
            CoinItemViewHolder holder;
            // Row views are reused: a new view stores its holder as a tag, so recycled views skip
            // findViewById.
            if (convertView == null) {
                contentView = View.inflate(mContext, R.layout.coin_adapter_item_layout, null);
                holder = new CoinItemViewHolder();
                holder.titleView = (TextView) contentView.findViewById(R.id.coin_title);
                holder.timeView = (TextView) contentView.findViewById(R.id.coin_time);
                holder.countView = (TextView) contentView.findViewById(R.id.coin_count);
                contentView.setTag(holder);
            } else {
                contentView = convertView;
                holder = (CoinItemViewHolder) contentView.getTag();
            }
            MoneyRecordItem item = data.get(position);
            holder.titleView.setText(item.getType());
            holder.timeView.setText(item.getCreate_time());
            holder.countView.setText(String.valueOf(item.getMoney()));
            return contentView;
        }
    }
}
