/*
 * Shows the current month's cash spending as a paged pull-to-refresh list with a running total
 * above it. The first page is requested once the view exists. Pulls either restart at page 1 or
 * fetch the next page. Results arrive asynchronously as a GetCurrentMonthCashListEvent handled on
 * the main thread. page, hasMore and loading are shared by the refresh listener, the event handler
 * and the message handler, and together they decide which page is asked for next and whether a new
 * pull is accepted.
 */
package com.gd.mall.account.activity.accumulative;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.bean.CurrentMonthCashListRequestBody;
import com.gd.mall.bean.GetCurrentMonthCashResultBody;
import com.gd.mall.event.GetCurrentMonthCashListEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当月现金消费的列表Fragment
 */
public class CurrentMonthCashListFragment extends Fragment {

    private PullToRefreshListView refreshListView;
    private CoinAdapter adapter;
    private Toast toast;
    /**
     * Rows shown by the adapter; replaced when page 1 arrives, appended to for later pages.
     */
    private List<GetCurrentMonthCashResultBody> cashList = new ArrayList<GetCurrentMonthCashResultBody>();
    /**
     * Next page to request; starts at 1 and only advances after a full page of 10 rows arrives.
     */
    private int page = 1;
    private CurrentMonthCashListRequestBody requestBody = new CurrentMonthCashListRequestBody();
    /**
     * Guards against overlapping requests. Set when the first request or a pull starts; cleared
     * when a result event or the no-more-data message is handled.
     */
    private boolean loading = false;
    /**
     * Turns false once a page returns fewer than 10 rows; a pull-up then shows a message instead
     * of sending a request.
     */
    private boolean hasMore = true;
    private TextView totalFeeText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_currentmonth_cash_list, null);
        // Paired with the unregister in onDestroyView, so result events are received only while
        // this view exists.
        EventBus.getDefault().register(this);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the first request as in flight, so a pull made before page 1 arrives is refused
        // with a toast.
        loading = true;
        setPageParams();
        ApiUtils.getInstance().queryCurrentMonthCashList(requestBody);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initViews(View view) {
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_coupon);
        TextView emptyView = (TextView) view.findViewById(R.id.tv_empty_view);
        refreshListView.setEmptyView(emptyView);
        // The start (pull-down) and end (pull-up) layouts get separate labels; Mode.BOTH below
        // enables both gestures.
        ILoadingLayout loadingLayoutProxy = refreshListView.getLoadingLayoutProxy(true, false);
        loadingLayoutProxy.setPullLabel("下拉刷新");
        loadingLayoutProxy.setRefreshingLabel("正在刷新中");
        loadingLayoutProxy.setReleaseLabel("松手刷新");
        loadingLayoutProxy.setLastUpdatedLabel("上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis()));
        ILoadingLayout loadingLayoutProxy1 = refreshListView.getLoadingLayoutProxy(false, true);
        loadingLayoutProxy1.setPullLabel("加载更多");
        loadingLayoutProxy1.setRefreshingLabel("正在加载中");
        loadingLayoutProxy1.setReleaseLabel("松手加载更多");
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (loading) {
                    showToast("数据正在加载中,请稍后再试");
                    return;
                }
                loading = true;
                // PULL_FROM_END means the user pulled up for the next page; any other mode is
                // handled as a refresh from page 1.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    // 上拉加载更多
                    if (hasMore) {
                        setPageParams();
                        ApiUtils.getInstance().queryCurrentMonthCashList(requestBody);
                        // 刷新余额
                        ApiUtils.getInstance().requestMoneyBalance();
                    } else {
                        // No request is sent here, so the delayed message is what clears loading
                        // and stops the refresh animation; without it the list would stay
                        // refreshing and every later pull would be refused.
                        handler.sendEmptyMessageDelayed(0, 300);
                    }
                } else {
                    // 下拉刷新
                    page = 1;
                    // With page reset to 1, the result handler clears the old rows before adding
                    // the new ones.
                    setPageParams();
                    ApiUtils.getInstance().queryCurrentMonthCashList(requestBody);
                    // 刷新余额
                    ApiUtils.getInstance().requestMoneyBalance();
                }
            }
        });
        adapter = new CoinAdapter();
        refreshListView.setAdapter(adapter);

        totalFeeText = (TextView) view.findViewById(R.id.tv_totalfee);
    }

    private void setPageParams() {
        requestBody.page = page;
        // Page size 10 matches the hasMore threshold in onEvent, so a shorter page means the data
        // has ended.
        requestBody.size = 10;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetCurrentMonthCashListEvent event) {
        // loading is cleared and the animation stopped before any early return, so a null or
        // failed response still allows the next pull.
        loading = false;
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
        if (event == null || event.result == null) {
            return;
        }
        // Any result code other than 1 empties the list, which leaves the empty view showing.
        if (event.result.getResCode() != 1) {
            cashList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // 展示当月累计现金消费总金额
        String totalCash = event.result.getData().totalCash;
        // If totalCash does not parse as a number, it is shown as received, or as 0.00 when it is
        // empty.
        try {
            totalFeeText.setText("当月累计现金消费总金额：¥" + CommonUtils.formatMoney(Double.parseDouble(totalCash)));
        } catch (Exception e) {
            totalFeeText.setText("当月累计现金消费总金额：¥" + (TextUtils.isEmpty(totalCash) ? "0.00" : totalCash));
        }

        // Example: page 1 returns 10 rows, so hasMore is true and page becomes 2; page 2 returns 4
        // rows, so hasMore turns false, page stays 2 and the next pull-up only shows the
        // no-more-data toast.
        hasMore = event.result.getData().list.size() >= 10;
        List<GetCurrentMonthCashResultBody> list = event.result.data.list;
        if (page == 1) {
            cashList.clear();
        }
        cashList.addAll(list);
        if (hasMore) {
            page++;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * One Toast is kept and its text replaced, so repeated calls update the message already
     * showing instead of queueing new toasts; empty messages are ignored.
     */
    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (toast != null) {
            toast.setText(message);
        } else {
            toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    class CoinAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cashList.size();
        }

        @Override
        public Object getItem(int position) {
            return cashList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder as the tag, so inflation and view
            // lookup happen only for new rows.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_currentmonth_cash_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 设置数据
            GetCurrentMonthCashResultBody data = cashList.get(position);
            holder.tvDate.setText(data.payTime);
            holder.tvDesc.setText(data.goodsName);
            holder.tvMoney.setTextColor(0xFF3A3A3A);
            // totalFee is shown as received with a yuan suffix, unlike the monthly total, which
            // goes through formatMoney.
            holder.tvMoney.setText(data.totalFee + "元");
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_desc)
            TextView tvDesc;

            ViewHolder(View view) {
                // Fills the three TextView fields through the matching ViewBinding class.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Handles only message 0, posted 300 ms after a pull-up when no more data is left.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                loading = false;
                // 无更多数据
                if (refreshListView != null) {
                    refreshListView.onRefreshComplete();
                }
                showToast("没有更多数据");
            }
        }
    };

}
