/*
 * Shows one store's GOODS_ReXiao goods in a paged grid inside a pull-to-refresh scroll view.
 * initViews builds the adapter over goodsList, sends the first request and wires two gestures:
 * pull-down goes back to page 1, and pull-up loads the next page only after a full page. Requests
 * go through ApiUtils with the host StoreMainActivity's storeId. handleGoodsResult takes each
 * response, replaces or extends goodsList, advances page and ends the refresh animation. The host
 * activity must be a StoreMainActivity, since both loading and scroll tracking cast to it.
 */
package com.gd.mall.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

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

public class StoreHotGoodsFragment extends BaseFragment {
    @BindView(R.id.store_goods_grid)
    protected NoScrollGridView mGridView;
    @BindView(R.id.net_empty_layout)
    protected LinearLayout mEmptyView;
    @BindView(R.id.scroll_view)
    protected PullToRefreshScrollView mScollView;
    public StoreGoodsGridAdapter goodsAdapter;
    /**
     * The adapter and the click listener share this list, so it is cleared and appended in place,
     * never replaced, and grid positions index straight into it.
     */
    private List<StoreGoodsData> goodsList = new ArrayList<>();

    /**
     * Next page to request, starting at 1; it advances only after a non-empty response.
     */
    private int page = 1;
    private int pageSize = 8;
    /**
     * Starts equal to pageSize so the first pull-up may load; a short page, for example 5 of 8,
     * marks the end and blocks further pull-up loads.
     */
    private int lastLoadCount = pageSize;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        goodsAdapter = new StoreGoodsGridAdapter(getContext());
        goodsAdapter.setItems(goodsList);
        mGridView.setAdapter(goodsAdapter);
        mScollView.getLoadingLayoutProxy().setReleaseLabel("\u677e\u624b\u5237\u65b0");
        mScollView.getLoadingLayoutProxy().setRefreshingLabel("\u6b63\u5728\u5237\u65b0\u4e2d");
        mScollView.getLoadingLayoutProxy().setPullLabel("\u4e0b\u62c9\u5237\u65b0");

        // BOTH turns on pull-down and pull-up, matching the two callbacks of the
        // OnRefreshListener2 set below.
        mScollView.setMode(PullToRefreshBase.Mode.BOTH);
        loadGoodsList();
        mScollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //上拉加载更多
                if (lastLoadCount == pageSize) {
                    // page already names the next page, because handleGoodsResult advanced it
                    // after the last response.
                    loadGoodsList();
                } else {
                    showMessage("\u6ca1\u6709\u66f4\u591a\u4e86");
                    // No request is sent on this path, so handleGoodsResult will not run to end
                    // the refresh indicator; it is ended here instead.
                    if (mScollView != null)
                        mScollView.onRefreshComplete();
                }
            }


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //下拉刷新
                String label = "\u4e0a\u6b21\u5237\u65b0\u65f6\u95f4\uff1a" + UiUtils.formatTime(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // With page back at 1, handleGoodsResult clears goodsList before adding, so the
                // list is replaced rather than appended; lastLoadCount is updated by the next
                // non-empty response.
                page = 1;
                loadGoodsList();
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The adapter was given this same list, so the clicked position maps directly to
                // it.
                intent.putExtra("goods_id", goodsList.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        goodsAdapter.notifyDataSetChanged();
        // On a fresh fragment goodsList has no items yet, so this shows the empty view until the
        // first response arrives.
        if (goodsList != null) {
            updateEmptyView(goodsList.size() <= 0);
        }
        mScollView.setScrollChangeListener(new PullToRefreshScrollView.a() {
            @Override
            public void onScrollChanged(int y) {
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Calls onRefreshComplete() on the scroll view for every response, empty or not. A null or empty
     * result leaves page and lastLoadCount unchanged: on page 1 it shows the empty view, on later
     * pages a message.
     */
    public void handleGoodsResult(StoreGoodsResult result) {
        if (mScollView != null) {
            mScollView.onRefreshComplete();
        }
        // A non-empty page replaces goodsList when page is 1 and is appended otherwise; for
        // example, after two full pages page is 3 and goodsList holds 16 items.
        if (result != null && result.getData().getGoodsList().size() > 0) {
            lastLoadCount = result.getData().getGoodsList().size();
            if (page == 1) {
                goodsList.clear();
            }
            goodsList.addAll(result.getData().getGoodsList());
            updateEmptyView(goodsList.size() <= 0);
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
            // page moves only here, so an empty or failed response leaves the same page to be
            // requested again.
            page++;
        } else {
            if (page == 1) {
                updateEmptyView(true);
            } else {
                showMessage("\u6ca1\u6709\u66f4\u591a\u4e86");
            }

        }
    }

    public void loadGoodsList() {
        // Skips the request while detached, because storeId is read from the host activity.
        if (getActivity() != null) {
            ApiUtils.getInstance().requestStoreGoodsList(page, pageSize, ((StoreMainActivity) getActivity()).storeId, StoreGoodsListEvent.GOODS_ReXiao);
        }
    }

    /**
     * Keeps the empty layout and the grid mutually exclusive; the null checks cover calls made
     * while the views are not bound.
     */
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
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_hot_goods_grid_layout;
    }
}
