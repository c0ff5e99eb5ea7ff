/*
 * Builds the specialty home screen: a grid of five fixed category tiles, a looping banner pager
 * and a paged product grid inside a pull-to-refresh scroll view. Requests go out through
 * ApiUtils.requestFarmProductList with cat_id, pageNum and pageSize. Replies reach onEvent on the
 * main thread as FarmProductEvent; it appends goods, fills the banners from the first page and
 * advances pageNum. The activity subscribes to EventBus in ContentView and again in onResume when
 * needed, and unsubscribes in onPause and onDestroy. Because of that, events posted while the
 * screen is paused are not delivered here, and each onResume reloads from page 1.
 */
package com.gd.mall.farmProduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.FarmProductResult;
import com.gd.mall.event.FarmProductEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.search.SearchResultActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//首页——特产
public class FarmProductHomeActivity extends TitleBarBasicActivity {
    private GridView mGvProductClass;
    private GridView mGvProduct;
    private List<ProductClass> productClasses = new ArrayList<>();
    private List<FarmProductItem> productList = new ArrayList<>();
    private FarmProductClassAdapter productClassAdapter;
    private FarmProductListAdapter productListAdapter;
    private LoopViewPager mViewPager;
    private FarmProductBannerAdapter mAdapter;
    private CircleIndicator mIndicator;
    private RelativeLayout mRlMore;

    /**
     * Fixed at 3, which is the first category id in initView's table. The home grid always loads
     * this category.
     */
    private int cat_id = 3;
    /**
     * Next page to request, starting at 1. onEvent raises it after each accepted page, and both
     * pull-down and onResume set it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 6;
    private PullToRefreshScrollView mScrollView;

    /**
     * One category tile: the icon drawable, the label, and the catId that jumpToProductList passes
     * to the list screen.
     */
    public class ProductClass {
        public int iconRes;
        public String title;
        public int catId;

        ProductClass(int iconRes, String title, int catId) {
            this.iconRes = iconRes;
            this.title = title;
            this.catId = catId;
        }
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.farm_fresh_layout, null);
        setTitle("农特生鲜");
        // EventBus throws if the same subscriber registers twice, so onResume checks isRegistered
        // before registering again.
        EventBus.getDefault().register(this);
        findView(view);
        initView();
        return view;
    }

    private void findView(View view) {
        mGvProductClass = view.findViewById(R.id.gv_product_class);
        mGvProduct = view.findViewById(R.id.gv_product);
        mViewPager = view.findViewById(R.id.viewpager);
        mIndicator = view.findViewById(R.id.indicator);
        mRlMore = view.findViewById(R.id.rly_more);
        mScrollView = view.findViewById(R.id.scroll_view);
    }

    private void initView() {
        setRightIcon(R.drawable.home_search_icon);
        // icons, titles and catIds are parallel arrays read with the same index, so they must keep
        // equal lengths. For example, index 1 gives fruit_product, "生鲜果蔬" and catId 117.
        int[] icons = new int[]{R.drawable.food_product, R.drawable.fruit_product, R.drawable.location_product,
                R.drawable.relax_product,R.drawable.wine_product};
        String[] titles = new String[]{"地方特产", "生鲜果蔬", "粮油调料", "休闲食品","名酒冲调"};
        int[] catIds = new int[]{3, 117, 18, 6,1};
        for (int i = 0; i < icons.length; i++) {
            ProductClass productClass = new ProductClass(icons[i], titles[i], catIds[i]);
            productClasses.add(productClass);
        }
        mAdapter = new FarmProductBannerAdapter(this);
        // An empty list hides the pager until a first-page reply brings banners.
        setData(new ArrayList<>());

        productClassAdapter = new FarmProductClassAdapter(FarmProductHomeActivity.this);
        productClassAdapter.setData(productClasses);
        mGvProductClass.setAdapter(productClassAdapter);
        mGvProductClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes productClasses directly, which works because the adapter was
                // filled from that same list in the same order.
                jumpToProductList(position);
            }
        });

        productListAdapter = new FarmProductListAdapter(FarmProductHomeActivity.this);
        productListAdapter.setItems(productList);
        mGvProduct.setAdapter(productListAdapter);
        mGvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(FarmProductHomeActivity.this, ProductDetailActivity.class);
                // Reads the goods_id at the tapped position in productList, the list handed to
                // productListAdapter.
                intent.putExtra("goods_id", productList.get(position).goods_id);
                startActivity(intent);
            }
        });

        mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                String pullLastTime = "上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(pullLastTime);
                // Pull-down restarts at page 1. onEvent clears the list again for page 1 when the
                // reply arrives.
                productList.clear();
                pageNum = 1;
                requestProduct();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up requests the current pageNum, which already points one page past the
                // last page loaded.
                requestProduct();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, for example back from a detail page, starts over at page 1.
        // The adapter is notified at once so the grid matches the cleared list.
        productList.clear();
        pageNum = 1;
        if (productListAdapter != null) {
            productListAdapter.notifyDataSetChanged();
        }
        // Restarts the banner loop that onPause stopped, but only once banners have been set.
        if (mAdapter != null && mAdapter.getCount() > 0)
            mViewPager.setLooperPic(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        requestProduct();
        // Starts the wait state; onEvent ends it with endWait when a reply comes in.
        startWait();
    }

    private void jumpToProductList(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("cat_id", productClasses.get(position).catId);
        bundle.putString("title", productClasses.get(position).title);
        Intent intent = new Intent(FarmProductHomeActivity.this, FarmProductListActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A non-empty list binds the adapter and indicator, starts looping and shows the pager. A null
     * or empty list hides the pager.
     */
    private void setData(ArrayList<FarmProductBanners> banners) {
        if (banners != null && banners.size() > 0) {
            mAdapter.setBanners(banners);
            mViewPager.setAdapter(mAdapter);
            mIndicator.setViewPager(mViewPager);
            mViewPager.setLooperPic(true);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mViewPager.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FarmProductEvent event) {
        endWait();
        if (mScrollView != null) {
            mScrollView.onRefreshComplete();
        }
        FarmProductResult result = event.result;
        // A null result or null data is reported as a network failure. pageNum is left unchanged,
        // so the next pull asks for the same page again.
        if (result == null || result.data == null) {
            showMessage("网络中断，请稍后再试！");
        } else {
            // Page 1 replaces the list. On later pages, an empty goodsList shows "没有更多了" and
            // returns before pageNum++. For example, after pages 1 and 2, pageNum is 3, and an
            // empty reply keeps it at 3.
            if (pageNum == 1) {
                productList.clear();
            } else if (result.data.goodsList == null || result.data.goodsList.size() == 0) {
                showMessage("没有更多了");
                return;
            }
            if (result.data.goodsList != null) {
                productList.addAll(result.data.goodsList);
            }
            productListAdapter.notifyDataSetChanged();
            // Banners come only from first-page replies. If banners is null, the current pager
            // stays as it is.
            if (pageNum == 1) {
                if (result.data.banners != null) {
                    setData(result.data.banners);
                }
            }
            pageNum++;
        }
    }

    @Override
    protected void rightIconOnClick() {
        startActivity(new Intent(FarmProductHomeActivity.this, SearchResultActivity.class));
    }

    private void requestProduct() {
        // The return value is not used; this screen takes list data only from the FarmProductEvent
        // handled in onEvent.
        ApiUtils.getInstance().requestFarmProductList(cat_id, pageNum, pageSize);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the screen is hidden, the subscription is dropped and the banner loop stopped.
        // onResume registers again and restarts the loop.
        EventBus.getDefault().unregister(this);
        if (mViewPager != null) {
            mViewPager.stopLoop();
        }
    }

    @Override
    public boolean showRight() {
        return true;
    }
}
