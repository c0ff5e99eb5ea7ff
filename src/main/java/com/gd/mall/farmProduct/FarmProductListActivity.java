/*
 * Shows the goods of one category, page by page, in a pull-to-refresh grid, using the category id
 * and title from the launching intent. Requests go through ApiUtils.requestFarmProductList, and
 * replies come back as FarmProductEvent to onEvent. onEvent replaces or appends goods, keeps the
 * server's hasMore flag and advances pageNo. The subscription opens in ContentView and closes only
 * in onDestroy, so replies are still handled while the screen is paused. The search icon opens
 * SelfSupportSearchActivity preset to this category.
 */
package com.gd.mall.farmProduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.FarmProductResult;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.event.FarmProductEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.selfSupport.SelfSupportSearchActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//特产商品列表
public class FarmProductListActivity extends TitleBarBasicActivity {
    private PullToRefreshGridView mGvProductList;
    private List<FarmProductItem> productList = new ArrayList<>();
    private FarmProductListAdapter farmProductListAdapter;

    /**
     * Used as the default, and also as the fallback when the intent carries no cat_id.
     */
    private int cat_id = 3;//特产
    /**
     * Next page to request. Pull-down sets it to 1, and onEvent raises it only after a successful,
     * non-empty page.
     */
    private int pageNo = 1;
    private int pageSize = 6;//每页个数
    /**
     * Copied from the last non-empty reply. While it is false, pull-up shows a message and sends
     * no request.
     */
    private boolean hasMore = true;

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.farm_product_list_page_layout, null);
        // Registration happens before initView sends the first request, so that request's event
        // can reach onEvent.
        EventBus.getDefault().register(this);
        cat_id = getIntent().getIntExtra("cat_id", 3);
        setTitle(getIntent().getStringExtra("title"));
        findView(view);
        initView();
        return view;
    }

    private void findView(View view) {
        mGvProductList = view.findViewById(R.id.pgv_farm_product);
    }

    private void initView() {
        setRightIcon(R.drawable.home_search_icon);
        farmProductListAdapter = new FarmProductListAdapter(FarmProductListActivity.this);
        farmProductListAdapter.setItems(productList);
        mGvProductList.setAdapter(farmProductListAdapter);
        mGvProductList.getLoadingLayoutProxy().setReleaseLabel("松手刷新");
        mGvProductList.getLoadingLayoutProxy().setRefreshingLabel("正在刷新中");
        mGvProductList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mGvProductList.setMode(PullToRefreshBase.Mode.BOTH);
        ApiUtils.getInstance().requestFarmProductList(cat_id, pageNo, pageSize);
        mGvProductList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if (hasMore) {
                    ApiUtils.getInstance().requestFarmProductList(cat_id, pageNo, pageSize);
                } else {
                    Toast.makeText(FarmProductListActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    // No request goes out on this path, so no reply will arrive to close the
                    // indicator; it is closed here instead.
                    if (mGvProductList != null) {
                        mGvProductList.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                String pullLastTime = "上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(pullLastTime);
                // With pageNo at 1, onEvent clears the list only when the reply arrives, so the
                // old rows stay visible until then.
                pageNo = 1;
                ApiUtils.getInstance().requestFarmProductList(cat_id, pageNo, pageSize);
            }
        });
        mGvProductList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(FarmProductListActivity.this, ProductDetailActivity.class);
                // Passes the goods_id of the tapped item to the detail screen under the "goods_id"
                // key.
                intent.putExtra("goods_id", productList.get(position).goods_id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void rightIconOnClick() {
        gotoSearchActivity(cat_id);
    }

    /**
     * Builds a search body for store 0, this category, and the first page of 20 items. The body
     * goes under "body_key" inside a bundle stored as "bundle_key", with hide_key false and the
     * current screen title.
     */
    private void gotoSearchActivity(int catId) {
        Intent intent = new Intent(FarmProductListActivity.this, SelfSupportSearchActivity.class);
        SelfSupportSearchRequestBody body = new SelfSupportSearchRequestBody();
        body.setStore_id(0);
        body.setCat_id(catId);
        body.setPageNo(1);
        body.setPageSize(20);
        Bundle bundle = new Bundle();
        bundle.putParcelable("body_key", body);
        bundle.putBoolean("hide_key", false);
        bundle.putString("title", getTitle().toString());
        intent.putExtra("bundle_key", bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FarmProductEvent event) {
        // The refresh indicator is closed before any check, so it also closes for failed or empty
        // replies.
        if (mGvProductList != null) {
            mGvProductList.onRefreshComplete();
        }
        if (event.result == null) {
            return;
        }
        // A resCode other than 1 shows the server's description and leaves the list and pageNo
        // untouched.
        if (event.result.getResCode() != 1) {
            showMessage(event.result.getResDesc());
        } else {
            FarmProductResult result = event.result;
            // An empty or missing goodsList returns before hasMore is updated, so the old flag
            // stays and pageNo does not advance.
            if (result == null || result.data == null || result.data.goodsList == null
                    || result.data.goodsList.size() <= 0) return;
            hasMore = result.data.hasMore;
            if (pageNo == 1) {
                productList.clear();
            }
            productList.addAll(result.data.goodsList);
            if (farmProductListAdapter != null) {
                farmProductListAdapter.notifyDataSetChanged();
            }
            // For example, a first page with 6 goods and hasMore true leaves 6 rows shown and
            // pageNo at 2.
            pageNo++;
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean showRight() {
        return true;
    }
}
