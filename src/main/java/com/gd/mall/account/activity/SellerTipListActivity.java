/*
 * Lists seller or buyer reminder messages, page by page, for an optional date range. query builds
 * the request from the current dates, type and page, and records the page asked for in
 * mRequestPage. The SellerTipListEvent answer arrives on the main thread and, on success, commits
 * that page to mPage. It replaces the list on page 1 or appends to it otherwise, and stores the
 * total page count in mPages. Pull-down reloads page 1, pull-up asks for mPage + 1 while mPage is
 * below mPages, and the query button checks the date order before reloading.
 */
package com.gd.mall.account.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.SellerTipItem;
import com.gd.mall.bean.SellerTipListEvent;
import com.gd.mall.bean.SellerTipListRequestBody;
import com.gd.mall.bean.SellerTipListResultBody;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.utils.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卖家提醒（"type" 1）/ 买家提醒（"type" 2）：按起止日期分页查询提醒消息。
 */
public class SellerTipListActivity extends BasicActivity {

    /**
     * Rows asked for per page.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.tv_sdate)
    TextView tvSdate;
    @BindView(R.id.layout_sdate)
    LinearLayout layoutSdate;
    @BindView(R.id.tv_eadte)
    TextView tvEadte;
    @BindView(R.id.layout_edate)
    LinearLayout layoutEdate;
    @BindView(R.id.btn_query)
    AppCompatButton btnQuery;

    /**
     * Found by id in initAllMembersView rather than bound.
     */
    private PullToRefreshListView mListView;
    private TextView mEmptyView;
    private TipAdapter mAdapter;
    /**
     * Backing list of TipAdapter; changed only in onEvent, and each change there is followed by
     * notifyDataSetChanged.
     */
    private final List<SellerTipItem> mTips = new ArrayList<>();

    /**
     * Read from the "type" extra with a default of 1; 1 titles the screen as seller reminders and
     * any other value as buyer reminders, and the value is sent as the request type.
     */
    private int mType;
    /** yyyy-MM-dd, empty when not chosen */
    private String mStartDate = "";
    /**
     * Same format as mStartDate. Zero-padded yyyy-MM-dd strings compare in date order, which the
     * query button relies on.
     */
    private String mEndDate = "";
    /**
     * Last page actually loaded.
     */
    private int mPage = 1;
    /**
     * Page of the request in flight. It becomes mPage only when a successful answer arrives, so a
     * failed load-more leaves mPage as it was.
     */
    private int mRequestPage = 1;
    /**
     * Total pages reported by the last answer; pull-up stops asking once mPage reaches it.
     */
    private int mPages = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Loads page 1 without opening the wait dialog, unlike the query button.
        query(1);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_seller_tip_list;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        mType = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.title)).setText(mType == 1 ? "卖家提醒" : "买家提醒");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutSdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });
        layoutEdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(false);
            }
        });
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either date may be empty, and the order is checked only when both are set. A
                // plain string comparison works because both dates use the zero-padded format.
                if (!TextUtils.isEmpty(mStartDate) && !TextUtils.isEmpty(mEndDate)
                        && mStartDate.compareTo(mEndDate) > 0) {
                    showMessage("开始日期不能晚于结束日期");
                    return;
                }
                startWait();
                // A new query always restarts at page 1 with the current dates.
                query(1);
            }
        });

        mEmptyView = (TextView) findViewById(R.id.empty);
        mListView = (PullToRefreshListView) findViewById(R.id.listview);
        // BOTH turns on both pull-down refresh and pull-up load-more.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new TipAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                query(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // mPages comes from the last answer; with mPage 2 and mPages 3, this asks for page
                // 3.
                if (mPage < mPages) {
                    query(mPage + 1);
                } else {
                    // No request goes out, so no answer will close the footer.
                    mListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mListView != null) {
                                mListView.onRefreshComplete();
                            }
                        }
                    }, 300);
                    showMessage("没有更多了");
                }
            }
        });
        // The list starts empty, so the empty view shows until the first answer adds rows.
        updateEmptyView();
    }

    private void pickDate(final boolean start) {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on the date already chosen for that field, or on today when none is
        // set.
        String current = start ? mStartDate : mEndDate;
        if (!TextUtils.isEmpty(current)) {
            String[] parts = current.split("-");
            // Calendar months are 0-based, so the stored month is reduced by one here and raised
            // by one again when formatting.
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Zero-padded so the strings sort in date order; for example, month index 0 and
                // day 5 give "-01-05" after the year.
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                // Choosing a date only stores it; nothing is loaded until the query button or a
                // refresh.
                if (start) {
                    mStartDate = date;
                    tvSdate.setText(date);
                } else {
                    mEndDate = date;
                    tvEadte.setText(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void query(int page) {
        SellerTipListRequestBody body = new SellerTipListRequestBody();
        body.startTime = mStartDate;
        body.endTime = mEndDate;
        body.type = mType;
        body.page = page;
        body.pageSize = PAGE_SIZE;
        // Remembered so onEvent knows which page the answer belongs to, since the answer itself is
        // not matched to a request here.
        mRequestPage = page;
        ApiUtils.getInstance().requestNotifyMessage(body);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SellerTipListEvent event) {
        // Every answer closes both the wait dialog and the refresh header or footer, even on
        // failure.
        endWait();
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        if (event.getResult() == null) {
            showMessage(TextUtils.isEmpty(event.getError()) ? "请求失败，请重试" : event.getError());
            return;
        }
        if (event.getResult().getResCode() != 1) {
            showMessage(event.getResult().getResDesc());
            return;
        }
        SellerTipListResultBody body = event.getResult().getData();
        // The requested page is committed only on success. After page 2 loads, mPage becomes 2 and
        // the next pull-up asks for 3.
        mPage = mRequestPage;
        // Page 1 replaces the list, so a refresh or a new query drops the older rows.
        if (mPage == 1) {
            mTips.clear();
        }
        if (body != null) {
            mPages = body.getPages();
            if (body.getList() != null) {
                mTips.addAll(body.getList());
            }
        } else {
            // With no data body there are no further pages, so pull-up stops.
            mPages = mPage;
        }
        mAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        endWait();
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
    }

    /**
     * Shows the empty text in place of the list when there are no rows.
     */
    private void updateEmptyView() {
        boolean empty = mTips.isEmpty();
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * ListView adapter over mTips. Rows are reused through convertView, and their child views are
     * looked up on each bind.
     */
    private class TipAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTips.size();
        }

        @Override
        public SellerTipItem getItem(int position) {
            return mTips.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_tip, parent, false);
            }
            SellerTipItem item = getItem(position);
            TextView title = (TextView) convertView.findViewById(R.id.tv_tip_title);
            title.setText(item.title);
            // 未读的标题用红色
            title.setTextColor(item.readFlag == 0 ? 0xFFE53935 : 0xFF333333);
            ((TextView) convertView.findViewById(R.id.tv_tip_time)).setText(item.createTime);
            ((TextView) convertView.findViewById(R.id.tv_tip_content)).setText(item.description);
            TextView order = (TextView) convertView.findViewById(R.id.tv_tip_order);
            // The order line is hidden for reminders without an order id, and shown again on
            // reused rows that have one.
            if (TextUtils.isEmpty(item.orderId)) {
                order.setVisibility(View.GONE);
            } else {
                order.setVisibility(View.VISIBLE);
                order.setText("订单号：" + item.orderId);
            }
            return convertView;
        }
    }
}
