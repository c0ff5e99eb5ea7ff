/*
 * Shows a paged list of basket goods for one store and one request id, optionally filtered by
 * category. Loading sends a page request through BasketApiClient. The result arrives later as a
 * BasketGoodsListEvent on the main thread, which replaces or extends the list, updates hasMore and
 * advances the page number. The fragment is registered with EventBus from onCreate to onDestroy,
 * and a change of the chosen self-pick point reloads from page 1. Pull-to-refresh resets to page
 * 1; load-more asks for the next page or reports that there is nothing more.
 */
package com.gd.mall.basket.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.bean.BasketGoodsItem;
import com.gd.mall.basket.event.BasketGoodsListEvent;
import com.gd.mall.basket.event.BasketSelfRefPointChangedEvent;
import com.gd.mall.basket.home.adapter.BasketGoodsListAdapter;
import com.gd.mall.basket.request.BasketGoodsRequest;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketGoodsListFragment extends BaseFragment implements YCPullToRefreshBase.RefreshListener {

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private YCPullToRefreshRecyclerView refreshView;
    private BasketGoodsListAdapter adapter;
    /**
     * Tags outgoing requests and filters incoming events, so several lists can share one event
     * type. It also selects the refresh mode.
     */
    private int requestId;
    private String catId;
    private BasketGoodsRequest request;
    private List<BasketGoodsItem> goodsItems;
    /**
     * Set to false only by a result that reports no more pages; the refresh paths set it back to
     * true.
     */
    private boolean hasMore = true;

    public static BasketGoodsListFragment newInstance(int requestId, String catId) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestId", requestId);
        bundle.putString("catId", catId);
        BasketGoodsListFragment fragment = new BasketGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lists the goods of the given store instead of the chosen self-pick store.
     */
    public static BasketGoodsListFragment newInstance(int requestId, int storeId, String catId) {
        BasketGoodsListFragment fragment = newInstance(requestId, catId);
        // Stored as a string, in the same form loadData puts into request.storeId.
        fragment.getArguments().putString("storeId", String.valueOf(storeId));
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        requestId = getArguments().getInt("requestId");
        catId = getArguments().getString("catId");
        initRequest();
        initRecyclerView();
    }

    private void initRequest() {
        request = new BasketGoodsRequest();
        if (!TextUtils.isEmpty(catId)) {
            request.catId = catId;
        }
        // Paging starts at 1; the event handler advances it after each page that reports more.
        request.pageNo = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_recommend;
    }

    public void initRecyclerView() {
        refreshView = (YCPullToRefreshRecyclerView) rootView.findViewById(R.id.home_goods_pull_to_refresh_view);
        // Request id 1 allows only load-more, and ids 3 and 4 allow both pull-to-refresh and
        // load-more. Any other id keeps the view's default mode.
        if (requestId == 1) {
            refreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_END);
        } else if (requestId == 3 || requestId == 4) {
            refreshView.setMode(YCPullToRefreshBase.Mode.BOTH);
        }

        RecyclerView recyclerView = refreshView.getRefreshableView();
        // 布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BasketGoodsListAdapter(getContext());
        recyclerView.setAdapter(adapter);

        refreshView.setOnRefreshListener(this);
        loadData();
    }

    private void loadData() {
        // Re-read on every load, so a newly chosen self-pick point is picked up, unless a fixed
        // store id was given through newInstance.
        request.storeId = getArguments().containsKey("storeId") ? getArguments().getString("storeId")
                : BasketSelfRefPointStore.getInstance(getContext()).getStoreId();
        // Without a store id no request is sent, and the loading indicator is reset so it does not
        // keep spinning.
        if (!TextUtils.isEmpty(request.storeId)) {
            BasketApiClient.getInstance().requestGoodsList(request, requestId);
        } else {
            refreshView.resetLoadingState();
        }
    }

    public void refresh() {
        request.pageNo = 1;
        hasMore = true;
        loadData();
    }

    ///////////////////////////////////////////////////////////////////
    //                       下拉刷新上拉加载                        //
    ///////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh(YCPullToRefreshBase refreshView) {
        request.pageNo = 1;
        hasMore = true;
        loadData();
    }

    @Override
    public void onLoadMore(YCPullToRefreshBase refreshView) {
        if (hasMore) {
            loadData();
        } else {
            // No request is sent. After 300 ms the indicator is reset and the no-more message is
            // shown.
            this.refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BasketGoodsListFragment.this.refreshView.resetLoadingState();
                    showMessage("没有更多了");
                }
            }, 300);
        }
    }

    ///////////////////////////////////////////////////////////////////
    //                          数据返回                             //
    ///////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just while it is visible, so results and
        // point changes that arrive in the background are still handled.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketGoodsListEvent event) {
        // Every list event resets the indicator, including events for other request ids.
        refreshView.resetLoadingState();

        if (event.getId() == requestId && event.getResult() != null) {
            BaseListResult listResult = (BaseListResult) event.getResult().data;
            if (listResult != null) {
                // Page 1 replaces the list and later pages are appended. For example, a first
                // result with hasMore true moves pageNo to 2, so the next load-more fetches page 2
                // and adds its items.
                if (request.pageNo > 1) {
                    goodsItems.addAll(listResult.list);
                } else {
                    goodsItems = listResult.list;
                }
                adapter.setGoods(goodsItems);
                hasMore = listResult.hasMore;
                // pageNo only advances while more pages exist, so after the last page it stays on
                // that page's number.
                if (hasMore) {
                    request.pageNo++;
                }
            }
        }

        // The empty view replaces the list whenever there are no items, also after an event for
        // another request id.
        if (ListUtils.isEmpty(goodsItems)) {
            llEmpty.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointChangedEvent event) {
        // Only a point change with a result triggers a reload; loadData then re-reads the store
        // id.
        if (event.getResult() != null) {
            refresh();
        }
    }

}
