/*
 * Builds the self-run home screen from fragments looked up by id: a tab strip, a recommendation
 * block and four product sections that share SelfSupportIndexBaseFragment. It requests the index
 * data at start and on pull-to-refresh. The SelfSupportResultEvent handler hands each part its
 * slice of the result, and the four sections take category entries 0 to 3 in order. Tabs and
 * scrolling are linked both ways: picking a tab scrolls to its section, and each scroll change
 * recomputes the section in view and highlights the matching tab through sTabIndex.
 */
package com.gd.mall.selfSupport;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.SelfSupportResultBody;
import com.gd.mall.event.SelfSupportResultEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.FileLogger;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfSupportHomeActivity extends TitleBarBasicActivity implements SelfSupportTabFragment.TabListener,PullToRefreshScrollView.a {
	private static final String LOGTAG = "SelfSupportHomeActivity";
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;
	private SelfSupportTabFragment mTabFragment;
	private SelfSupportRecommendFragment mRecommendFragment;
	private SelfSupportDDHotFragment mDDHotFragment;
	private SelfSupportDDNewFragment mDDNewFragment;
	private SelfSupportDDPopUFragment mDDPopUFragment;
	private SelfSupportDDSingleGoodsFragment mDDSingleGoodsFragment;
	private PullToRefreshScrollView mScrollView;
	/**
	 * Maps a section position from calculatorTabIndex (0 to 3) to the view id passed to
	 * mTabFragment.selectTab.
	 */
	static HashMap<Integer, Integer> sTabIndex = new HashMap<Integer, Integer>();
	static {
		sTabIndex.put(0, R.id.ddHotTitle);
		sTabIndex.put(1, R.id.ddNewTitle);
		sTabIndex.put(2, R.id.ddPopUTitle);
		sTabIndex.put(3, R.id.ddSingleTitle);
	}
	

	@Override
	public View ContentView() {
		View container = View.inflate(this, R.layout.self_support_home_activity, null);
		setTitle("自营专区");
		// Registered before the request below so the result event has a subscriber; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		initViews(container);
		ApiUtils.getInstance().requestSelfSupportIndex();
		// onEvent dismisses the loading state for any result code.
		showLoading();
		return container;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initViews(View container) {
		setRightIcon(R.drawable.self_support_search);
		mTabFragment = (SelfSupportTabFragment) getSupportFragmentManager()
				.findFragmentById(R.id.tabfragment);
		mTabFragment.setTabListener(this);

		mRecommendFragment = (SelfSupportRecommendFragment) getSupportFragmentManager()
				.findFragmentById(R.id.recommendfragment);
		
		mDDHotFragment = (SelfSupportDDHotFragment) getSupportFragmentManager()
				.findFragmentById(R.id.ddHotfragment);
		mDDNewFragment = (SelfSupportDDNewFragment) getSupportFragmentManager()
				.findFragmentById(R.id.ddNewfragment);
		mDDPopUFragment = (SelfSupportDDPopUFragment) getSupportFragmentManager()
				.findFragmentById(R.id.ddPopUfragment);
		mDDSingleGoodsFragment = (SelfSupportDDSingleGoodsFragment) getSupportFragmentManager()
				.findFragmentById(R.id.ddSingleGoodsfragment);

		mScrollView = (PullToRefreshScrollView) container
				.findViewById(R.id.pull_to_refresh_scrollview);
		// Makes this activity receive onScrollChanged, which drives tab highlighting.
		mScrollView.setScrollChangeListener(this);
		mScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		mScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新中");
		mScrollView.getLoadingLayoutProxy().setReleaseLabel("松手刷新");
		mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				String label = "上次刷新时间："
						+ UiUtils.formatTime(System.currentTimeMillis());
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// No request is sent without network, so the refresh spinner is stopped here
				// instead of in onEvent.
				if (ApiUtils.isNetworkAvailable()) {
					ApiUtils.getInstance().requestSelfSupportIndex();
				} else {
					Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！",
							Toast.LENGTH_SHORT).show();
					mScrollView.onRefreshComplete();
				}
			}
		});
	}
	
	/**
	 * Checks sections from the lowest upward, and a section counts as current once scrollY reaches
	 * its vertical midpoint. For example, with the DDPopU section at top 1200 and height 400, mid
	 * is 1400: scrollY 1450 returns 3, while scrollY 1000 falls through to the next check.
	 */
	private int calculatorTabIndex(int scrollY){
		int top = mDDHotFragment.getView().getTop();
		int top1 = mDDNewFragment.getView().getTop();
		int top2 = mDDPopUFragment.getView().getTop();
		mDDSingleGoodsFragment.getView().getTop();
		
		int mid = mDDPopUFragment.getView().getHeight()/2+top2;
		if(scrollY >= mid){
			return 3;
		}
		
		//新品折扣栏
		mid = mDDNewFragment.getView().getHeight()/2+top1;
		if(scrollY >= mid){
			return 2;
		}
		
		//热销商品栏
		mid = mDDHotFragment.getView().getHeight()/2+top;
		if(scrollY >= mid){
			return 1;
		}
		
		// Above the midpoint of the DDHot section, position 0 is reported.
		return 0;
	}

	@Override
	public boolean showRight() {
		return true;
	}
	
	@Override
	protected void rightIconOnClick() {
		Intent intent = new Intent(SelfSupportHomeActivity.this,
				SelfSupportSearchActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putBoolean("hide_key", false);
		intent.putExtra("bundle_key", bundle);
		startActivity(intent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SelfSupportResultEvent messageEvent) {
		FileLogger.logError(LOGTAG,
				"SelfSupportResultEvent event.getResult().getResCode()="
						+ messageEvent.getResult().getResCode());
		dismissLoading();
		if (mScrollView != null) {
			mScrollView.onRefreshComplete();
		}
		// Only code 1 distributes data; other codes show resDesc and leave the previous content in
		// place.
		if (messageEvent.getResult().getResCode() == 1) {
			SelfSupportResultBody data = messageEvent.getResult().getData();
			mTabFragment.setPages(data.getIndexPages());
			mRecommendFragment.setRecommendList(data.getMidAdvs());
			mRecommendFragment.setTopAdvList(data.getTopAdvs());
			
			// getCateraty needs at least four entries, since get(3) runs unconditionally; the
			// order fixes which section gets which entry.
			mDDHotFragment.setData(data.getCateraty().get(0));
			mDDNewFragment.setData(data.getCateraty().get(1));
			mDDPopUFragment.setData(data.getCateraty().get(2));
			mDDSingleGoodsFragment.setData(data.getCateraty().get(3));
			
		} else {
			showMessage(messageEvent.getResult().getResDesc());
		}
	}
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	public void selectedTab(int tabType) {
		int scrollY = mScrollView.getRefreshableView().getScrollY();
		int top = 0;
		// Tab positions 0 to 3 pick the matching section's top; any other value falls back to the
		// DDHot section.
		switch (tabType) {
		case 0:
			top = mDDHotFragment.getView().getTop();
			break;
		case 1:
			top = mDDNewFragment.getView().getTop();
			break;
		case 2:
			top = mDDPopUFragment.getView().getTop();
			break;
		case 3:
			top = mDDSingleGoodsFragment.getView().getTop();
			break;
		default:
			top = mDDHotFragment.getView().getTop();
			break;
		}
		mScrollView.getRefreshableView().smoothScrollTo(scrollY, top);
	}
	
	//android 3.0以上才有效
	@Override
	public void onScrollChanged(int dt) {
		// Tab highlighting runs only on API 11 and later; on older versions scroll changes are
		// ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			int cPos = calculatorTabIndex(dt);
			// calculatorTabIndex only returns 0 to 3, all of which are keys in sTabIndex, so get
			// finds a value here.
			mTabFragment.selectTab(sTabIndex.get(cPos));
			
		}
	}

}
