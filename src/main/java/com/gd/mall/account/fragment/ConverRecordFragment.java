/*
 * Lists paged conversion records in a pull-to-refresh list. The request type comes from the
 * scoreType argument, and the list can be narrowed to one calendar month. Requests go out through
 * ApiUtils, and their results come back later as ConverRecordDetailEvent on the main thread, so
 * the fragment stays registered with EventBus from onCreate to onDestroy. The pull handlers,
 * filterByMonth and the event handler share currentPage, hasMore, records and one request body.
 * The handler decides from currentPage whether to replace or append records, then advances the
 * page. The inner adapter shows each record as a title, a time and a signed amount.
 */
package com.gd.mall.account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CommonDetailRequestBody;
import com.gd.mall.bean.ConverRecordResultBody;
import com.gd.mall.bean.ConverRecordResultBody.ConverRecord;
import com.gd.mall.event.ConverRecordDetailEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConverRecordFragment extends BaseFragment {
    /**
     * Page number to request next. It starts at 1 and is advanced only in onEvent, after a page
     * loads and more pages remain.
     */
    private int currentPage = 1;
    /**
     * Pull-up sends a request only while this is true; onEvent sets it from the server's page
     * count.
     */
    private boolean hasMore = true;
    private ConverRecordAdapter adapter;

    /**
     * One body is reused for every request, so the month range set by filterByMonth stays in
     * effect for later refreshes and page loads.
     */
    private CommonDetailRequestBody requestBody = new CommonDetailRequestBody();

    @BindView(R.id.listview)
    public PullToRefreshListView mListView;

    @BindView(R.id.empty)
    public TextView mEmpty;

    private int scoreType;
    /**
     * Records loaded so far. Page 1 replaces the list and later pages are appended to it; the
     * adapter's getView reads it directly.
     */
    List<ConverRecord> records;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Defaults to 1 when the argument is missing. It is read before initListView because
        // fillRequestParams maps it to the request type.
        scoreType = getArguments().getInt("scoreType", 1);
        initListView();
    }

    private void initListView() {
        mListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
        mListView.getLoadingLayoutProxy().setReleaseLabel("放开加载更多");
        mListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page.
        mListView.setMode(Mode.BOTH);
        mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                fillRequestParams();
                requestRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (hasMore) {
                    // currentPage was already advanced by the last successful response, so this
                    // asks for the following page and keeps every other request field.
                    requestBody.setPage(currentPage);
                    requestRecords();
                } else {
                    if (mListView != null) {
                        // When nothing is left to load, the pull-up spinner is still ended after
                        // 300 ms. mListView is checked again inside the runnable because the view
                        // may be gone by then.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mListView != null) {
                                    mListView.onRefreshComplete();
                                }
                            }
                        }, 300);
                        Toast.makeText(getContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mListView.setAdapter(adapter);

        // Shows any records kept from an earlier view. On first creation records is null, so the
        // empty view stays up until the first response arrives.
        if (records == null || records.size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }

        // A fresh adapter is attached each time the view is set up, and then the first page is
        // requested.
        adapter = new ConverRecordAdapter();
        mListView.setAdapter(adapter);
        fillRequestParams();
        requestRecords();
    }

    /**
     * Sets the page to currentPage and the page size to 10. A scoreType of 1 sends type "1" and 2
     * sends "4"; any other value leaves whatever type was set before.
     */
    private void fillRequestParams() {
        requestBody.setPage(currentPage);
        requestBody.setPageSize(10);
        if (scoreType == 1) {
            requestBody.setType("1");
        } else if (scoreType == 2) {
            requestBody.setType("4");
        }
    }

    private void requestRecords() {
        ApiUtils.getInstance().selectGoldToShopping(requestBody);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConverRecordDetailEvent event) {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        BaseResultNew<ConverRecordResultBody> result = event.getResult();
        if (result != null) {
            if (result.resCode != 1) {
                records = new ArrayList<>();
                hasMore = false;
            } else {
                if (currentPage > 1) {
                    records.addAll(result.data.list);
                } else {
                    records = result.data.list;
                }
                hasMore = result.data.pages > currentPage;
                if (hasMore){
                    currentPage++;
                }
            }
            adapter.setRecords(records);
        }
        // The event can arrive after the view is destroyed, because the fragment stays registered
        // until onDestroy.
        if (mListView == null || mEmpty == null) {
            return;
        }
        if (records == null || records.size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Keeps its own reference to the list passed to setRecords. onEvent always passes the
     * fragment's records, so both refer to the same list.
     */
    class ConverRecordAdapter extends BaseAdapter {
        private List<ConverRecord> records = new ArrayList<ConverRecord>();

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        public void setRecords(List<ConverRecord> records) {
            // Stores the caller's list itself, so rows appended to records appear once
            // notifyDataSetChanged runs.
            this.records = records;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ConverRecordViewHolder holder;
            // Recycles row views: the holder built at first inflation is stored as the view's tag,
            // so findViewById runs once per row view.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.coupon_histroy_item_layout, null);
                holder = new ConverRecordViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.coin_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.coin_time);
                holder.countView = (TextView) convertView.findViewById(R.id.coin_count);

                convertView.setTag(holder);
            } else {
                holder = (ConverRecordViewHolder) convertView.getTag();
            }
            ConverRecord record = ConverRecordFragment.this.records.get(position);
            holder.titleView.setText(record.transName);
            try {
                // Drops the seconds from the server time. If the text does not parse, the raw
                // value is shown instead.
                holder.timeView.setText(DateUtils.reformatDate(record.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            } catch (Exception e) {
                holder.timeView.setText(record.time);
            }
            // Only positive amounts get a leading plus. A negative value already prints its own
            // minus, and zero prints with no sign.
            holder.countView.setText((record.money > 0 ? "+" : "") + record.money + "元");
            return convertView;
        }

    }

    class ConverRecordViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView countView;
    }

    /**
     * 按月过滤
     */
    public void filterByMonth(Date date) {
        // Builds the first and last day of the given date's month; getActualMaximum gives the
        // month's real length, so February ends on the 28th or 29th. Only the day part is sent, as
        // yyyy-MM-dd. Paging restarts at page 1, and the range stays in requestBody for later
        // pulls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DATE, 1);
        requestBody.setStartDate(sdf.format(calendar.getTime()));
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        requestBody.setEndDate(sdf.format(calendar.getTime()));
        currentPage = 1;
        fillRequestParams();
        requestRecords();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conver_record;
    }
}
