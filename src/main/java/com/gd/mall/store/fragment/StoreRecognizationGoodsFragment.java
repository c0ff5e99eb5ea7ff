/*
 * Keeps one goods list that the grid's adapter shows and that each loaded page changes in place.
 * initViews finds the views by hand, sets pull-down to restart at page 1 and pull-up to ask for
 * the next page, then sends the first request. onGoodsLoaded, called with each answer, updates the
 * list, the empty view and the paging state. page and lastLoadCount are shared by the refresh
 * callbacks and onGoodsLoaded, and since onDestroyView nulls the views, every view use in
 * onGoodsLoaded checks for null first.
 */
package com.gd.mall.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.StoreGoodsData;
import com.gd.mall.bean.StoreGoodsResult;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.store.adapter.StoreGoodsGridAdapter;
import com.gd.mall.store.event.StoreGoodsListEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.gd.mall.view.NoScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺"特别推荐"页：按 GOODS_TuiJian 分页取店内推荐商品，两列网格显示。请求结果由 StoreMainActivity
 * 收到后交给 onGoodsLoaded。
 */
public class StoreRecognizationGoodsFragment extends BaseFragment {

    private NoScrollGridView mGridView;
    private LinearLayout mEmptyView;
    private PullToRefreshScrollView mScrollView;
    private StoreGoodsGridAdapter goodsAdapter;
    /**
     * The same list is given to the adapter and used for item clicks, so positions in the grid are
     * indexes into it.
     */
    private final List<StoreGoodsData> goodsList = new ArrayList<>();

    /** Next page to request, from 1; it moves on only after a page with goods. */
    private int page = 1;
    /**
     * Also the full-page test: lastLoadCount starts at this value so the first pull-up is allowed.
     * Example: pages of 8 then 3 goods leave it at 3, so the next pull-up only shows the message.
     */
    private final int pageSize = 8;
    /** Size of the last page; a short page means there is no more. */
    private int lastLoadCount = pageSize;

    @Override
    public int getLayoutId() {
        return R.layout.store_hot_goods_grid_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mGridView = (NoScrollGridView) rootView.findViewById(R.id.store_goods_grid);
        mEmptyView = (LinearLayout) rootView.findViewById(R.id.net_empty_layout);
        mScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.scroll_view);

        goodsAdapter = new StoreGoodsGridAdapter(getContext());
        goodsAdapter.setItems(goodsList);
        mGridView.setAdapter(goodsAdapter);
        mScrollView.getLoadingLayoutProxy().setReleaseLabel("松手刷新");
        mScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新中");
        mScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis()));
                // Only page is reset; the list is cleared when page 1's answer arrives, so the old
                // goods stay visible meanwhile.
                page = 1;
                loadGoodsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A full last page may have more behind it, while anything shorter, or 0 after an
                // empty page, means the end.
                if (lastLoadCount == pageSize) {
                    loadGoodsList();
                } else {
                    showMessage("没有更多了");
                    // No request is sent here, so the pull-up spinner is ended directly.
                    mScrollView.onRefreshComplete();
                }
            }
        });
        // 告诉店铺页是否滚到了顶部（决定是否重新显示店铺头部）
        mScrollView.setScrollChangeListener(new PullToRefreshScrollView.a() {
            @Override
            public void onScrollChanged(int y) {
                if (getActivity() instanceof StoreMainActivity) {
                    ((StoreMainActivity) getActivity()).isScrollToTop = y == 0;
                }
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("goods_id", goodsList.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        // The list is empty on first creation, so the empty view shows until the first page
        // arrives; on a view recreated after onDestroyView the kept goods show at once.
        updateEmptyView(goodsList.isEmpty());
        loadGoodsList();
    }

    /**
     * Asks for the current page; skipped while not attached to a store page, whose storeId it
     * needs.
     */
    public void loadGoodsList() {
        // page is not advanced here but only in onGoodsLoaded, so a second pull-up before the
        // answer asks for the same page again.
        if (getActivity() instanceof StoreMainActivity) {
            ApiUtils.getInstance().requestStoreGoodsList(page, pageSize, ((StoreMainActivity) getActivity()).storeId, StoreGoodsListEvent.GOODS_TuiJian);
        }
    }

    /**
     * Applies one page: page 1 replaces the list, later pages append. An empty answer shows the
     * empty view on page 1 and a message on later pages.
     */
    public void onGoodsLoaded(StoreGoodsResult result) {
        if (mScrollView != null) {
            // Ends the spinner of either pull before the result is checked, so it stops even when
            // the answer is empty or null.
            mScrollView.onRefreshComplete();
        }
        List<StoreGoodsData> goods = result != null && result.getData() != null ? result.getData().getGoodsList() : null;
        if (goods != null && !goods.isEmpty()) {
            lastLoadCount = goods.size();
            if (page == 1) {
                goodsList.clear();
            }
            goodsList.addAll(goods);
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
            updateEmptyView(false);
            page++;
        } else if (page == 1) {
            goodsList.clear();
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
            updateEmptyView(true);
        } else {
            // Setting 0 makes the next pull-up stop at the message without a request, until
            // pull-down restarts at page 1.
            lastLoadCount = 0;
            showMessage("没有更多了");
        }
    }

    private void updateEmptyView(boolean isEmpty) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
        if (mGridView != null) {
            mGridView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views go but goodsAdapter and goodsList stay, so a late result still updates the
        // list and only the view calls are skipped.
        mGridView = null;
        mEmptyView = null;
        mScrollView = null;
    }
}
