/*
 * Shows a paged grid of one store's goods for a list kind chosen by goodsType; 21, 22 and 23 map
 * to the three titles set in initView. ContentView reads store_id and goods_type, registers on
 * EventBus, and initView wires the pull-to-refresh grid and requests the first page. Replies
 * arrive as StoreGoodsListEvent on the main thread, and updateGoodsList replaces or appends items
 * and advances pageNo. Pull-down restarts at page 1, while pull-up and scrolling near the end go
 * through loadNextPage. isLoading, hasLoadAllPageData and currentSize stop extra requests.
 */
package com.gd.mall.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.StoreGoodsData;
import com.gd.mall.bean.StoreGoodsResult;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.store.adapter.StoreGoodsGridAdapter;
import com.gd.mall.store.event.StoreGoodsListEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1、	店铺首页点击【全部商品】跳转到全部商品列表页面
 * 2、	店铺首页点击【热销商品】跳转到热销商品列表页面
 * 3、	店铺首页点击【新品上架】跳转到新品上架列表页面
 * 4、	这里写一个公用类StoreGoodsListActivity即可
 * <p>
 * <p>
 * <p>
 * 1、	店铺里面点击全部商品请求全部商品接口
 * 2、	店铺里面点击新品上架请求店铺商品列表
 * 3、	店铺里面点击热销商品请求店铺商品列表
 * 4、	公用类StoreGoodsListActivity
 */
public class StoreGoodsListActivity extends TitleBarBasicActivity {

    public StoreGoodsGridAdapter mGridAdapter;

    private int goodsType;
    private int storeId;//店铺的id

    protected LinearLayout mEmptyView;

    /**
     * Items shown in the grid; the item click handler indexes it by position, and it is cleared
     * and appended in place rather than replaced.
     */
    private List<StoreGoodsData> productList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; updateGoodsList increments it after each non-empty
     * page.
     */
    private int pageNo = 1;
    private int pageSize = 8;

    /**
     * Size of the last non-empty page received. It starts at pageSize so the first loadNextPage
     * call is allowed; a page of 5 items is shorter than 8 and marks the end.
     */
    private int currentSize = pageSize;

    /**
     * Set once a short or empty page shows there is nothing further; a pull-down refresh clears
     * it.
     */
    private boolean hasLoadAllPageData;

    /**
     * True from sending a request until its event arrives, so scroll-triggered loads do not send
     * duplicates.
     */
    private boolean isLoading;
    private PullToRefreshGridView pullToRefreshGridView;

    /**
     * @param storeId   店铺的唯一id号
     * @param goodsType 商品的种类 ：新品上架：21，全部商品：22，热销商品：23
     */
    public static void startActivity(Activity context,int storeId,int goodsType) {
        Intent intent = new Intent();
        intent.setClass(context, StoreGoodsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("store_id", storeId);
        bundle.putInt("goods_type", goodsType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public View ContentView() {
        View root = View.inflate(this, R.layout.store_goods_grid_list_layout, null);
        EventBus.getDefault().register(this);


        Bundle bundle = getIntent().getExtras();

        // -1 marks a missing extra and is checked at the start of initView.
        storeId = bundle.getInt("store_id", -1);
        goodsType = bundle.getInt("goods_type", -1);

        initView(root);
        return root;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the empty view on each resume while no items have been loaded.
        setIsEmpty(productList.size() <= 0);

    }

    /**
     * 初始化对应的layout
     *
     * @param root
     */
    public void initView(View root) {
        if (storeId == -1 || goodsType == -1) {
            finish();
            Toast.makeText(this, "店铺信息获取失败，请重试", Toast.LENGTH_LONG).show();
        }
        switch (goodsType){
            case 21:
                setTitle("新品上架");
                break;
            case 22:
                setTitle("全部商品");
                break;
            case 23:
                setTitle("热销商品");
                break;
        }
        pullToRefreshGridView = (PullToRefreshGridView) root.findViewById(R.id.pull_to_fresh_grid);//展示商品的GridView
        mEmptyView = (LinearLayout) root.findViewById(R.id.net_empty_layout);
        mGridAdapter = new StoreGoodsGridAdapter(this);
        mGridAdapter.setItems(productList);

        getGoodsList(); // 后台数据请求



        //点击事件绑定
        pullToRefreshGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StoreGoodsListActivity.this, ProductDetailActivity.class);
                // position indexes productList directly, matching the adapter's order.
                intent.putExtra("goods_id", productList.get(position).getGoods_id());
                startActivity(intent);
            }
        });

        pullToRefreshGridView.setAdapter(mGridAdapter);

        // BOTH enables pull-down refresh at the top and pull-up for the next page at the bottom.
        pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshGridView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
        pullToRefreshGridView.getLoadingLayoutProxy().setReleaseLabel("放开加载更多");
        pullToRefreshGridView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
        pullToRefreshGridView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                        String label = "上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis());
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        // Resetting to page 1 makes updateGoodsList clear the old items when this
                        // reply arrives.
                        pageNo = 1;
                        currentSize = pageSize;
                        hasLoadAllPageData = false;
                        getGoodsList();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                        loadNextPage(true);
                    }
                });


        pullToRefreshGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scroll loading runs only while more pages may exist and neither a pull refresh
                // nor another request is in progress.
                if (!hasLoadAllPageData && !pullToRefreshGridView.isRefreshing() && !isLoading) {
                    int start = firstVisibleItem + visibleItemCount;
                    // Prefetches when the last visible item is within 4 of the end: with 16 items,
                    // first visible 6 and 6 visible, 12 + 4 >= 16 requests the next page.
                    if (start + 4 >= productList.size()) {
                        Log.e("mk", firstVisibleItem + ", " + visibleItemCount + ", " + totalItemCount + ", " + productList.size());
                        loadNextPage(false);
                    }
                }
            }
        });
    }

    private void loadNextPage(boolean showProgress) {
        // A full previous page of 8 items means more may exist; a shorter one means the end was
        // reached, so a toast is shown and the indicator stops.
        if (currentSize >= pageSize) {
            getGoodsList(showProgress);
        } else {
            Toast.makeText(StoreGoodsListActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
            hasLoadAllPageData = true;
            if (null != pullToRefreshGridView)
                pullToRefreshGridView.onRefreshComplete();
        }
    }

    public void updateGoodsList(StoreGoodsResult result) {
        if (null != pullToRefreshGridView)
            pullToRefreshGridView.onRefreshComplete();

        // An empty page on page 1 shows the empty view; on a later page it marks the end of the
        // data.
        if (null != result && result.getData().getGoodsList().size() > 0) {

            currentSize = result.getData().getGoodsList().size();
            // Page 1 replaces the existing items, as after a pull-down refresh.
            if (pageNo == 1) {
                productList.clear();
            }
            productList.addAll(result.getData().getGoodsList());
            setIsEmpty(productList.size() <= 0);
            if (null != mGridAdapter)
                mGridAdapter.notifyDataSetChanged();
            // Advanced only after a non-empty page, so an empty reply leaves the page number
            // unchanged.
            pageNo += 1;

        } else {
            if (pageNo == 1) {
                setIsEmpty(true);
            } else {
                showMessage("没有更多了");
                hasLoadAllPageData = true;
            }
        }

    }

    public void getGoodsList() {
        getGoodsList(true);
    }

    /**
     * 请求后台获取对应的店铺数据信息
     *
     * @param showProgress
     */
    public void getGoodsList(boolean showProgress) {
        isLoading = true;
        // Type 22 (all goods) uses the full goods request with category -1 and an empty keyword;
        // types 21 and 23 use the store goods request with the type as filter.
        if (goodsType == 22) {
            ApiUtils.getInstance().requestAllStoreGoodsList(pageNo, pageSize, storeId,-1, "",22);
        } else {
            ApiUtils.getInstance().requestStoreGoodsList(pageNo, pageSize, storeId, goodsType);

        }
        if (showProgress) {
            startWait();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreGoodsListEvent event) {
        isLoading = false;
        // StoreGoodsSearchActivity handles type-12 replies on the same event class, so this check
        // keeps this page from taking the search page's results.
        if(event.getGoodsType() > 20){ // 店铺商品
            endWait();
            StoreGoodsResult result = event.getResult();
            if (null != result) {
                updateGoodsList(result);
            } else {
                // On error a toast is shown, the refresh indicator stops, and the list keeps its current items.
                if (null != pullToRefreshGridView)
                    pullToRefreshGridView.onRefreshComplete();
                Toast.makeText(this, event.getError(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setIsEmpty(boolean isEmpty) {
        if (null != mEmptyView)
            mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
