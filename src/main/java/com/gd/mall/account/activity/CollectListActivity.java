/*
 * Favorites screen with two tabs in a ViewPager: collected goods and collected stores.
 * initAllMembersView builds the pager, tab strip, back button and edit label, and passes mCallBack
 * to the goods fragment so the fragment can set the label to "完成" or "管理" and show or hide it. The
 * label appears on the goods tab only while that fragment reports page 0, and tapping it calls
 * refresh on the goods fragment. setWindowParams removes the title bar.
 */
package com.gd.mall.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.adapter.TabPagerAdapter;
import com.gd.mall.account.fragment.CollectGoodsFragment;
import com.gd.mall.account.fragment.CollectStoreListFragment;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.view.TabStrip;

import java.util.ArrayList;

public class CollectListActivity extends BasicActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private ImageView mBackPic;
	private TextView mEditTv;
	private TabStrip mSubTitle;
	private ViewPager mViewPager;
	private TabPagerAdapter adapter;
	private CollectGoodsFragment mCollectGoodsFragment;
	/**
	 * Insertion order fixes the tab positions (0 is goods, 1 is stores), and onPageSelected
	 * depends on that order.
	 */
	private ArrayList<Fragment> mFragmentList;

	/**
	 * Implemented by mCallBack and given to the goods fragment, which drives the edit label
	 * through it.
	 */
	public interface EditModeCallback {
		void onEditModeChanged(boolean isEditMode);

		void onEditVisibilityChanged(boolean isVisible);
	}

	public static void startActivity(Activity ctx) {
		Intent intent = new Intent();
		intent.setClass(ctx, CollectListActivity.class);
		ctx.startActivity(intent);
	}


	@Override
	public void setWindowParams() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	private void initView() {
		mSubTitle = (TabStrip) findViewById(R.id.collect_sub_title_bar);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		mViewPager.addOnPageChangeListener(this);
		mBackPic = (ImageView) findViewById(R.id.back);
		mFragmentList = new ArrayList<>();
		mCollectGoodsFragment = new CollectGoodsFragment();
		// mCallBack is an instance field set at construction, so it is already non-null when
		// handed over here.
		mCollectGoodsFragment.setCallback(mCallBack);
		mFragmentList.add(mCollectGoodsFragment);
		mFragmentList.add(new CollectStoreListFragment());
		adapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList);
		mViewPager.setAdapter(adapter);
		mSubTitle.setViewPager(mViewPager);
		mBackPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CollectListActivity.this.finish();
			}
		});
		mEditTv = (TextView) findViewById(R.id.tv_edit);
		mEditTv.setOnClickListener(this);
	}

	@Override
	public void initAllMembersView(Bundle savedInstanceState) {
		initView();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// For example, selecting position 1 always hides the label, while position 0 shows it only
		// when the goods fragment's getCurrentPage() returns 0.
		if (position == 0) {
			if (mCollectGoodsFragment.getCurrentPage() == 0)
				mEditTv.setVisibility(View.VISIBLE);
			else
				mEditTv.setVisibility(View.GONE);
		} else
			mEditTv.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_edit) {
			// The label text changes only when the fragment reports back through
			// onEditModeChanged.
			mCollectGoodsFragment.refresh();
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_collect_list_layout;
	}

	/**
	 * Public so it is reachable from outside; its methods touch mEditTv, which is null until
	 * initView runs.
	 */
	public EditModeCallback mCallBack = new EditModeCallback() {
		@Override
		public void onEditModeChanged(boolean isEditMode) {
			if (isEditMode) {
				mEditTv.setText("完成");
			} else
				mEditTv.setText("管理");
		}

		@Override
		public void onEditVisibilityChanged(boolean isVisible) {
			mEditTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	};
}
