/*
 * Shows a paged list of goods for the id passed under IPID, titled with the IPNAME extra.
 * ContentView reads the extras, sets up the list, shows the wait indicator and requests page 1.
 * Each response arrives through the EventBus handler, which replaces or extends mData and advances
 * mCurPage. Pulling up requests the next page while hasMore is true. Tapping a row opens the goods
 * detail for type 1 items and otherwise shows the item name in a toast.
 */
package com.gd.mall.selfSupport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.SelfSupportBannerListInfo;
import com.gd.mall.bean.SelfSupportCategoryItemInfo;
import com.gd.mall.event.SelfSupportBannerListEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.FileLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfSupportBannerListActivity extends TitleBarBasicActivity implements AdapterView.OnItemClickListener {

	private String mTitle;
	/**
	 * Next page to request, starting at 1; it advances only after a successful response that
	 * reports more pages.
	 */
	private int mCurPage = 1;
	private boolean hasMore = true;
	public PullToRefreshListView mListView;
	private int mIp_id;
	private SelfSupportCategoryAdapter mAdaper;
	private ArrayList<SelfSupportCategoryItemInfo> mData = new ArrayList<SelfSupportCategoryItemInfo>();
	/**
	 * Page size sent with each request.
	 */
	private static final int PAGE_NUM = 20;

	public static final String IPID = "ipid";
	public static final String IPNAME = "ipname";

	@Override
	public View ContentView() {
		View view = View.inflate(this, R.layout.self_support_bannerlist_activity, null);
		// Registration comes before the first request, so the response event has a subscriber.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
		initData();
		initViews(view);
		startWait();
		requestListInfo();
		return view;
	}

	private void requestListInfo() {
		ApiUtils.getInstance().requestSelfSupportBannerList(mIp_id, mCurPage, PAGE_NUM);
	}

	private void initData() {
		// A missing id falls back to -1, which is still sent with the request.
		mIp_id = getIntent().getIntExtra(IPID, -1);
		mTitle = getIntent().getStringExtra(IPNAME);
		FileLogger.logError("WEID", "initData 123 mIp_id=" + mIp_id);
		mAdaper = new SelfSupportCategoryAdapter(this);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SelfSupportBannerListEvent event) {
		endWait();
		// The refresh spinner is stopped before the result code check, so it also ends on failure
		// codes.
		mListView.onRefreshComplete();
		if (event.getResult().getResCode() == 1) {
			SelfSupportBannerListInfo bannerListInfo = event.getResult().getData();
			hasMore = bannerListInfo.getHasMore();
			// Page 1 replaces mData with the response list, and later pages append to it. For
			// example, if pages 1 and 2 each return 20 items and report more pages, mData holds 40
			// items and mCurPage is 3.
			if (mCurPage > 1) {
				mData.addAll(bannerListInfo.getGoodsList());
			} else {
				mData = bannerListInfo.getGoodsList();
			}
			if (hasMore) {
				mCurPage++;
			} else {
				// Disabling the mode stops further pull-up loads once the server reports no more
				// pages.
				mListView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
			mAdaper.setData(mData);
			mAdaper.notifyDataSetChanged();
		}

	}

	private void initViews(View view) {
		setTitle(mTitle);
		mListView = (PullToRefreshListView) view.findViewById(R.id.listview);
		mListView.setAdapter(mAdaper);
		mListView.setOnItemClickListener(this);

		mListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
		mListView.getLoadingLayoutProxy().setReleaseLabel("放开加载更多");
		mListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down does nothing. Pull-up requests mCurPage, which the handler has already
				// advanced, and completes at once when no more pages remain.
				if (hasMore) {//上拉加载更多
					requestListInfo();
				} else {
					mListView.onRefreshComplete();
				}

			}
		});

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is reduced by one before lookup, so list position 1 maps to data item 0.
		SelfSupportCategoryItemInfo info = (SelfSupportCategoryItemInfo) mAdaper.getItem(position - 1);
		FileLogger.logError("WEID", "onItemClick info.getType()=" + info.getType());
		// Only type 1 items open the goods detail; every other type shows the item name in a
		// toast.
		if (info.getType() == 1) {
			gotoGoodsDetail(info);
		} else {
			gotoSearchActivity(info);
		}
	}

	private void gotoSearchActivity(SelfSupportCategoryItemInfo info) {
		Toast.makeText(this, info.getName(), Toast.LENGTH_SHORT).show();

	}

	private void gotoGoodsDetail(SelfSupportCategoryItemInfo info) {
		Intent intent = new Intent(this, ProductDetailActivity.class);
		FileLogger.logError("WEID", "onItemClick goodsID=" + info.getGoodsId());
		intent.putExtra("goods_id", info.getGoodsId());
		startActivity(intent);
	}
}
