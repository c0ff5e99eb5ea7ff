/*
 * Shows a looping banner pager and up to three recommended-goods images, and opens a product page
 * or a category search when an image is tapped. initViews must run first, because it creates the
 * banner adapter and the three-slot goodsViews list that setTopAdvList and setRecommendList write
 * into. Each image's tag holds the SelfSupportTopAdvs entry it shows, and the click path reads
 * that tag back to decide where to go.
 */
package com.gd.mall.selfSupport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.bean.SelfSupportTopAdvs;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.FileLogger;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;

import java.util.ArrayList;

public class SelfSupportRecommendFragment extends BaseFragment {

	@BindView(R.id.goods1)
	public ImageView mGoods1;
	@BindView(R.id.goods2)
	public ImageView mGoods2;
	@BindView(R.id.goods3)
	public ImageView mGoods3;
	@BindView(R.id.viewpager)
	public LoopViewPager mViewPager;
	@BindView(R.id.indicator)
	public CircleIndicator mIndicator;

	private ArrayList<SelfSupportTopAdvs> recommendList;// 推荐的图片
	private ArrayList<SelfSupportTopAdvs> topAdvList;// 轮播图
	/**
	 * Image slots in display order, so entry i of recommendList goes to the goods image at index
	 * i.
	 */
	ArrayList<ImageView> goodsViews;

	private SelfSupportBannerAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.selfsupport_recommend_fragment;
	}

	@Override
	protected void initViews(Bundle state) {
		initViews();
	}

	private void initViews() {
		adapter = new SelfSupportBannerAdapter(getContext());
		// Starts with an empty banner list so the pager and indicator can be bound before any top
		// ads arrive.
		adapter.setBanners(new ArrayList<>());
		mViewPager.setAdapter(adapter);
		mIndicator.setViewPager(mViewPager);
		mViewPager.setLooperPic(true);

		goodsViews = new ArrayList<>();
		goodsViews.add(mGoods1);
		goodsViews.add(mGoods2);
		goodsViews.add(mGoods3);
	}

	/**
	 * Callers must pass an ArrayList of SelfSupportTopAdvs, or the cast fails; null is stored but
	 * leaves the pager as it was.
	 */
	public void setTopAdvList(Object list) {
		topAdvList = (ArrayList<SelfSupportTopAdvs>) list;
		refreshTopAdvPager();
	}

	public void setRecommendList(Object list) {
		recommendList = (ArrayList<SelfSupportTopAdvs>) list;
		showRecommendImages();
	}

	/**
	 * Example: with two entries, slots 0 and 1 get an image and a tag, and the second loop clears
	 * slot 2 so a tap on it does nothing; with more than three entries only the first three are
	 * shown and the second loop does not run.
	 */
	private void showRecommendImages() {
		for (int i = 0; i < recommendList.size() && i < 3; i++) {
			ImageLoader2.load(getContext(), recommendList.get(i).getImgUrl(), goodsViews.get(i));
			ImageView iview = goodsViews.get(i);
			iview.setTag(recommendList.get(i));
		}
		for (int i = recommendList.size(); i < 3; i++) {
			goodsViews.get(i).setImageDrawable(null);
			goodsViews.get(i).setTag(null);
		}
	}

	@OnClick({ R.id.goods1, R.id.goods2, R.id.goods3 })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.goods1:
		case R.id.goods2:
		case R.id.goods3:
			onGoodsClick(view);
			break;
		}
	}

	private void onGoodsClick(View view) {
		SelfSupportTopAdvs info = (SelfSupportTopAdvs) view.getTag();
		// An empty slot has a null tag, so taps on it are ignored; entries whose type is neither 1
		// nor 2 are ignored as well.
		if (info == null) {
			return;
		}

		if (info.getType() == 1) { // 1 商品详情，2 分类
			openProductDetail(info);
		} else if (info.getType() == 2) {
			openSearchList(info);
		}
	}

	// 打开分类搜索列表
	private void openSearchList(SelfSupportTopAdvs info) {
		Intent intent = new Intent(context, SelfSupportSearchActivity.class);
		// Fixed search for the tapped ad: its store, category and keyword, first page of 20,
		// search_type 0 and descending order; HIDE_KEY true makes the search screen hide its
		// search bar and search at once.
		final SelfSupportSearchRequestBody bundleData = new SelfSupportSearchRequestBody();
		FileLogger.logError("WEID", "gotoSearchList info.getStoreId()=" + info.getStoreId());
		bundleData.setStore_id(info.getStoreId());
		bundleData.setCat_id(info.getCatId());
		bundleData.setKeyword(info.getKeyword());
		bundleData.setPageNo(1);
		bundleData.setSearch_type(0);
		bundleData.setOrder("desc");
		bundleData.setPageSize(20);
		Bundle bundle = new Bundle();
		bundle.putParcelable(SelfSupportSearchActivity.BODY_KEY, bundleData);
		bundle.putBoolean(SelfSupportSearchActivity.HIDE_KEY, true);
		intent.putExtra(SelfSupportSearchActivity.BUNDLE_KEY, bundle);
		startActivity(intent);
	}

	// 打开商品详情
	private void openProductDetail(SelfSupportTopAdvs info) {
		Intent intent = new Intent(getContext(), ProductDetailActivity.class);
		FileLogger.logError("WEID", "onItemClick goodsID=" + info.getGoodsId());
		intent.putExtra("goods_id", info.getGoodsId());
		startActivity(intent);
	}

	private void refreshTopAdvPager() {
		if (topAdvList == null) {
			return;
		}
		// Setting the adapter again and rebinding the indicator lets both rebuild their pages for
		// the new banner list.
		adapter.setBanners(topAdvList);
		mViewPager.setAdapter(adapter);
		mIndicator.setViewPager(mViewPager);
		mViewPager.setLooperPic(true);
	}

	@Override
	public void onDestroyView() {
		// Stops the pager's looping before the fragment's views are torn down.
		mViewPager.stopLoop();
		super.onDestroyView();
	}
}
