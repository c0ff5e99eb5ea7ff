/*
 * Lists cash-coupon records in a pull-to-refresh list that is paged ten items at a time and can be
 * narrowed to one month. Requests go out through ApiUtils.requestCouponRecord with the shared
 * mBody, and results come back asynchronously as CouponRecordEvent on the main thread via
 * EventBus. onEvent then merges them into data, and the inner adapter renders that list.
 * isLoadingData blocks overlapping requests from the refresh gestures. mCurrentPageNo and haseMore
 * track which page to fetch next. A month picked from the title bar's right icon sets a date range
 * on mBody and restarts at page 1.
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

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.CommonDetailRequestBody;
import com.gd.mall.bean.CouponRecordEvent;
import com.gd.mall.bean.HistroyRecordItem;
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

public class CouponHistoryActivity extends TitleBarBasicActivity {
       
       
        private PullToRefreshListView mListView;
        private List<HistroyRecordItem> data = new ArrayList<>();
        private CouponAdapter mAdapter;
        /**
         * The page the next request will ask for. onEvent advances it only after a successful page
         * when more pages remain, and a refresh or a month change resets it to 1.
         */
        private int mCurrentPageNo = 1;
        private CommonDetailRequestBody mBody = new CommonDetailRequestBody();
        /**
         * Set when a request is sent and cleared in onEvent or by the STOP_LOADING message;
         * refresh gestures are refused while it is true.
         */
        private boolean isLoadingData = false;
        /**
         * True when the server reports more pages than mCurrentPageNo; false turns a pull from the
         * end into a local "no more data" message.
         */
        private boolean haseMore = true;
        private static final int STOP_LOADING = 0;
        /**
         * Built in initView, so rightIconOnClick relies on ContentView having run.
         */
        private com.bigkoo.pickerview.view.TimePickerView pvTime; 
      
       
        
       
        @Override
        protected void rightIconOnClick() {
                pvTime.show();
        }
        
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private void initViews(View view) {
                setRightIcon(R.drawable.self_support_search);

        }
        
        @Override
	public View ContentView() {
                View view = View.inflate(this, R.layout.coupon_histroy_activity_layout,
                                 null);
                setTitle("现金券明细");
                // Registered before the first request so the CouponRecordEvent reply is not
                // missed; onDestroy unregisters it.
                EventBus.getDefault().register(this);
                initView(view);
                initViews(view);
                constructDefaultSearchBody();
                ApiUtils.getInstance().requestCouponRecord(mBody);
                isLoadingData = true;
                return view;
	}
        
       
        /**
         * Sets only the page and the size of 10. Any start and end dates already on mBody from
         * setQueryDate stay in place for every later request.
         */
        private void constructDefaultSearchBody() {
                mBody.setPage(mCurrentPageNo);
                mBody.setPageSize(10);
        }
        
        /**
         * Handles every reply, success or not, on the main thread, so list and adapter updates
         * happen on the UI thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CouponRecordEvent event) {
                isLoadingData = false;
                if (mListView != null) {
                        mListView.onRefreshComplete();
                }
                if (event != null && event.getResult() != null) {
                        if (event.getResult().getResCode() == 1) {
                                // Example: with 3 pages on the server and mCurrentPageNo 1 this is
                                // true and the page becomes 2. At page 3 it is false and the
                                // counter stays at 3.
                                haseMore = (event.getResult().getData().getPages() > mCurrentPageNo) ? true
                                                : false;
                                ArrayList<HistroyRecordItem> udata = event
                                                .getResult().getData().getList();
                                
                                // Page 1 replaces the list, which covers the first load, pull-down
                                // refresh and a new month. Later pages are appended.
                                if (mCurrentPageNo == 1) {
                                        data.clear(); 
                                       
                                }
                                data.addAll(udata);
                               
                                if (haseMore) {
                                        mCurrentPageNo++;
                                }
                                if(mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                }
                        } else {
                                // A reply with a result code other than 1 empties the list. A null
                                // event or result clears only the loading flag and the refresh
                                // indicator.
                                data.clear();
                                if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                }
                        }
                }
        }


        private void initView(View v) {
                mListView = (PullToRefreshListView) v
                                .findViewById(R.id.lv_coupon);
                View emptyView = v.findViewById(R.id.tv_empty_view);
                mListView.setEmptyView(emptyView); 
                ILoadingLayout startLabels = mListView
                                .getLoadingLayoutProxy(true, false);
                startLabels.setPullLabel("下拉刷新");
                startLabels.setRefreshingLabel("正在刷新中");
                startLabels.setReleaseLabel("松手刷新");
                startLabels.setLastUpdatedLabel("上次刷新时间："
                                + UiUtils.formatTime(System
                                                .currentTimeMillis()));
                ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false,
                                true);
                endLabels.setPullLabel("加载更多");
                endLabels.setRefreshingLabel("正在加载中");
                endLabels.setReleaseLabel("松手加载更多");
                // BOTH lets pulling from the top reload from page 1 and pulling from the bottom
                // fetch the next page.
                mListView.setMode(PullToRefreshBase.Mode.BOTH);
                mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        @Override
                        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                                // While a request is pending, the gesture is ignored, and the
                                // spinner keeps running until that request's reply arrives.
                                if (isLoadingData) {
                                        showMessage("数据正在加载中,请稍后再试");
                                        return;
                                }
                                isLoadingData = true;
                                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                                        if (haseMore) {
                                                constructDefaultSearchBody();
                                                ApiUtils.getInstance().requestCouponRecord(mBody);
                                        } else {
                                                // No request is made here, so this message is what
                                                // clears isLoadingData and ends the refresh
                                                // animation after 300 ms.
                                                mHandler.sendEmptyMessageDelayed(
                                                                STOP_LOADING, 300);
                                        }
                                } else { 
                                        // Pull from the top restarts paging. The existing rows are
                                        // cleared only when the page-1 reply arrives in onEvent.
                                        mCurrentPageNo = 1;
                                        constructDefaultSearchBody();
                                        ApiUtils.getInstance().requestCouponRecord(mBody);
                                }

                        }
                });
                mAdapter = new CouponAdapter();
                mListView.setAdapter(mAdapter); 
              
              // The later setType call keeps only year and month, and the picked Date goes to
              // setQueryDate.
              pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this,
                                new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {
                                                setQueryDate(date);
                                        }
                                }).setType(new boolean[] { true, true, true, true, true, true })
                                .setCancelText("取消").setSubmitText("确认").setContentTextSize(16).setTitleSize(18).setTitleText("请选择查询月份").setOutSideCancelable(true)
                                .isCyclic(true).setTitleColor(0xFFFFFFFF).setSubmitColor(0xFFFFFFFF)
                                .setCancelColor(0xFFFFFFFF).setTitleBgColor(0xFFCF3036).setBgColor(0xFFFFFFFF)
                                .setType(new boolean[] { true, true, false, false, false, false })
                                .setLabel("年", "月", "日", "时", "分", "秒")
                                .setLineSpacingMultiplier(1.6f).isCenterLabel(false)
                                .isDialog(true).build();
        }

        /**
         * Created on the thread that builds the activity, so handleMessage runs there and may
         * touch the list view.
         */
        private Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                        if (msg.what == STOP_LOADING) {
                                isLoadingData = false;
                                if (mListView != null) {
                                        mListView.onRefreshComplete();
                                }
                                showMessage("没有更多数据");
                        }
                };
        };

       
        
        class CouponAdapter extends BaseAdapter{

               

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
                        // Uses the position as the id, since items carry no id of their own here.
                        return  position; 
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                        ViewHolder holder;
                        // Inflates and caches child lookups only for a new row. Recycled rows
                        // reuse the ViewHolder stored in the tag.
                        if(convertView == null) {
                                convertView = View.inflate(mContext, R.layout.coupon_histroy_item_layout, null);
                                holder = new ViewHolder();
                                holder.titleView = (TextView) convertView.findViewById(R.id.coin_title);
                                holder.timeView = (TextView) convertView.findViewById(R.id.coin_time);
                                holder.countView = (TextView) convertView.findViewById(R.id.coin_count);
                                convertView.setTag(holder);
                        } else {
                                holder = (ViewHolder) convertView.getTag();
                        }
                        HistroyRecordItem item = data.get(position);
                        holder.titleView.setText(item.transName);
                        // If reformatting the timestamp throws, the raw time string from the
                        // record is shown instead.
                        try {
                                holder.timeView.setText(DateUtils.reformatDate(item.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                        } catch (Exception e) {
                                holder.timeView.setText(item.time);
                        }
                       
                        // Only amounts above zero get a leading "+". A negative amount shows the
                        // minus from String.valueOf, and zero shows no sign.
                        holder.countView.setText(((item.money > 0) ? "+" : "") + String.valueOf(item.money) + "元");
                        return convertView;
                }
                
        }
        
        class ViewHolder {
                private TextView titleView;
                private TextView timeView;
                private TextView countView;
        }

      

       

        @Override
        public boolean showRight() {
                return true;
        }
        
        @Override
        public void onDestroy() {
                // Pairs with the register call in ContentView so the bus stops delivering events
                // to this destroyed activity.
                EventBus.getDefault().unregister(this);
                super.onDestroy();
        }
        
	/**
	 * Turns the picked date into the first and last day of its month. For a month of 30 days,
	 * DAY_OF_MONTH is set to 1 and then to 30, and both are formatted as yyyy-MM-dd.
	 */
	public void setQueryDate(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                mBody.setStartDate(sdf.format(calendar.getTime())); 
                // getActualMaximum depends on the month and year already in the calendar, so
                // February gets 28 or 29.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                mBody.setEndDate(sdf.format(calendar.getTime()));
                // Sends page 1 with the new range whatever isLoadingData is, and onEvent then
                // replaces the list because the page is 1.
                mCurrentPageNo = 1;
                constructDefaultSearchBody();
                ApiUtils.getInstance().requestCouponRecord(mBody);
                isLoadingData = true;
	}
}
