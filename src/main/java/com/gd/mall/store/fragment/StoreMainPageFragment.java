/*
 * Builds the store's front page: a looping banner pager with an indicator, a grid of goods, and
 * three entries that open StoreGoodsListActivity for new, hot or all goods. initViews requests the
 * first GOODS_MAIN_ReXiao page and builds both adapters from bannerList and goodsList, which start
 * empty. Data arrives later through setGoods and setBanners. setBanners rebuilds all content
 * through refreshContent, while setGoods only swaps the grid's items. The host StoreMainActivity
 * supplies storeId and receives the isScrollToTop flag from scrolling.
 */
package com.gd.mall.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.SlideProduct;
import com.gd.mall.bean.StoreBannerPicData;
import com.gd.mall.bean.StoreGoodsData;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.store.activity.StoreGoodsListActivity;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.store.adapter.StoreBannerAdapter;
import com.gd.mall.store.adapter.StoreGoodsGridAdapter;
import com.gd.mall.store.event.StoreGoodsListEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;
import com.gd.mall.view.NoScrollGridView;
import com.gd.mall.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class StoreMainPageFragment extends BaseFragment {
    @BindView(R.id.store_main_page_pic_looper)
    protected LoopViewPager mPicLoopView;
    @BindView(R.id.indicator)
    protected CircleIndicator mIndicator;
    @BindView(R.id.store_hot_goods)
    protected NoScrollGridView mGoodsGridView;
    @BindView(R.id.store_new_goods_enter)
    protected RelativeLayout mNewGoodsBtn;
    @BindView(R.id.store_hot_goods_enter)
    protected RelativeLayout mHotGoodsBtn;
    @BindView(R.id.store_all_goods_enter)
    protected TextView mAllGoodsBtn;
    @BindView(R.id.net_empty_layout)
    protected LinearLayout mEmptyView;
    @BindView(R.id.store_scroll_view)
    protected ObservableScrollView mScrollView;
    /**
     * Replaced wholesale by setBanners; refreshContent turns each entry into a slide for the
     * banner adapter.
     */
    private ArrayList<StoreBannerPicData> bannerList = new ArrayList<>();
    /**
     * Replaced by the caller's list in setGoods when that list is non-null; the grid adapter is
     * pointed at whatever list this holds.
     */
    private List<StoreGoodsData> goodsList = new ArrayList<>();
    private StoreBannerAdapter bannerAdapter;
    /**
     * Recreated by every refreshContent call, so setBanners also gives the grid a new adapter over
     * goodsList.
     */
    public StoreGoodsGridAdapter goodsAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // refreshContent must run before setGoods can be used, since setGoods relies on the
        // goodsAdapter it creates.
        loadHotGoods();
        refreshContent();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on each resume: a missing adapter or one with no items shows the empty view,
        // otherwise the grid is shown.
        if (goodsAdapter == null) {
            updateEmptyView(true);
        } else if (goodsAdapter.getCount() < 1) {
            updateEmptyView(true);
        } else {
            updateEmptyView(false);
        }
    }

    private void refreshContent() {
        if (bannerAdapter == null) {
            bannerAdapter = new StoreBannerAdapter(getContext());
        }
        // Each banner becomes a SlideProduct of its image and slide URL; an empty bannerList gives
        // the pager no slides.
        ArrayList<SlideProduct> tempList = new ArrayList<>();
        for (StoreBannerPicData storePicData : bannerList) {
            SlideProduct slideProduct = new SlideProduct(storePicData.getImg(), storePicData.getSilde_url());
            tempList.add(slideProduct);
        }
        bannerAdapter.setSlides(tempList);
        // Setting the adapter again and re-attaching the indicator makes the pager and its dots
        // follow the new slide list.
        mPicLoopView.setAdapter(bannerAdapter);
        mIndicator.setViewPager(mPicLoopView);
        // Looping is turned on only with two or more slides; with zero or one slide the pager
        // stays still.
        mPicLoopView.setLooperPic(tempList.size() > 1);
        goodsAdapter = new StoreGoodsGridAdapter(getContext());
        goodsAdapter.setItems(goodsList);

        mGoodsGridView.setAdapter(goodsAdapter);
        mGoodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks after the fragment is detached are ignored; otherwise the goods id at the
                // clicked position in the adapter's items opens the product detail screen.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("goods_id", goodsAdapter.items.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        goodsAdapter.notifyDataSetChanged();

        mNewGoodsBtn.setFocusable(true);
        mNewGoodsBtn.setFocusableInTouchMode(true);
        mNewGoodsBtn.requestFocus();
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // An offset of 0 sets the host's isScrollToTop flag, and any other value clears
                // it.
                if (y == 0) {
                    ((StoreMainActivity) getActivity()).isScrollToTop = true;
                } else {
                    ((StoreMainActivity) getActivity()).isScrollToTop = false;
                }
            }
        });
    }

    @OnClick({R.id.store_new_goods_enter, R.id.store_hot_goods_enter, R.id.store_all_goods_enter})
    public void onClick(View view) {
        // The generated binder routes all three entries to this method, and the view id picks the
        // list constant passed with the host's storeId.
        switch (view.getId()) {
            case R.id.store_new_goods_enter:
                StoreGoodsListActivity.startActivity(getActivity(), ((StoreMainActivity) getActivity()).storeId, StoreGoodsListEvent.GOODS_NEW_LIST);
                break;
            case R.id.store_hot_goods_enter:
                StoreGoodsListActivity.startActivity(getActivity(), ((StoreMainActivity) getActivity()).storeId, StoreGoodsListEvent.GOODS_REXIAO_LIST);
                break;
            case R.id.store_all_goods_enter:
                StoreGoodsListActivity.startActivity(getActivity(), ((StoreMainActivity) getActivity()).storeId, StoreGoodsListEvent.GOODS_ALL_LIST);
                break;
        }
    }

    public void loadHotGoods() {
        // Always asks for page 1 with 8 items; this fragment has no paging of its own.
        ApiUtils.getInstance().requestStoreGoodsList(1, 8, ((StoreMainActivity) getActivity()).storeId, StoreGoodsListEvent.GOODS_MAIN_ReXiao);
    }

    public void setGoods(List<StoreGoodsData> goods) {
        // A null argument keeps the current list, so the grid and empty view are refreshed with
        // the old items.
        if (goods != null) {
            goodsList = goods;
        }

        updateEmptyView(goodsList.size() <= 0);
        goodsAdapter.setItems(goodsList);
        goodsAdapter.notifyDataSetChanged();
    }

    public void setBanners(ArrayList<StoreBannerPicData> banners) {
        // Stores the caller's list itself, then rebuilds the banners and a new goods adapter.
        bannerList = banners;
        refreshContent();
    }

    private void updateEmptyView(boolean isEmpty) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if (mGoodsGridView != null) {
            mGoodsGridView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the banner loop before the view is torn down, while mPicLoopView is still bound.
        mPicLoopView.stopLoop();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_main_page_fragment;
    }
}
