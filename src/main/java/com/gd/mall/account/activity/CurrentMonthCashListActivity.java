/*
 * Shows a paged list of the current month's cash spending with a running total. Data is requested
 * through ApiUtils and comes back as a GetCurrentMonthCashListEvent on the main thread.
 * ContentView registers for events and sends the first page request. Pulling down or up in the
 * list sends further requests, and onEvent merges each response into the shared data list that the
 * adapter reads. mCurrentPageNo, haseMore and isLoadingData are shared by the refresh listener,
 * onEvent and mHandler, and together they block overlapping requests and requests past the last
 * page.
 */
package com.gd.mall.account.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.CurrentMonthCashListRequestBody;
import com.gd.mall.bean.GetCurrentMonthCashResultBody;
import com.gd.mall.event.GetCurrentMonthCashListEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrentMonthCashListActivity extends TitleBarBasicActivity {
	private CoinAdapter mAdapter;
	private List<GetCurrentMonthCashResultBody> data = new ArrayList<GetCurrentMonthCashResultBody>();
	/**
	 * Next page to request. Pull-down resets it to 1, and it advances only after a full page
	 * arrives.
	 */
	private int mCurrentPageNo = 1;
	private PullToRefreshListView mListView;
	private CurrentMonthCashListRequestBody mBody = new CurrentMonthCashListRequestBody();
	/**
	 * True while a request is outstanding. The refresh listener rejects new pulls until onEvent or
	 * mHandler clears it.
	 */
	private boolean isLoadingData = false;
	private boolean haseMore = true;
	private static final int STOP_LOADING = 0;
	private TextView mTvTotalfree;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initViews(View contentView) {
		setRightIcon(R.drawable.self_support_search);
		initView(contentView);
	}

	@Override
	public View ContentView() {
		View view = View.inflate(this, R.layout.activity_currentmonth_cash_list, null);
		setTitle("累计消费");
		// Registration comes before the query so the subscriber is in place before any response is
		// posted.
		EventBus.getDefault().register(this);
		initViews(view);
		constructDefaultSearchBody();
		ApiUtils.getInstance().queryCurrentMonthCashList(mBody);
		isLoadingData = true;
		return view;
	}

	/**
	 * Copies the current page number into the request body with a fixed page size of 10. onEvent
	 * also uses 10 as its full-page threshold.
	 */
	private void constructDefaultSearchBody() {
		mBody.page = mCurrentPageNo;
		mBody.size = 10;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GetCurrentMonthCashListEvent event) {
		// The loading flag and the refresh indicator are reset before the null check, so even an
		// empty event ends the pull.
		isLoadingData = false;
		if (mListView != null) {
			mListView.onRefreshComplete();
		}
		if (event == null || event.result == null) {
			return;
		}

		// A non-success result code empties the list instead of keeping old rows.
		if (event.result.getResCode() != 1) {
			data.clear();
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		} else {
			String totalCash = event.result.getData().totalCash;
			try {
				mTvTotalfree.setText(
						"当月累计现金消费总金额：\u00A5" + CommonUtils.formatMoney(Double.parseDouble(totalCash)));
			} catch (Exception e) {
				mTvTotalfree.setText("当月累计现金消费总金额：\u00A5" + (TextUtils.isEmpty(totalCash) ? "0.00" : totalCash));
			}
         
			// A page of at least 10 rows means more may follow. Example: page 1 returns 10 rows,
			// so haseMore is true and the next request asks for page 2. If page 2 returns 4 rows,
			// haseMore becomes false and the page number stays at 2.
			this.haseMore = event.result.getData().list.size() >= 10 ? true
					: false;
			List<GetCurrentMonthCashResultBody> list = event.result.data.list;
			// Page 1 replaces the list so a pull-down refresh does not duplicate rows; later pages
			// append.
			if (mCurrentPageNo == 1) {
				data.clear();
			}
			data.addAll(list);
			if (haseMore) {
				mCurrentPageNo++;
			}

			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	private void initView(View view) {
		mListView = (PullToRefreshListView) view.findViewById(R.id.lv_coupon);
		TextView emptyView = (TextView) view.findViewById(R.id.tv_empty_view);
		mListView.setEmptyView(emptyView);

		// 设置顶部
		ILoadingLayout loadHeader = mListView.getLoadingLayoutProxy(true, false);
		loadHeader.setPullLabel("下拉刷新");
		loadHeader.setRefreshingLabel("正在刷新中");
		loadHeader.setReleaseLabel("松手刷新");
		loadHeader.setLastUpdatedLabel(
				"上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis()));

		// 设置底部
		ILoadingLayout loadFooter = mListView.getLoadingLayoutProxy(false, true);
		loadFooter.setPullLabel("加载更多");
		loadFooter.setRefreshingLabel("正在加载中");
		loadFooter.setReleaseLabel("松手加载更多");

		mListView.setMode(Mode.BOTH);
		mListView.setOnRefreshListener(
				new PullToRefreshBase.OnRefreshListener<ListView>() {
					// 刷新
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						if (isLoadingData) {
							showMessage("数据正在加载中,请稍后再试");
							return;
						}
						isLoadingData = true;
						if (refreshView
								.getCurrentMode() == Mode.PULL_FROM_END) {
							// When there are no further pages, no request is sent. The delayed
							// message ends the indicator after 300 ms and clears the loading flag.
							if (haseMore) {
								constructDefaultSearchBody();
								ApiUtils.getInstance()
										.queryCurrentMonthCashList(mBody);
								ApiUtils.getInstance().requestMoneyBalance();
							} else {
								mHandler.sendEmptyMessageDelayed(STOP_LOADING,
										300);
							}
						} else {
							// Pull-down always restarts from page 1.
							mCurrentPageNo = 1;
							constructDefaultSearchBody();
							ApiUtils.getInstance()
									.queryCurrentMonthCashList(mBody);
							ApiUtils.getInstance().requestMoneyBalance();
						}
					}
				});

		mAdapter = new CoinAdapter();
		mListView.setAdapter(mAdapter);
		mTvTotalfree = (TextView) view.findViewById(R.id.tv_totalfee);
	}

	class CoinAdapter extends BaseAdapter {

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
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a new view gets a holder stored in its tag, and a reused view
			// returns that holder.
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.item_currentmonth_cash_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			GetCurrentMonthCashResultBody object = data.get(position);

			holder.tvDate.setText(object.payTime);
			holder.tvDesc.setText(object.goodsName);
			holder.tvMoney.setTextColor(0xff3a3a3a);
			holder.tvMoney.setText(object.totalFee + "元");
			return convertView;
		}

		class ViewHolder {
			@BindView(R.id.tv_date) TextView tvDate;
			@BindView(R.id.tv_money) TextView tvMoney;
			@BindView(R.id.tv_desc) TextView tvDesc;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}

	/**
	 * Handles only STOP_LOADING, which is posted when a pull-up finds no more pages. It undoes the
	 * loading state that the listener set.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == STOP_LOADING) {
				isLoadingData = false;
				if (mListView != null) {
					mListView.onRefreshComplete();
				}
				showMessage("没有更多数据");
			}

		};
	};

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
