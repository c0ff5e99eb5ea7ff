/*
 * Shows the user's payment records as a paged list, with income and expenditure totals above it.
 * ContentView registers with EventBus and sends the first page query. Results come back on the
 * main thread as PaymentRecordDetailEvent in onEvent, which fills the shared data list that
 * CoinAdapter reads. Pulling down reloads page 1, pulling up asks for the next page, and the month
 * picker sets a start and end date. All of these paths share mBody and mCurrentPageNo, and
 * isLoadingData keeps them from sending a new query while one is still outstanding.
 */
package com.gd.mall.account.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.CommonDetailRequestBody;
import com.gd.mall.bean.PaymentRecord;
import com.gd.mall.bean.PaymentRecordResultBody;
import com.gd.mall.bean.PaymentStatistics;
import com.gd.mall.event.PaymentRecordDetailEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.DateUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户的收付款记录
 */

public class PaymentRecordActivity extends TitleBarBasicActivity {

    private PullToRefreshListView mListView;
    private CoinAdapter mAdapter;
    private List<PaymentRecord> data = new ArrayList<>();
    /**
     * The what code mHandler handles to end a pull-up when no further pages exist.
     */
    private static final int STOP_LOADING = 0;
    /**
     * The page the next query sends. It is reset to 1 by pull-down or a new month, and advanced by
     * onEvent only when the server reports more pages.
     */
    private int mCurrentPageNo = 1;
    /**
     * Reused for every query: only page and page size are rewritten per request, so dates set by
     * setQueryDate stay in force for later refreshes and page loads.
     */
    private CommonDetailRequestBody mBody = new CommonDetailRequestBody();
    /**
     * True from sending a query until onEvent runs or the STOP_LOADING message arrives; refreshes
     * and month picks are refused meanwhile.
     */
    private boolean isLoadingData = false;
    private boolean haseMore = true;
    private TimePickerView pvTime;
    private TextView tvIncome;
    private TextView tvExpenditure;

    @Override
    protected void rightIconOnClick() {
        // pvTime is built in initView during ContentView, so the icon must not be tapped before
        // the content view exists.
        pvTime.show();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews(View view) {
        setRightIcon(R.drawable.self_support_search);
        initView(view);
    }

    @Override
    public View ContentView() {

        View view = View.inflate(this, R.layout.activity_payment_record, null);
        setTitle("收付款记录");
        // Registers before the first query is sent, so onEvent is subscribed when its result is
        // posted.
        EventBus.getDefault().register(this);
        initViews(view);

        // The first load asks for page 1 with 10 rows and no date range.
        constructDefaultSearchBody();
        ApiUtils.getInstance().queryPaymentRecord(mBody);
        isLoadingData = true;
        return view;
    }

    /**
     * 构造默认的查询体
     */
    private void constructDefaultSearchBody() {
        mBody.setPage(mCurrentPageNo);
        mBody.setPageSize(10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentRecordDetailEvent event) {
        // The flag is cleared before any checks, so a failed or empty result still lets the user
        // query again.
        isLoadingData = false;
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        if (event == null || event.getResult() == null) {
            return;
        }
        // Any result code other than 1 counts as failure: the list empties and both totals show
        // only the currency sign.
        if (event.getResult().getResCode() != 1) {
            data.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            tvIncome.setText("总收入：¥");
            tvExpenditure.setText("总支出：¥");
            return;
        }
        PaymentStatistics aggs = event.getResult().getData().aggs;
        if (aggs != null) {
            tvIncome.setText("总收入：¥" + String.valueOf(aggs.income));
            // Expenditure is shown without its sign, e.g. -35 appears as 35.
            tvExpenditure.setText("总支出：¥" + String.valueOf(Math.abs(aggs.expenditure)));
        }
        // Example: with 3 pages reported while on page 1, haseMore becomes true and the page
        // advances to 2 below. When on page 3, 3 is not greater than 3, so the page stays at 3.
        if (event.getResult().getData().pages > mCurrentPageNo) {
            haseMore = true;
        } else {
            haseMore = false;
        }
        List<PaymentRecord> data = event.getResult().getData().list;
        // mCurrentPageNo still holds the page just answered here; page 1 replaces the list, later
        // pages append to it.
        if (mCurrentPageNo == 1) {
            this.data.clear();
        }
        this.data.addAll(data);
        if (haseMore) {
            mCurrentPageNo++;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.lv_coupon);
        TextView emptyView = (TextView) view.findViewById(R.id.tv_empty_view);
        emptyView.setText("暂无收付款记录");

        mListView.setEmptyView(emptyView);
        // The first proxy sets the labels of the pull-down header, the second those of the pull-up
        // footer.
        ILoadingLayout header = mListView.getLoadingLayoutProxy(true, false);
        header.setPullLabel("下拉刷新");
        header.setRefreshingLabel("正在刷新中");
        header.setReleaseLabel("松手刷新");
        header.setLastUpdatedLabel("上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis()));

        ILoadingLayout footer = mListView.getLoadingLayoutProxy(false, true);
        footer.setPullLabel("加载更多");
        footer.setRefreshingLabel("正在加载中");
        footer.setReleaseLabel("松手加载更多");

        // Enables both pull-down refresh and pull-up loading.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull during a running query is refused; that query's onEvent ends the refresh
                // indicator.
                if (isLoadingData) {
                    showMessage("数据正在加载中,请稍后再试");
                    return;
                }
                isLoadingData = true;
                // A pull-up requests mCurrentPageNo, which onEvent already advanced to the next
                // unread page.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    if (haseMore) {
                        constructDefaultSearchBody();
                        ApiUtils.getInstance().queryPaymentRecord(mBody);
                    } else {
                        // No request is sent; after 300 ms the handler clears the flag and
                        // indicator and says there is no more data.
                        mHandler.sendEmptyMessageDelayed(STOP_LOADING, 300);
                    }

                } else {
                    // A pull-down restarts at page 1 but keeps any month chosen earlier.
                    mCurrentPageNo = 1;
                    constructDefaultSearchBody();
                    ApiUtils.getInstance().queryPaymentRecord(mBody);
                }

            }
        });

        mAdapter = new CoinAdapter();
        mListView.setAdapter(mAdapter);

        //时间选择器
        pvTime = new TimePickerBuilder(PaymentRecordActivity.this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year and month of the chosen date matter, because setQueryDate spans
                // the whole month.
                setQueryDate(date);
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).setCancelText("取消")
                .setSubmitText("确认")
                .setContentTextSize(16)
                .setTitleSize(18)
                .setTitleText("请选择查询月份")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(0xFFFFFFFF)
                .setSubmitColor(0xFFFFFFFF)
                .setCancelColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFCF3036)
                .setBgColor(0xFFFFFFFF)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .isCenterLabel(false)
                .isDialog(true)
                .build();

        tvIncome = (TextView) view.findViewById(R.id.tv_income);
        tvExpenditure = (TextView) view.findViewById(R.id.tv_expenditure);

    }

    @Override
    public void onDestroy() {
        // Unregisters before the activity is torn down, so no result event reaches it afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setQueryDate(Date queryDate) {
        // A month picked during a running query is dropped with a message, not queued.
        if (isLoadingData) {
            showMessage("数据正在加载中,请稍后再试");
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(queryDate);
        // The start is day 1 of the chosen month; the end is its last day from getActualMaximum,
        // e.g. day 28 for February in a non-leap year and 29 in a leap year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String startDate = sdf.format(calendar.getTime());
        mBody.setStartDate(startDate);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String endDate = sdf.format(calendar.getTime());
        mBody.setEndDate(endDate);
        // A new month starts again at page 1, so onEvent replaces the list instead of appending to
        // it.
        mCurrentPageNo = 1;
        constructDefaultSearchBody();
        isLoadingData = true;
        ApiUtils.getInstance().queryPaymentRecord(mBody);

    }


    @Override
    public boolean showRight() {
        return true;
    }

    class CoinAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the activity's data list directly; whoever changes that list must call
            // notifyDataSetChanged, as onEvent does.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            ViewHolder holder = null;
            // Rows are recycled: a new row stores its holder as the view tag, and a reused row
            // takes the holder back from that tag.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.payment_record_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PaymentRecord paymentRecord = data.get(position);
            holder.tvTradersType.setText("[" + paymentRecord.tradersType + "]");
            // Cuts the creation time from seconds to minutes; if reformatting throws, the raw
            // string is shown.
            try {
                holder.tvDate.setText(DateUtils.reformatDate(paymentRecord.createDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            } catch (Exception e) {
                holder.tvDate.setText(paymentRecord.createDate);
            }
            // A positive amount is a receipt, shown in red with a plus. Zero or negative is a
            // payment, shown in grey; a negative value already carries its minus sign, e.g. -20
            // becomes "-20元".
            if (paymentRecord.money > 0) {
                holder.tvMoney.setTextColor(0xFFCF3036);
                holder.tvMoney.setText("+" + paymentRecord.money + "元");
                holder.tvUser.setText("收到" + paymentRecord.tradersUserName + "的付款");

            } else {
                holder.tvMoney.setTextColor(0xFF3A3A3A);
                holder.tvMoney.setText(paymentRecord.money + "元");
                holder.tvUser.setText("支付给：" + paymentRecord.tradersUserName);
            }

            return convertView;
        }


        class ViewHolder {
            @BindView(R.id.tv_tradersType)
            TextView tvTradersType;
            @BindView(R.id.tv_user)
            TextView tvUser;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_money)
            TextView tvMoney;

            ViewHolder(View view) {
                // Fills the four annotated fields through the generated ViewBinding class for this
                // holder.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Handles only STOP_LOADING messages, which are sent when a pull-up finds no further pages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == STOP_LOADING) {
                // Ends loading the same way onEvent does, because no server reply will arrive to
                // do it.
                isLoadingData = false;
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
                showMessage("没有更多数据");
            }
        }
    };
}
