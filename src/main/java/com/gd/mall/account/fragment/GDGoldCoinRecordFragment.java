/*
 * Lists paged gold-coin transaction records for the type given in the type argument, in a
 * pull-to-refresh list that can be narrowed to one month. For type "16" it also shows a
 * total-spending row, filled from a separate balance request. Both requests go out through
 * ApiUtils and come back as EventBus events on the main thread: MoneyBalanceEvent fills the total,
 * and GDCoinRecordDetailEvent replaces or appends records. The pull handlers, filterByMonth and
 * the record handler share currentPage, hasMore, records and one reused request body. The inner
 * adapter shows each record's title, time, signed amount and optional remark.
 */
package com.gd.mall.account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.GDCoinRecordResultBody;
import com.gd.mall.bean.GDCoinRecordResultBody.GDCoinRecord;
import com.gd.mall.bean.TransactionDetailsRequestBody;
import com.gd.mall.event.GDCoinRecordDetailEvent;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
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

public class GDGoldCoinRecordFragment extends BaseFragment {
    private int currentPage = 1;
    private boolean hasMore = true;
    private CoinRecordAdapter adapter;
    /**
     * Type string read from the arguments. It is sent unchanged with every request and also
     * decides whether the total row is shown.
     */
    private String type;

    @BindView(R.id.tv_totalfee)
    public TextView tvTotalCost;

    @BindView(R.id.rv1)
    public ViewGroup layoutTotalCost;

    /**
     * One body is reused for every request, so a month range set by filterByMonth persists across
     * refreshes and page loads.
     */
    private TransactionDetailsRequestBody requestBody = new TransactionDetailsRequestBody();

    @BindView(R.id.listview)
    public PullToRefreshListView mListView;

    @BindView(R.id.empty)
    public TextView mEmpty;

    /**
     * Records loaded so far. Page 1 replaces the list and later pages are appended to it; the
     * adapter's getView reads it directly.
     */
    List<GDCoinRecord> records;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        // Only type "16" shows the total row and sends the balance request, whose answer arrives
        // in the MoneyBalanceEvent handler.
        if ("16".equals(type)) {
            layoutTotalCost.setVisibility(View.VISIBLE);
            ApiUtils.getInstance().requestMoneyBalance();
        } else {
            layoutTotalCost.setVisibility(View.GONE);
        }
        initListView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {
        // Only a resCode of 1 with data present updates the total; any other result leaves the
        // row's text as it was.
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            String totalCashAmount = event.getResult().getData().totalCashAmount;
            tvTotalCost.setText("商城累计总消费: " + totalCashAmount);
        }
    }

    private void initListView() {
        mListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
        mListView.getLoadingLayoutProxy().setReleaseLabel("放开加载更多");
        mListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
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
                // currentPage was already advanced by the last response, so this requests the next
                // page and leaves the other fields as they were.
                if (hasMore) {
                    requestBody.setPage(currentPage);
                    requestRecords();
                } else {
                    if (mListView != null) {
                        // When nothing is left to load, the spinner is ended after 300 ms. The
                        // view is checked again because it may be destroyed by then.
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
        // empty view shows until data arrives.
        if (records == null || records.size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }

        // A fresh adapter is attached on each view setup, and then the first page is requested
        // with the current type.
        adapter = new CoinRecordAdapter();
        mListView.setAdapter(adapter);
        fillRequestParams();
        requestRecords();
    }

    /**
     * Requests page currentPage with a page size of 10 and the type exactly as received.
     */
    private void fillRequestParams() {
        requestBody.setPage(currentPage);
        requestBody.setPageSize(10);
        requestBody.setType(type);
    }

    private void requestRecords() {
        ApiUtils.getInstance().selectTransactionDetails(requestBody);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GDCoinRecordDetailEvent event) {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        BaseResultNew<GDCoinRecordResultBody> result = event.getResult();
        if (result != null && result.data != null) {
            if (currentPage > 1 && records != null) {
                if (result.data.result != null) {
                    records.addAll(result.data.result);
                }
            } else {
                records = result.data.result;
            }
            adapter.setRecords(records);
            // A single response with more than 10 items is taken as the whole set and stops
            // paging. Otherwise hasMore compares totalPageCount with currentPage. For example, 3
            // pages with currentPage 2 gives true and moves currentPage to 3; currentPage 3 then
            // gives false and stays at 3.
            if (result.data.result != null && result.data.result.size() > 10) {
                hasMore = false;
            } else {
                hasMore = result.data.totalPageCount > currentPage;
                if (hasMore) {
                    currentPage++;
                }
            }
            // Skips the visibility update when the view is already gone; the fragment stays
            // registered until onDestroy.
            if (mListView == null) {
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
    }

    @Override
    public void onDestroy() {
        // Unregisters only here, matching the register call in onCreate, so events delivered
        // between onDestroyView and onDestroy reach the handlers above.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class CoinRecordAdapter extends BaseAdapter {
        private List<GDCoinRecord> records = new ArrayList<GDCoinRecord>();

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        /**
         * A null list is ignored, so the adapter keeps showing the rows it had.
         */
        public void setRecords(List<GDCoinRecord> records) {
            if (records != null) {
                this.records = records;
                notifyDataSetChanged();
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CoinRecordViewHolder holder;
            // Reuses recycled row views through the holder stored in the tag, so the five
            // findViewById lookups run once per row view.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.coin_histroy_item_layout, null);
                holder = new CoinRecordViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.coin_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.coin_time);
                holder.countView = (TextView) convertView.findViewById(R.id.coin_count);
                holder.iconView = (ImageView) convertView.findViewById(R.id.img_type);
                holder.remarkView = (TextView) convertView.findViewById(R.id.coin_remark);

                convertView.setTag(holder);
            } else {
                holder = (CoinRecordViewHolder) convertView.getTag();
            }
            GDCoinRecord record = GDGoldCoinRecordFragment.this.records.get(position);
            holder.titleView.setText(record.transName);
            try {
                // Trims the seconds from the completion time. If the text does not parse, the raw
                // value is shown instead.
                holder.timeView.setText(DateUtils.reformatDate(record.completeDatetime, "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm"));
            } catch (Exception e) {
                holder.timeView.setText(record.completeDatetime);
            }
            // A non-zero expenditure is shown as a minus amount. Otherwise the income is shown
            // with a plus, even when it is zero. Both amounts pass through
            // CommonUtils.formatAmount.
            if (record.expenditure != 0) {
                holder.countView.setText("-" + CommonUtils.formatAmount(record.expenditure, 2) + "元");
            } else {
                holder.countView.setText("+" + CommonUtils.formatAmount(record.income, 2) + "元");
            }
            // A null or empty remark hides the remark row. Otherwise the remark is shown after a
            // fixed label.
            if (TextUtils.isEmpty(record.remark)) {
                holder.remarkView.setText(record.remark);
                holder.remarkView.setVisibility(View.GONE);
            } else {
                holder.remarkView.setText("来源: " + record.remark);
                holder.remarkView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

    }

    class CoinRecordViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView countView;
        private TextView remarkView;
        private ImageView iconView;
    }

    /**
     * 按月过滤
     */
    public void filterByMonth(Date date) {
        // Sets the range from day 1 to the last day of the date's month, taken from
        // getActualMaximum, formatted as yyyy-MM-dd. Paging resets to 1 before the reload, and the
        // dates stay in requestBody for later pulls.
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
        // Uses the same layout as ConverRecordFragment; the views bound above, including the total
        // row, come from it.
        return R.layout.fragment_conver_record;
    }
}
