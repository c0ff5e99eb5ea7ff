/*
 * Builds the self-support screen from two server responses: a tab list, and a product body holding
 * banners and product sections. ContentView sends both requests at once. The EventBus handlers
 * record each result and call showTabsViewPager, which builds the page only after both flags are
 * set, so arrival order does not matter. The product body feeds the banner pager and the top
 * manager's two sections. The tab list yields an AllProductFragment page plus one DataFragment
 * page per top-level category. The activity is registered with EventBus in onCreate and
 * unregistered in onDestroy.
 */
package com.gd.mall.selfSupport;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.NavData;
import com.gd.mall.bean.NewSelfSupportResult;
import com.gd.mall.bean.NewSelfSupportResultBody;
import com.gd.mall.bean.NewSelfSupportTabResult;
import com.gd.mall.event.NewSelfSupportResultEvent;
import com.gd.mall.event.SelfSupportTabListResultEvent;
import com.gd.mall.selfSupport.all.AllProductFragment;
import com.gd.mall.selfSupport.datafragment.DataFragment;
import com.gd.mall.selfSupport.top.SelfSupportTopManager;
import com.gd.mall.selfSupport.view.NewSelfSupportBannerAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfSupportActivity extends TitleBarBasicActivity {

	/**
	 * Opens the screen with an optional title; ContentView falls back to a default title when it
	 * is null or empty.
	 */
	public static void start(Context context, String title) {
		Intent intent = new Intent(context, SelfSupportActivity.class);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	private List<Fragment> listfragment;
	@BindView(R.id.banner_view_pager)
	public LoopViewPager mViewPager;
	private NewSelfSupportBannerAdapter mAdapter;
	@BindView(R.id.indicator)
	public CircleIndicator mIndicator;
	private NewSelfSupportResultBody mBody;
	private SelfSupportTopManager selfSupportTopManager;
	@BindView(R.id.iv_see_more)
	public ImageView mSeeMore;
	@BindView(R.id.viewpagertab)
	public SmartTabLayout smartTabLayout;
	@BindView(R.id.viewpager)
	public ViewPager viewPager;
	private List<NewSelfSupportResultBody.BannerData> mBanners;
	private List<NewSelfSupportResultBody.ProductData> mProducts;
	private List<NavData> mNavs;
	/**
	 * isTabOK and isProductOk gate showTabsViewPager; both start false and are set by the two
	 * response handlers.
	 */
	private boolean isTabOK = false;
	private boolean isProductOk = false;

	@Override
	protected void rightIconOnClick() {
		Intent intent = new Intent(this, SelfSupportSearchActivity.class);
		Bundle bundle = new Bundle();
		// The search screen gets its options inside a nested bundle under bundle_key, with
		// hide_key set to false.
		bundle.putBoolean("hide_key", false);
		intent.putExtra("bundle_key", bundle);
		startActivity(intent);
	}

	private void gotoClassify() {
		Intent intent = new Intent(this, SelfSupportCategoryActivity.class);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public View ContentView() {
		View view = View.inflate(this, R.layout.self_support_activity2, null);
		// Views must be bound before initViews runs and before the requests are sent, since the
		// response handlers write into these views.
		ButterKnife.bind(this, view);
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		} else {
			setTitle("自营专区");
		}
		initViews(view);

		// Both requests are sent together and either response may come first; showTabsViewPager
		// waits for the second one.
		ApiUtils.getInstance().requestSelfSupportTabData();
		ApiUtils.getInstance().requestSelfSupportIndexV2();
		startWait();

		return view;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initViews(View view) {
		setRightIcon(R.drawable.self_support_search);
		//容器
		selfSupportTopManager = new SelfSupportTopManager(this, view);
		//广告
		mAdapter = new NewSelfSupportBannerAdapter(this);
		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager);
		// Looping stays off until setAdapterData supplies banners.
		mViewPager.setLooperPic(false);

	}



	@OnClick({R.id.iv_see_more})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_see_more:
				gotoClassify();
			default:
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NewSelfSupportResultEvent event) {
		endWait();
		NewSelfSupportResult result = event.getResult();
		if (result != null) {
			if (result.getResCode() == 1) {
				Log.i("",String.valueOf(result.getData()));
				mBody = result.getData();
				// isProductOk is set only on a success code with data. If the product request fails,
				// showTabsViewPager never builds the page.
				if (mBody != null) {
					isProductOk = true;
					mBanners = mBody.getStoreSlideShowTag();
					mProducts = mBody.getStoreTagsGoods();
					showTabsViewPager();
				} else {
					showMessage("获取数据失败：内容异常");
				}

			} else {
				showMessage("获取数据失败," + "请稍后再试");
			}
		} else {
			showMessage("无法获取自营商品信息，请稍后再试");
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTabEvent(SelfSupportTabListResultEvent event) {
		endWait();
		NewSelfSupportTabResult result = event.getResult();
		// The flag is set before any check, so a failed or empty tab response still lets the page
		// build. In that case mNavs is null or unchanged (null on the first response), and no
		// category tabs are created.
		isTabOK = true;
		if (result != null) {
			if (result.getResCode() == 1) {
				mNavs = result.getData();
				if (mNavs != null) {
					showTabsViewPager();
				} else {
					showMessage("获取数据失败：内容异常");
					showTabsViewPager();
				}

			} else {
				showMessage("获取数据失败：" + event.getError());
				showTabsViewPager();
			}
		} else {
			showMessage("无法获取分类数据，请稍后再试");
			showTabsViewPager();
		}

	}

	@Override
	public boolean showRight() {
		return true;
	}

	@Override
	public void onDestroy() {
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void setAdapterData(List<NewSelfSupportResultBody.BannerData> banners) {
		// Ignored for null banners or before initViews has created the adapter; otherwise the
		// pager and indicator are reattached with the new banners and looping is switched on.
		if (banners != null && mAdapter != null) {
			mAdapter.setBanners(banners);
			mViewPager.setAdapter(mAdapter);
			mIndicator.setViewPager(mViewPager);
			mViewPager.setLooperPic(true);
			mAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 分类与商品数据都就绪后，创建广告、顶部区域和分类标签页
	 */
	private void showTabsViewPager() {
		// Whichever response arrives second passes this check. For example, if tabs arrive first,
		// only isTabOK is set and this returns; the later product response then builds the page.
		if (!(isTabOK && isProductOk)) {
			return;
		}
		List<String> titles = new ArrayList<String>();
		setAdapterData(mBody.getStoreSlideShowTag());//广告
		// Product section 0 and section 1 go to the two top areas.
		selfSupportTopManager.showYouhuiData(ListUtils.getItem(mBody.getStoreTagsGoods(), 0));
		selfSupportTopManager.showChaozhiData(ListUtils.getItem(mBody.getStoreTagsGoods(), 1));
		listfragment = new ArrayList<>();
		// With no tabs, the fragment and title lists stay empty and the pager gets zero pages.
		if (mNavs != null && !mNavs.isEmpty()) {
			AllProductFragment fragment = new AllProductFragment();
			// The catch-all page queries with the store id of the first nav entry. Its title is
			// added at the same index, so titles and fragments stay parallel.
			fragment.setQuery("0", String.valueOf(mNavs.get(0).store_id));
			listfragment.add(fragment);
			titles.add("全部");
			for (int i = 0; i < mNavs.size(); i++) {
				NavData dto = mNavs.get(i);
				// Only entries with parent id 0 become tabs; other entries are skipped here.
				if (dto.store_cat_pid == 0) {
					DataFragment myFragment = new DataFragment(this);
					myFragment.setNavData(mNavs.get(i));
					listfragment.add(myFragment);
					titles.add(dto.store_cat_name);
				}
			}
		}


		// A new adapter is built on each call, replacing any earlier pages.
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), listfragment, titles);
		viewPager.setAdapter(adapter);
		smartTabLayout.setViewPager(viewPager);
		smartTabLayout.requestLayout();
	}

	/**
	 * Pairs fragments and titles by index, so both lists must have the same length; the page count
	 * comes from the fragment list.
	 */
	class TabPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments;
		private List<String> titles;

		public TabPagerAdapter(FragmentManager fm, List<Fragment> listfragment, List<String> listTitle) {
			super(fm);
			this.fragments = listfragment;
			this.titles = listTitle;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}

}
