/*
 * Shows the user's receipt records in a pull-to-refresh list, fetched page by page from the
 * server. ContentView registers with EventBus, builds the list and sends the first request.
 * Results arrive as PaymentRecordDetailEvent on the main thread and are merged into the data list,
 * which the inner adapter reads directly. A pull from the top restarts at page 1, a pull from the
 * bottom asks for the next page while haseMore holds, and isLoadingData refuses overlapping pulls.
 * A successful CancelPayRecordEvent reloads from page 1, and onDestroy unregisters from EventBus.
 */
package com.gd.mall.account.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.PaymentRecord;
import com.gd.mall.bean.PaymentRecordResultBody;
import com.gd.mall.event.CancelPayRecordEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.PaymentRecordDetailEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.gd.mall.utils.DateUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收款记录
 */
public class UserReceiptRecordActivity extends TitleBarBasicActivity
{
    public static void start(Context context)
    {
        context.startActivity(new Intent(context, UserReceiptRecordActivity.class));
    }
    
    private PullToRefreshListView mListView;
    
    /**
     * Backing list for ReceiptRecordAdapter. It is only cleared and appended to, never reassigned,
     * so the adapter always reads the current contents.
     */
    private List<PaymentRecord> data = new ArrayList<PaymentRecord>();
    
    /**
     * Next page to request, starting at 1. It is reset to 1 on pull-down and after a successful
     * cancel, and advanced only when a page arrives and more records remain.
     */
    private int mCurrentPageNo = 1;
    
    private ReceiptRecordAdapter mAdapter;
    
    /**
     * Set when a request or the no-more-data path starts. It is cleared by the result event or by
     * the handler message, and while it is set new pulls are refused.
     */
    private boolean isLoadingData = false;
    
    /**
     * True while the server total exceeds the number of records held. Decides whether a bottom
     * pull sends a request or just ends.
     */
    private boolean haseMore = true;
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews(View v)
    {
        setRightIcon(R.drawable.self_support_search);
        initView(v);
    }
    
    @Override
    public View ContentView()
    {
        View v = View.inflate(this, R.layout.activity_payment_record, null);
        setTitle("收款记录");
        // Registering before loadData puts the subscriber in place before any reply to that
        // request is posted.
        EventBus.getDefault().register(this);
        initViews(v);
        loadData();
        // Marks the first page as in flight, so a pull made before the reply arrives is refused.
        isLoadingData = true;
        return v;
    }
    
    private void loadData()
    {
        // Request body: the current page, a fixed page size of 10 and tradeType fixed to "1".
        HashMap<String, Object> body = new HashMap<String, Object>();
        
        body.put("page", mCurrentPageNo);
        body.put("pageSize", 10);
        body.put("tradeType", "1");
        ApiUtils.getInstance().queryReceiptRecord(body);
    }
    
    /**
     * 加载数据回调
     * @param event 事件信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentRecordDetailEvent event)
    {
        // Cleared before the result is examined, so the list accepts the next pull whatever the
        // outcome below.
        isLoadingData = false;
        if (mListView != null)
        {
            mListView.onRefreshComplete();
        }
        // With no event or no result the rows stay as they were; only the spinner was stopped
        // above.
        if (event == null || event.getResult() == null)
        {
            // 可提示网络错误
        }
        else
        {
            // Any result code other than 1 empties the shown list instead of keeping the old rows.
            if (event.getResult().getResCode() != 1)
            {
                data.clear();
                if (mAdapter != null)
                {
                    mAdapter.notifyDataSetChanged();
                }
            }
            else
            {
                List<PaymentRecord> list = ((PaymentRecordResultBody)event.getResult().getData()).list;
                // Page 1 means a fresh load (first open, pull-down or after a cancel), so old rows
                // are dropped before appending.
                if (mCurrentPageNo == 1)
                {
                    data.clear();
                }
                data.addAll(list);
                // Example with total 25 and pages of 10: after page 1, 10 are held, so the page
                // becomes 2. After page 2, 20 are held and the page becomes 3. After page 3, 25
                // are held, haseMore turns false and the page stays at 3.
                haseMore = ((PaymentRecordResultBody)event.getResult().getData()).total > data.size();
                if (haseMore)
                {
                    mCurrentPageNo++;
                }
                if (mAdapter != null)
                {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * 刷新回调
     * @param event 事件信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelPayRecordEvent event)
    {
        if (event == null || event.getResult() == null)
        {
            // 可提示网络错误
        }
        else
        {
            // A successful cancel reloads from page 1 so the list reflects it. The server's
            // message is shown whether or not it succeeded.
            if (event.getResult().getResCode() == 1)
            {
                mCurrentPageNo = 1;
                loadData();
            }
            showMessage(event.getResult().resDesc);
        }
    }
    
    /**
     * Ends a bottom pull that had nothing to fetch: it clears the loading flag, stops the spinner
     * and tells the user there is no more data.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(android.os.Message msg)
        {
            if (msg.what == STOP_LOADING)
            {
                isLoadingData = false;
                if (mListView != null)
                {
                    mListView.onRefreshComplete();
                }
                showMessage("没有更多数据");
            }
        }
    };
    
    private static final int STOP_LOADING = 0;
    
    private void initView(View v)
    {
        v.findViewById(R.id.rv1).setVisibility(View.GONE);
        mListView = (PullToRefreshListView)v.findViewById(R.id.lv_coupon);
        TextView empty = (TextView)v.findViewById(R.id.tv_empty_view);
        empty.setText("暂无收款记录");
        // The list shows this text whenever the adapter has no rows.
        mListView.setEmptyView(empty);
        
        // This proxy covers only the header (pull-down) indicator; the second proxy covers the
        // footer.
        ILoadingLayout mLoadingLayoutProxy1 = mListView.getLoadingLayoutProxy(true, false);
        mLoadingLayoutProxy1.setPullLabel("下拉刷新");
        mLoadingLayoutProxy1.setRefreshingLabel("正在刷新中");
        mLoadingLayoutProxy1.setReleaseLabel("松手刷新");
        // The last-updated label is set only here, with the time the screen was built.
        mLoadingLayoutProxy1.setLastUpdatedLabel("上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis()));
        
        ILoadingLayout mLoadingLayoutProxy2 = mListView.getLoadingLayoutProxy(false, true);
        mLoadingLayoutProxy2.setPullLabel("加载更多");
        mLoadingLayoutProxy2.setRefreshingLabel("正在加载中");
        mLoadingLayoutProxy2.setReleaseLabel("松手加载更多");
        
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // While a request is in flight the pull is refused with a message.
                if (isLoadingData)
                {
                    showMessage("数据正在加载中,请稍后再试");
                }
                else
                {
                    // Set before branching, so both the request path and the delayed handler path
                    // hold the flag until they end.
                    isLoadingData = true;
                    if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END)
                    { // 加载更多
                        if (haseMore)
                        {
                            loadData();
                        }
                        else
                        {
                            // With nothing left to fetch, the 300 ms delay lets the pull animation
                            // show before the handler ends it and clears the flag.
                            mHandler.sendEmptyMessageDelayed(STOP_LOADING, 300);
                        }
                    }
                    else
                    { // 下拉刷新
                        // Pull-down restarts at page 1; the result handler then clears the list
                        // before adding rows.
                        mCurrentPageNo = 1;
                        loadData();
                    }
                }
            }
        });
        mAdapter = new ReceiptRecordAdapter();
        mListView.setAdapter(mAdapter);
        
    }
    
    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    /**
     * Reads the activity's data list directly and holds no copy, so notifyDataSetChanged after
     * each change to data is what redraws the rows.
     */
    class ReceiptRecordAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return data.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return data.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A recycled row already carries its holder in its tag; a new row is inflated and
            // bound only when none is passed in.
            ViewHolder holder = null;
            if (convertView == null)
            {
                convertView = View.inflate(mContext, R.layout.item_user_receipt_record, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            
            PaymentRecord data1 = data.get(position);
            // createDate is reformatted to drop the seconds. If the reformatting throws, the raw
            // string is shown instead.
            try
            {
                holder.tvDate.setText(DateUtils
                        .reformatDate(data1.createDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            }
            catch (Exception e)
            {
                holder.tvDate.setText(data1.createDate);
            }
            // Color and texts are set on every call because rows are recycled and may carry
            // another record's values.
            holder.tvMoney.setTextColor(0xFF3A3A3A);
            holder.tvMoney.setText(data1.money + "元");
            holder.tvUser.setText("收到款：" + data1.tradersUserName);
            holder.tvTradersType.setText("[" + data1.tradersType + "]");
            return convertView;
        }
        
        class ViewHolder
        {
            @BindView(R.id.tv_date)
            TextView tvDate;
            
            @BindView(R.id.tv_money)
            TextView tvMoney;
            
            @BindView(R.id.tv_user)
            TextView tvUser;
            
            @BindView(R.id.tv_tradersType)
            TextView tvTradersType;
            
            ViewHolder(View view)
            {
                ButterKnife.bind(this, view);
            }
        }
        
    }
    
    /**
     * Only calls endWait; the list and its paging state are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event)
    {
        endWait();
    }
    
    /**
     * Maps status codes 1 to 4 to their labels; any other value gives an empty string.
     */
    private String getPayStatus(int status)
    {
        String payStatus = "";
        switch (status)
        {
            case 1:
                payStatus = "支付失败";
                break;
            case 2:
                payStatus = "支付完成";
                break;
            case 3:
                payStatus = "支付已取消";
                break;
            case 4:
                payStatus = "支付取消失败";
                break;
            default:
                break;
        }
        return payStatus;
    }
    
    @Override
    public boolean showRight()
    {
        return false;
    }

}
