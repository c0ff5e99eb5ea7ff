/*
 * Shows a paged, filterable grid of goods found by keyword, searching coupons when the from extra
 * is 1 and the supply chain otherwise. Every query goes through the single mBody request object:
 * the search box, the sales-sort tab and the category, brand and price popups each change it, then
 * call startSearch, which records the requested page, closes any popup and sends the request
 * through ApiUtils. Results are handled when a SearchEvent reaches onEvent on the main thread,
 * which replaces the list for page 1 or appends for later pages, advances mCurrentPageNo and keeps
 * the first aggregations for the filter popups. Pulling up at the end of the grid asks for
 * mCurrentPageNo while hasMore is set.
 */
package com.gd.mall.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.SearchAggs;
import com.gd.mall.bean.SearchCouponRequestBody;
import com.gd.mall.bean.SearchGoods;
import com.gd.mall.bean.SearchResult;
import com.gd.mall.bean.SearchResultBody;
import com.gd.mall.event.SearchEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.search.filter.BrandFilterAdapter;
import com.gd.mall.search.filter.CategoryFilterAdapter;
import com.gd.mall.search.filter.PriceRangeFilterAdapter;
import com.gd.mall.selfSupport.SelfSupportSearchActivity.SortState;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.CatListPopup;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to grid scrolling for the back-to-top button and to grid item taps to open product
 * detail; it stays registered with EventBus from onCreate until onDestroy.
 */
public class CouponResultActivity extends BasicActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * The three filter tabs; initAllMembersView gives each one filterListener and puts them in
     * mViews in this order.
     */
    @BindView(R.id.layout_product)
    RelativeLayout layoutProduct;
    @BindView(R.id.layout_brand)
    RelativeLayout layoutBrand;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    /**
     * Anchor view that all three filter popups are placed just below.
     */
    @BindView(R.id.line)
    View line;

    /**
     * Each popup and its adapter are built together on first show and then reused; until then the
     * adapters are null, which is why initSearchType checks each one.
     */
    private CategoryFilterAdapter mProductTypeAdapter;
    private CatListPopup mProductTypeWindow;
    private BrandFilterAdapter mBrandTypeAdapter;
    private CatListPopup mBrandTypeWindow;
    private PriceRangeFilterAdapter mPriceTypeAdapter;
    private CatListPopup mPriceTypeWindow;

    /*头部列表*/
    @BindView(R.id.order_sale)
    public TextView mOrderSale;
    /**
     * Built in initViewState from the three drawables and mOrderSale; its state decides the order
     * that clickOrderSale writes into mBody.
     */
    private SortState mOrderSaleState;
    private ArrayList<Drawable> viewStateDrawable;

    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.back2top)
    public ImageView mBack2Top;
    @BindView(R.id.listview)
    public PullToRefreshGridView mListView;

    @BindView(R.id.empty)
    public TextView mEmpty;

    /*记录当前页码*/
    private int mCurrentPageNo = 1;
    /**
     * Page of the most recently sent request, copied from mBody in startSearch; onEvent appends
     * results when it is above 1 and replaces them otherwise, while mCurrentPageNo is the next
     * page to ask for.
     */
    private int mRequestPageNo = 1;
    /*是否还有更多*/
    private boolean hasMore = true;
    /**
     * mDatas below stays null until the first result; a page-1 result replaces the reference and
     * hands it to the adapter, and later pages are added to it in place.
     */
    private CouponResultAdapter mAdapter;
    /*数据列表*/
    private ArrayList<SearchGoods> mDatas;
    /**
     * One request object reused for every search, so filters, order, search type and source flag
     * carry over between calls until something resets them.
     */
    private SearchCouponRequestBody mBody = new SearchCouponRequestBody();
    /**
     * Last key taken from the search box; null until the user types, and
     * constructDefaultSearchBody writes keywords only when it is non-null.
     */
    private String mCurrentKey;
    @BindView(R.id.searchview)
    public EditText mSearchView;
    /**
     * Category, brand and price-range buckets that fill the filter popups each time one is shown.
     */
    private SearchAggs mAggs;
    /* 入口来源：1 搜索优惠券，其他值搜索供应链；2、4 同时作为 source_flag 上传 */
    private int from = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onEvent receives search results only
        // while the activity exists.
        EventBus.getDefault().register(CouponResultActivity.this);

        Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            mTitle.setText(intent.getStringExtra("title"));
        }
        // Read before the adapter is created and before any search, since both depend on it.
        from = getIntent().getIntExtra("from", 1);
        // A hide extra of true removes the whole search box row.
        if (intent.getBooleanExtra("hide", false)) {
            mSearchLayout.setVisibility(View.GONE);
        } else {
            mSearchLayout.setVisibility(View.VISIBLE);
        }
        mAdapter = new CouponResultAdapter(this, from);
        // mDatas is still null at this point; onEvent gives the adapter the real list later.
        mAdapter.setItems(mDatas);
        mListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
        mListView.getLoadingLayoutProxy().setReleaseLabel("放开加载更多");
        mListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
        // Only pull-up does anything; pull-down is left empty.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Example: after page 1 arrives with hasMore true, mCurrentPageNo is 2, so this
                // asks for page 2; startSearch sets mRequestPageNo to 2 and onEvent appends the
                // goods.
                if (hasMore) {
                    mBody.setPageNo(mCurrentPageNo);
                    startSearch();
                } else {
                    if (mListView != null) {
                        // With nothing left to load no request is sent, so onEvent will not close
                        // the spinner; it is closed here after 300 ms instead.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        }, 300);
                        Toast.makeText(CouponResultActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(CouponResultActivity.this);
        mListView.setOnScrollListener(CouponResultActivity.this);

        // No result has arrived yet, so mDatas is null and the empty view shows first.
        if (mDatas == null || mDatas.size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }
        mSearchView.setHint("请输入商品名称");

        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Only the IME search action is handled; returning false for any other action
                // leaves it to default handling.
                if (keyCode != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                doSearchKeyPress();
                return true;
            }
        });

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves non-empty text starts a fresh page-1 search with default
                // sort and cleared aggregations; unlike doSearchKeyPress it keeps any category,
                // brand or price filter already in mBody.
                String key = mSearchView.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {

                    mCurrentPageNo = 1;
                    mCurrentKey = key;
                    mAggs = null;
                    // 重置默认排序
                    initOrderState();
                    constructDefaultSearchBody();
                    startSearch();
                } else {
                    // Clearing the box only records the empty key; no search runs and the current
                    // results stay on screen.
                    mCurrentKey = key;
                }
            }
        });
        // Builds the sort state, then sends the first page-1 search; mCurrentKey is still null
        // here, so no keyword is written into mBody.
        initViewState();
        constructDefaultSearchBody();
        startSearch();
    }

    /**
     * Submitting from the keyboard is a full reset of aggregations, page and all three filters
     * before the page-1 search, but it does not call initOrderState, so a chosen sales order
     * carries over.
     */
    private void doSearchKeyPress() {
        //隐藏软键盘。
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String key = mSearchView.getText().toString().trim();
        mAggs = null;
        mCurrentPageNo = 1;
        initSearchType();
        mCurrentKey = key;
        constructDefaultSearchBody();
        startSearch();
    }

    /**
     * Row holding the search box; shown or hidden in onCreate from the hide extra.
     */
    @BindView(R.id.search_layout_with_type_select)
    protected RelativeLayout mSearchLayout;

    @Override
    public void setWindowParams() {
        // Android accepts window feature requests only before the content view is set, so this
        // hook has to run before the layout is inflated.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /*初始搜索参数*/
    private void constructDefaultSearchBody() {
        // Copies key, source flag, page and a fixed page size of 20 into mBody, leaving cat_id,
        // brand_id, prices, order and search type as they are; source_flag is written only for
        // from 2 or 4, so other sources keep whatever mBody already holds.
        if (mCurrentKey != null) {
            mBody.setKeyWords(mCurrentKey);
        }
        if (from == 2) {
            mBody.source_flag = 2;
        } else if (from == 4) {
            mBody.source_flag = 4;
        }
        mBody.setPageNo(mCurrentPageNo);
        mBody.setPageSize(20);
    }

    private void startSearch() {
        // Every request passes through here; the page is captured before sending so onEvent can
        // tell append from replace, and all popups are closed so none stays open over the new
        // results.
        mRequestPageNo = mBody.getPageNo();
        dismissBrandPop();
        dismissPricePop();
        dismissProductPop();
        // Only from == 1 uses the coupon search; every other value, including 2 and 4, goes to the
        // supply chain search.
        if (from == 1) {
            ApiUtils.getInstance().requestCouponSearch(mBody);
        } else {
            ApiUtils.getInstance().requestSupplyChainSearch(mBody);
        }
    }

    /**
     * Runs on the main thread because it changes views. The spinner is closed first, even when the
     * result is null, so a failed load does not leave it spinning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent event) {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        SearchResult searchResult = event.getResult();
        if (searchResult != null) {
            SearchResultBody body = searchResult.getData();
            // Aggregations are kept from the first result after a reset, so the filter popups keep
            // offering that search's options even while a filter narrows the results. Only a new
            // key, typed or submitted, clears them.
            if (mAggs == null) {
                mAggs = body.aggs;
            }

            // Example: after a sort tap or filter choice the body page is 1, so the list is
            // replaced; after a pull-up for page 3 the new goods are added after pages 1 and 2.
            if (mRequestPageNo > 1) {
                mDatas.addAll(body.getGoodsList());
            } else {
                // Reset here too so the increment below makes it 2 when the server reports more
                // pages.
                mCurrentPageNo = 1;
                mDatas = body.getGoodsList();
                mAdapter.setItems(mDatas);
            }
            mAdapter.notifyDataSetChanged();
            // hasMore is taken from each response; when false mCurrentPageNo stays put and the
            // pull-up handler only shows the no-more toast.
            hasMore = body.isHasMore();

            if (hasMore) {
                mCurrentPageNo++;
            }
            // Rechecked on every result, so a filter that matches nothing hides the grid and shows
            // the empty text.
            if (mDatas == null || mDatas.size() == 0) {
                mListView.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears every filter in mBody and the selection in whichever adapters exist, so category,
     * brand and price are exclusive: picking one discards the other two. For from == 2 source_flag
     * is set back to 2.
     */
    private void initSearchType() {
        mBody.cat_id = null;
        mBody.brand_id = null;
        mBody.start_price = 0;
        mBody.end_price = 0;
        if (from == 2) {
            mBody.source_flag = 2;
        }
        if (mBrandTypeAdapter != null) {
            mBrandTypeAdapter.setSelectedPosition(-1);
        }
        if (mPriceTypeAdapter != null) {
            mPriceTypeAdapter.setSelectedPosition(-1);
        }
        if (mProductTypeAdapter != null) {
            mProductTypeAdapter.setSelectedPosition(-1);
        }
    }

    @OnClick({R.id.order_sale, R.id.back, R.id.back2top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_sale:
                clickOrderSale();
                break;
            case R.id.back2top:
                // Jumps straight to the first grid item without a scroll animation.
                mListView.getRefreshableView().setSelection(0);
                break;
        }
    }

    /**
     * 重置view状态
     */
    private void initViewState() {
        // Drawables are added in the order normal, descending, ascending and handed to SortState
        // together with mOrderSale, starting from STATE_NONE.
        viewStateDrawable = new ArrayList<>();
        viewStateDrawable.add(getResources().getDrawable(R.drawable.viewstate_normal));
        viewStateDrawable.add(getResources().getDrawable(R.drawable.viewstate_desc));
        viewStateDrawable.add(getResources().getDrawable(R.drawable.viewstate_asc));
        mOrderSaleState = new SortState(viewStateDrawable, mOrderSale, SortState.STATE_NONE);
        mOrderSaleState.reset();
    }

    /**
     * Default ordering applied by every new key and every filter choice: search_type 0, descending
     * order, and the sort tab reset.
     */
    private void initOrderState() {
        mOrderSaleState.reset();
        mBody.setOrder("desc");
        mBody.setSearch_type(0);
    }

    private void clickOrderSale() {
        // Sorting needs results to act on; with an empty list it does nothing, and hints to type a
        // key only when none has been entered.
        if (mDatas == null || mDatas.size() == 0) {
            if (TextUtils.isEmpty(mCurrentKey)) {
                Toast.makeText(mContext, "请先输入搜索关键字", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // STATE_NONE leaves the order in mBody unchanged; only the descending and ascending states
        // write it, while search_type 2 is sent in every state.
        mOrderSaleState.toggleState();
        if (mOrderSaleState.getState() == SortState.STATE_DESC) {
            mBody.setOrder("desc");
        } else if (mOrderSaleState.getState() == SortState.STATE_ASC) {
            mBody.setOrder("asc");
        }
        mBody.setSearch_type(2);
        // Filters are kept; only the page returns to 1, so onEvent replaces the list in the new
        // order.
        mCurrentPageNo = 1;
        mBody.setPageNo(mCurrentPageNo);
        // Restricts the grid to pull-from-end refreshing, the only direction the listener acts on.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        startSearch();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops onEvent from reaching views of a finished
        // activity.
        EventBus.getDefault().unregister(CouponResultActivity.this);
        super.onDestroy();
    }

    /**
     * Filter tabs in the order product, brand, price; changeFilterLayoutState walks it to
     * highlight one tab and dim the rest.
     */
    private List<View> mViews = new ArrayList<View>();

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // mViews must be filled before any tab tap, since changeFilterLayoutState reads it.
        layoutProduct.setOnClickListener(filterListener);
        layoutBrand.setOnClickListener(filterListener);
        layoutPrice.setOnClickListener(filterListener);
        mViews.add(layoutProduct);
        mViews.add(layoutBrand);
        mViews.add(layoutPrice);
    }

    /**
     * Each tab highlights itself, then opens its popup if it is unbuilt or hidden and closes it
     * otherwise, so a second tap on the same tab closes the popup while the tab stays highlighted.
     */
    private View.OnClickListener filterListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_product:
                    changeFilterLayoutState(layoutProduct);
                    if (mProductTypeWindow == null || !mProductTypeWindow.isShowing()) {
                        showProductQueryTypeWindow();
                    } else {
                        dismissProductPop();
                    }
                    break;
                case R.id.layout_brand:
                    changeFilterLayoutState(layoutBrand);
                    if (mBrandTypeWindow == null || !mBrandTypeWindow.isShowing()) {
                        showBrandQueryTypeWindow();
                    } else {
                        dismissBrandPop();
                    }
                    break;
                case R.id.layout_price:
                    changeFilterLayoutState(layoutPrice);
                    if (mPriceTypeWindow == null || !mPriceTypeWindow.isShowing()) {
                        showPriceQueryTypeWindow();
                    } else {
                        dismissPricePop();
                    }
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions map straight to adapter items, so the tapped item's goods_id is passed to
        // the detail screen.
        SearchGoods goods = (SearchGoods) mAdapter.getItem(position);

        Intent intent = new Intent(CouponResultActivity.this, ProductDetailActivity.class);
        intent.putExtra("goods_id", goods.getGoods_id());
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Shows the button once the first visible position is above 1; for example position 2
        // shows it and 0 or 1 hides it.
        if (firstVisibleItem > 1) {
            mBack2Top.setVisibility(View.VISIBLE);
        } else {
            mBack2Top.setVisibility(View.GONE);
        }
    }

    private void changeFilterLayoutState(ViewGroup view) {
        // Tabs are matched by identity; in the chosen tab text children turn colorTextLevelTwo and
        // every other child is shown, in the rest text turns colorTextLevelFour and other children
        // are hidden.
        for (int i = 0; i < mViews.size(); i++) {
            ViewGroup v = (ViewGroup) mViews.get(i);
            if (v == view) {
                for (int j = 0; j < v.getChildCount(); j++) {
                    if (v.getChildAt(j) instanceof TextView) {
                        ((TextView) v.getChildAt(j)).setTextColor(getResources().getColor(R.color.colorTextLevelTwo));
                    } else {
                        v.getChildAt(j).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                for (int j = 0; j < v.getChildCount(); j++) {
                    if (v.getChildAt(j) instanceof TextView) {
                        ((TextView) v.getChildAt(j)).setTextColor(getResources().getColor(R.color.colorTextLevelFour));
                    } else {
                        v.getChildAt(j).setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    private void showPriceQueryTypeWindow() {
        // The other two popups are closed first, so at most one filter popup shows at a time.
        dismissProductPop();
        dismissBrandPop();
        // The window, its three-column grid and the adapter are created only on the first call and
        // reused afterwards.
        if (mPriceTypeWindow == null) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            View contentView = mInflater.inflate(R.layout.layout_query_type_pop, null);
            mPriceTypeWindow = new CatListPopup(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mPriceTypeWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPriceTypeWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPriceTypeWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_alpha));
            GridView gridView = (GridView) contentView.findViewById(R.id.lv_query_type);
            // Starts empty; buckets are loaded from mAggs below on each show.
            mPriceTypeAdapter = new PriceRangeFilterAdapter(new ArrayList<>(), this);
            gridView.setNumColumns(3);
            gridView.setAdapter(mPriceTypeAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // initSearchType must run before the new selection is set, because it clears
                    // the selection of all three adapters, this one included.
                    initSearchType();
                    mPriceTypeAdapter.setSelectedPosition(position);
                    mPriceTypeAdapter.notifyDataSetChanged();

                    // Both bounds come from the tapped bucket; category and brand were just
                    // cleared, so only price narrows the new search.
                    mBody.start_price = mPriceTypeAdapter.getPriceRange(position).start_price;
                    mBody.end_price = mPriceTypeAdapter.getPriceRange(position).end_price;
                    mBody.setPageNo(1);
                    mCurrentPageNo = 1;
                    // 重置默认排序
                    initOrderState();
                    startSearch();
                    dismissPricePop();
                }
            });
            // Touches that reach the popup's content view close it; returning false leaves the
            // event unconsumed.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismissPricePop();
                    return false;
                }
            });
        }

        // Buckets are reloaded from mAggs on every show; with no aggregations yet the adapter
        // keeps what it had, which is empty on first show.
        if(mAggs != null && mAggs.pricerange!=null){
            mPriceTypeAdapter.setPriceRanges(mAggs.pricerange.buckets);
        }
        mPriceTypeAdapter.notifyDataSetChanged();

        // Elsewhere the popup drops down under line; on API 24 it is placed at x 0 and at y equal
        // to line's screen top plus its height, e.g. a line at y 300 with height 2 puts the popup
        // top at 302.
        if (Build.VERSION.SDK_INT != 24) {
            mPriceTypeWindow.showAsDropDown(line);
        } else {
            //7.0 对PopupWindow做了兼容
            int[] location = new int[2];
            line.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            mPriceTypeWindow.showAtLocation(line, Gravity.NO_GRAVITY, 0, y + line.getHeight());
        }
        mPriceTypeWindow.update();
    }

    /**
     * Does nothing when the popup is unbuilt or already hidden, so startSearch can call all three
     * dismiss methods at any time.
     */
    private void dismissPricePop() {
        if (mPriceTypeWindow != null && mPriceTypeWindow.isShowing()) {
            mPriceTypeWindow.dismiss();
        }
    }

    private void showProductQueryTypeWindow() {
        // Built, placed and dismissed the same way as the price popup, but its adapter holds
        // category buckets and a tap sets cat_id.
        dismissPricePop();
        dismissBrandPop();
        if (mProductTypeWindow == null) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            View contentView = mInflater.inflate(R.layout.layout_query_type_pop, null);
            mProductTypeWindow = new CatListPopup(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mProductTypeWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mProductTypeWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mProductTypeWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_alpha));
            GridView gridView = (GridView) contentView.findViewById(R.id.lv_query_type);
            mProductTypeAdapter = new CategoryFilterAdapter(new ArrayList<>(), this);
            gridView.setNumColumns(3);
            gridView.setAdapter(mProductTypeAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 重置筛选的所有
                    initSearchType();
                    mProductTypeAdapter.setSelectedPosition(position);
                    mProductTypeAdapter.notifyDataSetChanged();
                    // The bucket key is sent as its string form.
                    mBody.cat_id = String.valueOf(mProductTypeAdapter.getCategory(position).key);
                    mBody.setPageNo(1);
                    mCurrentPageNo = 1;
                    // 重置默认排序
                    initOrderState();
                    startSearch();
                    dismissProductPop();
                }
            });
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismissProductPop();
                    return false;
                }
            });
        }

        // Category buckets are reloaded on each show, as in the price popup.
        if (mAggs != null && mAggs.category != null) {
            mProductTypeAdapter.setCategories(mAggs.category.buckets);
        }
        mProductTypeAdapter.notifyDataSetChanged();

        if (Build.VERSION.SDK_INT != 24) {
            mProductTypeWindow.showAsDropDown(line);
        } else {
            //7.0 对PopupWindow做了兼容
            int[] location = new int[2];
            line.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            mProductTypeWindow.showAtLocation(line, Gravity.NO_GRAVITY, 0, y + line.getHeight());
        }
        mProductTypeWindow.update();
    }

    private void dismissProductPop() {
        if (mProductTypeWindow != null && mProductTypeWindow.isShowing()) {
            mProductTypeWindow.dismiss();
        }
    }

    private void showBrandQueryTypeWindow() {
        // Same as the category popup except that buckets come from mAggs.brand and a tap sets
        // brand_id.
        dismissPricePop();
        dismissProductPop();
        if (mBrandTypeWindow == null) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            View contentView = mInflater.inflate(R.layout.layout_query_type_pop, null);
            mBrandTypeWindow = new CatListPopup(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mBrandTypeWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mBrandTypeWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mBrandTypeWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_alpha));
            GridView gridView = (GridView) contentView.findViewById(R.id.lv_query_type);
            mBrandTypeAdapter = new BrandFilterAdapter(new ArrayList<>(), this);
            gridView.setNumColumns(3);
            gridView.setAdapter(mBrandTypeAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 重置筛选的所有
                    initSearchType();
                    mBrandTypeAdapter.setSelectedPosition(position);
                    mBrandTypeAdapter.notifyDataSetChanged();
                    // Only brand_id is left set after the reset above, so brand alone narrows the
                    // search.
                    mBody.brand_id = String.valueOf(mBrandTypeAdapter.getBrand(position).key);
                    mBody.setPageNo(1);
                    mCurrentPageNo = 1;
                    // 重置默认排序
                    initOrderState();
                    startSearch();
                    dismissBrandPop();
                }
            });
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismissBrandPop();
                    return false;
                }
            });
        }

        if(mAggs!=null && mAggs.brand != null){
            mBrandTypeAdapter.setBrands(mAggs.brand.buckets);
        }
        mBrandTypeAdapter.notifyDataSetChanged();

        if (Build.VERSION.SDK_INT != 24) {
            mBrandTypeWindow.showAsDropDown(line);
        } else {
            //7.0 对PopupWindow做了兼容
            int[] location = new int[2];
            line.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            mBrandTypeWindow.showAtLocation(line, Gravity.NO_GRAVITY, 0, y + line.getHeight());
        }
        mBrandTypeWindow.update();
    }

    /**
     * Same no-op rule as the other dismiss methods when the popup is unbuilt or hidden.
     */
    private void dismissBrandPop() {
        if (mBrandTypeWindow != null && mBrandTypeWindow.isShowing()) {
            mBrandTypeWindow.dismiss();
        }
    }
}
