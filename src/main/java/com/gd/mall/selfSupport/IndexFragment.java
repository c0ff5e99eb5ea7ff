/*
 * Shows a banner carousel and a fixed grid of product slots, and opens the product or category
 * page for a tapped slot. Banner data enters through setBanners and product sections through
 * setProducts. The products list is shared by binding and click handling, so each click area opens
 * the same item whose image it shows. Product data can arrive before the views exist:
 * bindProductViews skips work until the bound views are present, and initViews calls it again once
 * they are. The banner starts with looping off, switches it on once banners are set, and stops
 * looping when the view is torn down.
 */
package com.gd.mall.selfSupport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.NewSelfSupportResultBody;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.selfSupport.view.NewSelfSupportBannerAdapter;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;

import java.util.List;

public class IndexFragment extends BaseFragment {

	/**
	 * Created in setupBanner; setBanners does nothing while it is still null.
	 */
	private NewSelfSupportBannerAdapter bannerAdapter;
	/**
	 * Product sections by index: section 0 fills the top block and section 1 fills the middle and
	 * bottom block. Null until setProducts is called.
	 */
	private List<NewSelfSupportResultBody.ProductData> products;
	private NewSelfSupportResultBody body;
	@BindView(R.id.viewpager)
	public LoopViewPager mViewPager;
	@BindView(R.id.indicator)
	public CircleIndicator mIndicator;
	@BindView(R.id.iv_top_left)
	public ImageView mTopLeft;
	@BindView(R.id.iv_product1)
	public ImageView mProduct1Icon;
	@BindView(R.id.iv_product2)
	public ImageView mProduct2Icon;
	@BindView(R.id.tv_top_title)
	public TextView mFirstTitle;
	@BindView(R.id.tv_middle_title)
	public TextView mMiddleTitle;
	@BindView(R.id.iv_middle_icon)
	public ImageView mMiddleIcon;
	@BindView(R.id.iv_bottom_right)
	public ImageView mBottomRightIcon;
	@BindView(R.id.tv_bottom_right)
	public TextView mBottomRightTitle;
	@BindView(R.id.iv_bottom_middle)
	public ImageView mBottomMiddleIcon;
	@BindView(R.id.tv_bottom_middle)
	public TextView mBottomMiddleTitle;
	@BindView(R.id.tv_bottom_left)
	public TextView mBottomLeftTitle;
	@BindView(R.id.iv_bottom_left)
	public ImageView mBottpmLeftIcon;
	
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Order matters: the banner adapter must exist before refreshContent can pass banners to
		// setBanners, and bindProductViews runs last to show products stored before the views were
		// bound.
		setupBanner();
		refreshContent();
		bindProductViews();
	}
	
	private void setupBanner() {
		bannerAdapter = new NewSelfSupportBannerAdapter(getActivity());
		mViewPager.setAdapter(bannerAdapter);
		mIndicator.setViewPager(mViewPager);
		// Looping stays off while the adapter has no banners; setBanners turns it on.
		mViewPager.setLooperPic(false);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.index_fragment_layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	/**
	 * May run before or after the views are bound; the list is kept either way and is shown now or
	 * when initViews binds again.
	 */
	public void setProducts(List<NewSelfSupportResultBody.ProductData> products) {
		this.products = products;
		bindProductViews();
	}
	
	
	@OnClick({R.id.ll_top_left, R.id.ll_tol_right_top, R.id.ll_tol_right_bottom, R.id.ll_middle_product, R.id.ll_bottom_left, R.id.ll_bottom_middle, R.id.ll_bottom_right})
	public void onClick(View v) {
		// Each click area maps to the same section and item index that bindProductViews loads into
		// that area, e.g. the bottom-right area shows and opens item 3 of section 1.
		switch(v.getId()) {
			case R.id.ll_top_left:
				openProduct(0, 0);
				break;
			case R.id.ll_tol_right_top:
				openProduct(0, 1);
				break;
			case R.id.ll_tol_right_bottom:
				openProduct(0, 2);
				break;
			case R.id.ll_middle_product:
				openProduct(1, 0);
				break;
			case R.id.ll_bottom_left:
				openProduct(1, 1);
				break;
			case R.id.ll_bottom_middle:
				openProduct(1, 2);
				break;
			case R.id.ll_bottom_right:
				openProduct(1, 3);
				break;
			default:
				break;
		}
	}
	
	// section：商品分组下标，row：组内商品下标；无商品id时按分类链接跳转
	private void openProduct(int section, int row) {
		// Out-of-range taps are ignored: with only one section, tapping the middle area asks for
		// section 1, and 1 >= 1 returns without opening anything.
		int sectionCount = (products == null ) ? 0 : products.size();
		if (section >= sectionCount)
			return;
		List<NewSelfSupportResultBody.ProductDataItem> list = products.get(section).getList();
		if (row >= list.size())
			return;
		NewSelfSupportResultBody.ProductDataItem item = list.get(row);
		if (item.getGoodsId() != 0) {
			Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("goods_id", item.getGoodsId());
			context.startActivity(intent);
		} else {
			CommonUtils.openUrl(getContext(), item.catUrl);
		}
	}
	
	public void setBanners(List<NewSelfSupportResultBody.BannerData> banners) {
		// Ignored for null banners or before setupBanner has run; otherwise the adapter is set on
		// the pager again, the indicator is reattached, and looping is switched on.
		if (banners != null && bannerAdapter != null) {
			bannerAdapter.setBanners(banners);
			mViewPager.setAdapter(bannerAdapter);
			mIndicator.setViewPager(mViewPager);
			mViewPager.setLooperPic(true);
			bannerAdapter.notifyDataSetChanged();
		}
	}
	
	
	private void bindProductViews() {
		// A null title view means the views are not bound yet; the stored products are shown later
		// from initViews.
		if (products == null || mFirstTitle == null)
			return;
		int sectionCount = products.size();
		// Section 0 sets only the top title and up to three images; items past the third have no
		// slot and are not shown.
		if (sectionCount > 0) {
			NewSelfSupportResultBody.ProductData data = products.get(0);
			mFirstTitle.setText(data.getDesc());
			List<NewSelfSupportResultBody.ProductDataItem> items = data.getList();
			int itemCount = items.size();
			if (itemCount > 0) {
				NewSelfSupportResultBody.ProductDataItem item = items.get(0);
				ImageLoader2.load(getContext(), item.getImgUrl(), mTopLeft);
			}
			if (itemCount > 1) {
				NewSelfSupportResultBody.ProductDataItem item = items.get(1);
				ImageLoader2.load(getContext(), item.getImgUrl(), mProduct1Icon);
			}
			if (itemCount > 2) {
				NewSelfSupportResultBody.ProductDataItem item = items.get(2);
				ImageLoader2.load(getContext(), item.getImgUrl(), mProduct2Icon);
			}
		}
		// Section 1 item 0 fills the middle image only, and items 1 to 3 fill the bottom slots
		// with both tip text and image. For example, a two-item section fills the middle and
		// bottom-left slots and leaves the others as they were.
		if (sectionCount > 1) {
			NewSelfSupportResultBody.ProductData data = products.get(1);
			mMiddleTitle.setText(data.getDesc());
			List<NewSelfSupportResultBody.ProductDataItem> items = data.getList();
			int itemCount = items.size();
			if (itemCount > 0) {
				NewSelfSupportResultBody.ProductDataItem item = items.get(0);
				ImageLoader2.load(getContext(), item.getImgUrl(), mMiddleIcon);
			}
			if (itemCount > 1) {
				NewSelfSupportResultBody.ProductDataItem item = items.get(1);
				mBottomLeftTitle.setText(item.getTip());
				ImageLoader2.load(getContext(), item.getImgUrl(), mBottpmLeftIcon);
			}
			if (itemCount > 2) {
				NewSelfSupportResultBody.ProductDataItem item = items.get(2);
				mBottomMiddleTitle.setText(item.getTip());
				ImageLoader2.load(getContext(), item.getImgUrl(), mBottomMiddleIcon);
			}
			if (itemCount > 3) {
				NewSelfSupportResultBody.ProductDataItem item = items.get(3);
				mBottomRightTitle.setText(item.getTip());
				ImageLoader2.load(getContext(), item.getImgUrl(), mBottomRightIcon);
			}
		}
	}
	
	private void refreshContent() {
			// With no body held, only the focus setup below runs.
			if (body != null) {
				setBanners(body.getStoreSlideShowTag());
				setProducts(body.getStoreTagsGoods());
			}
			mViewPager.setFocusable(true);
			mViewPager.setFocusableInTouchMode(true);
			mViewPager.requestFocus();
		}
	
	@Override
	public void onDestroyView() {
		// The loop is stopped before the base class tears the view down, while the pager is still
		// bound.
		mViewPager.stopLoop();
		super.onDestroyView();
	}

}
