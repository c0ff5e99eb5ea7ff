/*
 * Shows a goods or store search screen whose results arrive through EventBus and page in ten at a
 * time on pull-up. Typed text, tapped history entries, an intent keyword or category, or a sort
 * tap all build a fresh page-1 request in the shared mBody, reset mCurrentPageNo and call
 * startSearch. The two onEvent handlers then replace or append the list, store hasMore and advance
 * the page counter. Keywords of goods searches are kept most-recent-first as a JSON string list in
 * preferences. The activity registers with EventBus in onCreate, before any request, and
 * unregisters in onDestroy.
 */
package com.gd.mall.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.SearchGoods;
import com.gd.mall.bean.SearchRequestBody;
import com.gd.mall.bean.SearchResult;
import com.gd.mall.bean.SearchResultBody;
import com.gd.mall.bean.SettledStore;
import com.gd.mall.bean.SettledStoreResult;
import com.gd.mall.bean.SettledStoreResultBody;
import com.gd.mall.bean.Store;
import com.gd.mall.event.SearchEvent;
import com.gd.mall.event.SettledStoreResultEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.selfSupport.SelfSupportSearchActivity;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.store.adapter.StoreAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.KeyboardUtils;
import com.gd.mall.utils.UiUtils;
import com.gd.mall.utils.JsonUtils;
import com.gd.mall.utils.SettingsPreferences;
import com.gd.mall.view.MultiLineRadioGroup;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own scroll and item-click listener, so the back-to-top button and item navigation
 * are handled in onScroll and onItemClick below.
 */
public class SearchResultActivity extends BasicActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /* 搜索方式  商品 或 店铺  */
    private int searchType = SEARCH_GOODS;
    /**
     * Mode codes stored in searchType; only SEARCH_GOODS is tested directly, so any other value
     * takes the store branches.
     */
    private static int SEARCH_GOODS = 0;
    private static int SEARCH_STORES = 1;

    /**
     * Preference key for the history list, written by saveSearchHistory as one JSON array of
     * strings.
     */
    private static final String SHARE_PREFERENCE_KEY_SEARCH_HISTORY = "search_histroy";

    @BindView(R.id.listview)
    public PullToRefreshListView mListView;
    @BindView(R.id.searchview)
    public EditText mSearchView;
    @BindView(R.id.empty)
    public TextView mEmpty;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.img_clear_edt)
    public ImageView mImageViewClear;
    @BindView(R.id.back2top)
    public ImageView mBack2Top;
    @BindView(R.id.order_default)
    public TextView mOrderDefault;
    @BindView(R.id.order_sale)
    public TextView mOrderSale;
    @BindView(R.id.order_price)
    public TextView mOrderPrice;
    @BindView(R.id.orderClassify)
    public LinearLayout orderClassify;

    @BindView(R.id.ll_search_histroy)
    LinearLayout mLlSearchHistory;
    @BindView(R.id.search_history_flow_layout)
    MultiLineRadioGroup mHistoryContentFlowLayout;
    @BindView(R.id.img_delete_search_history)
    ImageView mImgDeleteSearchHistory;
    @BindView(R.id.btn_search)
    TextView mTvSearch;

    /**
     * Keywords ordered most recent first with no duplicates, since addSearchHistory removes an
     * existing entry before inserting at index 0.
     */
    private List<String> mSearchHistoryList;
    /**
     * Category id from the "cat_id" extra; when non-empty it is copied into mBody, starts an
     * automatic search, and makes showEmptyView show the empty message instead of the history
     * panel.
     */
    private String mCatId;

    /**
     * Trimmed content of the search box, rewritten on every edit; used as goods keywords and as
     * the store name in store requests.
     */
    private String mCurrentKey;
    /**
     * Page to request next; new searches reset it to 1 and the result handlers add one only when
     * more pages exist. Example: a search sends page 1, the reply says more, so it becomes 2 and
     * the next pull-up asks for page 2.
     */
    private int mCurrentPageNo = 1;
    /**
     * Taken from the last reply of either kind; pull-up sends a request only while it is true.
     */
    private boolean hasMore = true;
    /**
     * One request body reused for every goods request, so fields not rewritten keep their last
     * value, for example keywords when the box is empty.
     */
    private SearchRequestBody mBody = new SearchRequestBody();
    /**
     * Null until the first goods reply; page 1 replaces it and later pages append to it.
     */
    private ArrayList<SearchGoods> mDataList;

    /**
     * Store counterpart of mDataList, filled the same way by the store result handler.
     */
    private ArrayList<Store> mStoreDataList;

    /**
     * Set when a keyword is added so showEmptyView rebuilds the history chips only after a change
     * rather than on every empty state.
     */
    private boolean mSearchHistoryStatusChanged = false;
    private SearchResultAdapter mAdapter;
    private StoreAdapter mStoreAdapter;
    /**
     * Filled in initViewState in the order normal, descending, ascending and shared by the sales
     * and price sort states.
     */
    private ArrayList<Drawable> viewStateDrawable = new ArrayList<>();
    private SelfSupportSearchActivity.SortState mOrderDefaultState;
    private SelfSupportSearchActivity.SortState mOrderSaleState;
    private SelfSupportSearchActivity.SortState mOrderPriceState;
    @BindView(R.id.search_layout_with_type_select)
    protected RelativeLayout mSearchLayout;
    @BindView(R.id.tv_search_type)
    protected TextView typeTv;

    /**
     * Left empty; all setup runs in onCreate.
     */
    @Override
    public void initAllMembersView(Bundle savedInstanceState) {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Bound views are used right after this call, so they must already be bound when it
        // returns.
        super.onCreate(savedInstanceState);
        // Registered before any request is sent so that replies delivered on the main thread reach
        // the onEvent methods.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mCatId = intent.getStringExtra("cat_id");
        if (intent.hasExtra("title")) {
            mTitle.setText(intent.getStringExtra("title"));
        }
        // With the "hide" extra set, only the title is shown; otherwise the search bar appears and
        // the keyboard opens after a 100 ms delay.
        if (intent.getBooleanExtra("hide", false)) {
            mSearchLayout.setVisibility(View.GONE);
            mTvSearch.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mSearchLayout.setVisibility(View.VISIBLE);
            mTvSearch.setVisibility(View.VISIBLE);
            mSearchView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after the activity is gone, so it returns without
                    // touching the keyboard in that case.
                    if (isDestroyed()) {
                        return;
                    }
                    KeyboardUtils.showKeyboard(mSearchView);
                }
            }, 100);
            mTitle.setVisibility(View.GONE);
        }
        mAdapter = new SearchResultAdapter(this);
        // mDataList is still null here; the adapter receives the real list when the first page-1
        // goods reply arrives.
        mAdapter.setItems(mDataList);
        // Only pull-up loading is used (see setDefaultOrder), so these labels describe loading
        // more rather than refreshing.
        mListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
        mListView.getLoadingLayoutProxy().setReleaseLabel("放开加载更多");
        mListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                if (hasMore) {
                    // mCurrentPageNo was already advanced by the last reply, so this requests the
                    // following page.
                    mBody.setPageNo(mCurrentPageNo);
                    startSearch();
                } else {
                    if (mListView != null) {
                        // Without a request no reply will arrive to end the loading state, so it
                        // is ended here after 300 ms.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        }, 300);
                        Toast.makeText(SearchResultActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        // On creation the list is empty, so this shows the history panel or the empty message.
        if (mDataList != null && !mDataList.isEmpty()) {
            mListView.setVisibility(View.VISIBLE);
            showEmptyView(false);
        } else {
            mListView.setVisibility(View.GONE);
            showEmptyView(true);
        }
        mSearchView.setHint("请输入商品");
        // The keyboard's search action runs the same path as the search button.
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        doSearchKeyPress();
                        return true;
                    default:
                        return false;
                }
            }
        });
        mSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mCurrentKey in step with the box; clearing it hides the results without
                // sending a request.
                String text = mSearchView.getText().toString().trim();
                mCurrentKey = text;
                if (TextUtils.isEmpty(text)) {
                    mListView.setVisibility(View.GONE);
                    showEmptyView(true);
                }
            }
        });
        initSearchHistory();
        initViewState();
        // 带关键字或分类进入时直接搜索
        if (intent.hasExtra("key") || !TextUtils.isEmpty(mCatId)) {
            mCurrentKey = intent.getStringExtra("key");
            mCurrentPageNo = 1;
            constructDefaultSearchBody();
            startSearch();
        }
    }


    /**
     * 初始化搜索历史
     */

    private void initSearchHistory() {

        // An empty string means no saved history; a parse failure is swallowed, so both cases end
        // with an empty list below.
        String str = SettingsPreferences.getInstance(this).getString(SHARE_PREFERENCE_KEY_SEARCH_HISTORY, "");
        try {
            if (!TextUtils.isEmpty(str)) {
                mSearchHistoryList = JsonUtils.fromJson2(str, new TypeToken<ArrayList<String>>() {
                }.getType());
            }
        } catch (Exception e) {
        }

        if (mSearchHistoryList == null) {
            mSearchHistoryList = new ArrayList<String>();
        }

        showSearchHistory(mSearchHistoryList);
    }

    /**
     * 添加搜索历史
     *
     * @param key 搜索关键词
     */

    private void addSearchHistory(String key) {
        // Empty keys are ignored. A repeated key moves to the front: ["a","b"] plus "b" gives
        // ["b","a"]. No length limit is applied here.
        if (!TextUtils.isEmpty(key)) {
            if (mSearchHistoryList.contains(key)) {
                mSearchHistoryList.remove(key);
            }
            mSearchHistoryList.add(0, key);

            mSearchHistoryStatusChanged = true;
            saveSearchHistory();
        }
    }

    /**
     * 保存SharePreferences
     */

    private void saveSearchHistory() {
        // The whole list is serialized and written on every change.
        String str = JsonUtils.toJson2(mSearchHistoryList);
        SettingsPreferences.getInstance(getApplicationContext()).putString(
                SHARE_PREFERENCE_KEY_SEARCH_HISTORY, str);
    }

    /**
     * 显示搜索历史记录
     *
     * @param history 历史数据
     */

    private void showSearchHistory(List<String> history) {
        // Clears the checked state and all chips before adding the list again, so repeated calls
        // do not stack entries.
        mHistoryContentFlowLayout.clearChecked();
        mHistoryContentFlowLayout.removeAllItems();

        mHistoryContentFlowLayout.removeAllViews();
        mHistoryContentFlowLayout.setChoiceMode(true);
        mHistoryContentFlowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mHistoryContentFlowLayout.addItems(history);
        mHistoryContentFlowLayout.setOnCheckChangedListener(new MultiLineRadioGroup.OnCheckChangedListener() {

            @Override
            public void onCheckChanged(MultiLineRadioGroup group, int position, boolean isChecked) {
                // The checked position indexes the list passed in, which is the list the chips
                // were built from.
                String key = history.get(position);
                // A tapped entry starts a new page-1 search before its text is placed in the box
                // with the cursor at the end.
                mCurrentPageNo = 1;
                mCurrentKey = key;
                constructDefaultSearchBody();
                startSearch();
                mSearchView.setText(key);
                if (key != null && key.length() > 0) {
                    mSearchView.setSelection(key.length());
                }
                KeyboardUtils.hideKeyboard(mSearchView);
            }
        });

    }

    /**
     * 显示空布局
     *
     * @param isShow
     */

    private void showEmptyView(boolean isShow) {
        // Chooses between the history panel and the empty message: a goods search with an empty
        // box and no category shows history, any other empty result shows the message, and results
        // hide both.
        if (isShow) {//数据为空时
            if (searchType == SEARCH_GOODS) {

                if (TextUtils.isEmpty(mSearchView.getText()
                        .toString())
                        && TextUtils.isEmpty(mCatId)) {
                    mEmpty.setVisibility(View.GONE);
                    mLlSearchHistory.setVisibility(View.VISIBLE);
                    // Rebuilds the chips only when the history changed since they were last drawn,
                    // then clears the flag.
                    if (mSearchHistoryStatusChanged) {
                        mSearchHistoryStatusChanged = false;
                        showSearchHistory(mSearchHistoryList);
                    }
                } else {//有搜索关键字，查询数据为空
                    mEmpty.setVisibility(View.VISIBLE);
                    mLlSearchHistory.setVisibility(View.GONE);
                }
            } else {//搜索的是商店，数据为空时，显示下



                // Store mode never shows the history panel, even with an empty box.
                mEmpty.setVisibility(View.VISIBLE);
                mLlSearchHistory.setVisibility(View.GONE);
            }
        } else {//数据不为空
            mEmpty.setVisibility(View.GONE);
            mLlSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索类型点击事件，显示商品和店铺选择
     */
    private void showPopWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_layout, null);
        // The popup layout has three text views; two become the goods and store choices and the
        // third is hidden.
        TextView mShopAll = (TextView) contentView.findViewById(R.id.tv_shop_all);
        TextView mShopPersion = (TextView) contentView.findViewById(R.id.tv_shop_persion);
        TextView mShopCompany = (TextView) contentView.findViewById(R.id.tv_shop_company);
        mShopAll.setText("商品");
        mShopPersion.setText("店铺");
        mShopCompany.setVisibility(View.GONE);
        // Passing true for focusable lets the popup take focus and be dismissed by touches outside
        // it.
        final PopupWindow popupWindow = new PopupWindow(contentView, UiUtils.dpToPx(this, 200.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShopAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeTv.setText("商品");
                mSearchView.setHint("请输入商品");
                mEmpty.setText("暂无商品信息");
                // Switching back to goods reattaches the goods adapter and resets sorting to the
                // default order and page 1.
                mListView.setAdapter(mAdapter);
                searchType = SEARCH_GOODS;
                orderClassify.setVisibility(View.VISIBLE);
                mCurrentPageNo = 1;
                setDefaultOrder();
                String text = mSearchView.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    mCurrentPageNo = 1;
                    mCurrentKey = text;
                    constructDefaultSearchBody();
                    startSearch();
                } else if (mDataList != null && mDataList.size() != 0) {
                    startSearch();
                } else {
                    showEmptyView(true);
                }
                popupWindow.dismiss();
            }
        });
        mShopPersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeTv.setText("店铺");
                mSearchView.setHint("请输入店铺");
                mEmpty.setText("暂无店铺信息");
                // A new store adapter is built on each switch around the current store list, and
                // the sort bar is hidden because store requests carry no order.
                mStoreAdapter = new StoreAdapter(SearchResultActivity.this, mStoreDataList);
                mListView.setAdapter(mStoreAdapter);
                orderClassify.setVisibility(View.GONE);
                searchType = SEARCH_STORES;
                mCurrentPageNo = 1;
                String text = mSearchView.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    mCurrentPageNo = 1;
                    mCurrentKey = text;
                    constructDefaultSearchBody();
                    startSearch();
                } else {
                    showEmptyView(true);
                }
                popupWindow.dismiss();
            }
        });
        //PopupWindow获取焦点
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Any touch on the content dismisses the popup, but returning false still lets the touched
        // choice handle its click.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        popupWindow.showAsDropDown(typeTv);
    }

    private void initViewState() {
        // The three drawables are added in the order normal, descending, ascending.
        viewStateDrawable.add(getResources().getDrawable(R.drawable.viewstate_normal));
        viewStateDrawable.add(getResources().getDrawable(R.drawable.viewstate_desc));
        viewStateDrawable.add(getResources().getDrawable(R.drawable.viewstate_asc));

        // The default sort shows no arrow and starts in the ascending state; sales and price start
        // in the none state.
        mOrderDefaultState = new SelfSupportSearchActivity.SortState(null, mOrderDefault, SelfSupportSearchActivity.SortState.STATE_ASC);
        mOrderSaleState = new SelfSupportSearchActivity.SortState(viewStateDrawable, mOrderSale, SelfSupportSearchActivity.SortState.STATE_NONE);
        mOrderPriceState = new SelfSupportSearchActivity.SortState(viewStateDrawable, mOrderPrice, SelfSupportSearchActivity.SortState.STATE_NONE);

        // Puts the default order and page 1 into mBody before any search.
        setDefaultOrder();
    }

    private void doSearchKeyPress() {
        //回车键搜索
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard using the focused view's window token before searching.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String text = mSearchView.getText().toString().trim();
        // An empty box sends nothing and shows a prompt that fits the current mode.
        if (!TextUtils.isEmpty(text)) {
            mCurrentPageNo = 1;
            mCurrentKey = text;
            constructDefaultSearchBody();
            startSearch();
        } else {
            if (searchType == SEARCH_GOODS) showMessage("请输入商品名称进行搜索");
            else showMessage("请输入店铺名称进行搜索");
        }
    }

    private void constructDefaultSearchBody() {
        // An empty key leaves the previous keywords in the body.
        if (!TextUtils.isEmpty(mCurrentKey)) {
            mBody.setKeywords(mCurrentKey);
        }
        // Search type 0 with descending order is the default ordering; the sales and price sorts
        // use types 1 and 2.
        mBody.setOrder("desc");
        mBody.setPageNo(mCurrentPageNo);
        mBody.setPageSize(10);
        mBody.setSearch_type(0);
        if (!TextUtils.isEmpty(mCatId)) {
            mBody.setCat_id(mCatId);
        }
    }

    private void startSearch() {
        // Goods requests send mBody and record its keywords in history; store requests pass page,
        // page size 10, the key, 0, and a source tag instead of mBody.
        if (searchType == SEARCH_GOODS) {
            ApiUtils.getInstance().requestSearch(mBody);
            addSearchHistory(mBody.getKeywords());
        } else {
            // The FROM_HOME_SEARCH tag lets the store result handler ignore replies sent for other
            // screens.
            ApiUtils.getInstance().requestSettledStore(mCurrentPageNo, 10, mCurrentKey, 0, SettledStoreResultEvent.FROM_HOME_SEARCH);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.search_result_activity;
    }

    /**
     * Window features must be requested before the content view is set.
     */
    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent event) {
        // The refresh is ended first so the loading indicator stops even when the reply has no
        // result.
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        SearchResult result = event.getResult();
        if (result != null) {
            SearchResultBody body = result.getData();
            // mCurrentPageNo still holds the page that was requested, so page 1 replaces the list
            // and later pages append. Example: page 2 arrives, is appended, and the counter
            // becomes 3 if more remain.
            if (mCurrentPageNo > 1) {
                mDataList.addAll(body.getGoodsList());
            } else {
                mDataList = body.getGoodsList();
                mAdapter.setItems(mDataList);
            }
            mAdapter.notifyDataSetChanged();
            // A null result leaves the list, hasMore and the page counter as they were.
            hasMore = body.isHasMore();
            if (hasMore) {
                mCurrentPageNo++;
            }
            if (mDataList != null && mDataList.size() != 0) {
                mListView.setVisibility(View.VISIBLE);
                showEmptyView(false);
            } else {
                mListView.setVisibility(View.GONE);
                showEmptyView(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettledStoreResultEvent event) {
        // Store replies from other sources are dropped before any state changes.
        if (event.getEventFrom() != SettledStoreResultEvent.FROM_HOME_SEARCH) {
            return;
        }
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        SettledStoreResult result = event.getResult();
        if (result != null) {
            SettledStoreResultBody body = result.getData();
            // Uses the same page rule as the goods handler and shares mCurrentPageNo and hasMore
            // with it.
            if (mCurrentPageNo > 1) {
                mStoreDataList.addAll(body.getStoresList());
            } else {
                mStoreDataList = body.getStoresList();
                mStoreAdapter.setStores(mStoreDataList);
            }
            mStoreAdapter.notifyDataSetChanged();
            hasMore = body.isHasMore();
            if (hasMore) {
                mCurrentPageNo++;
            }
            if (mStoreDataList != null && mStoreDataList.size() != 0) {
                mListView.setVisibility(View.VISIBLE);
                showEmptyView(false);
            } else {
                mListView.setVisibility(View.GONE);
                showEmptyView(true);
            }
        }
    }

    /**
     * ButterKnife routes clicks from all listed views to this method.
     */
    @OnClick({R.id.back, R.id.img_clear_edt, R.id.order_default, R.id.order_sale, R.id.order_price, R.id.back2top, R.id.img_delete_search_history, R.id.btn_search, R.id.tv_search_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_search:
                doSearchKeyPress();
                break;
            case R.id.img_clear_edt:
                // Clearing the box also fires afterTextChanged, which hides the list.
                mSearchView.setText("");
                showEmptyView(true);
                break;
            case R.id.order_default:
                //默认排序
                clickOrderDefault();
                break;
            case R.id.order_sale:
                //销量排序
                clickOrderSale();
                break;
            case R.id.order_price:
                //价格排序
                clickOrderPrice();
                break;
            case R.id.back2top:
                // Scrolls the inner ListView, not the pull-to-refresh wrapper, to the top.
                mListView.getRefreshableView().setSelection(0);
                break;
            case R.id.img_delete_search_history:
                // Empties the list, removes the chips and saves the empty list in one step.
                mSearchHistoryList.clear();
                mHistoryContentFlowLayout.removeAllItems();
                saveSearchHistory();
                break;
            case R.id.tv_search_type:
                showPopWindow();
                break;
        }
    }

    /**
     * Updates the sort states and resets mBody to default order on page 1, but sends nothing;
     * callers decide whether to search.
     */
    private void setDefaultOrder() {

        //综合排序
        mOrderDefaultState.toggleState();

        mOrderSaleState.reset();
        mOrderPriceState.reset();

        if (!TextUtils.isEmpty(mCurrentKey)) {
            mBody.setKeywords(mCurrentKey);
        }
        mBody.setOrder("desc");
        mBody.setSearch_type(0);
        mCurrentPageNo = 1;
        mBody.setPageNo(mCurrentPageNo);
        if (!TextUtils.isEmpty(mCatId)) {
            mBody.setCat_id(mCatId);
        }
        // Allows only pull-up loading at the list end; pull-down refresh does nothing.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

    }

    private void clickOrderDefault() {
        //综合排序
        if (mDataList != null && mDataList.size() != 0) {
            setDefaultOrder();
            startSearch();
        } else {
            if (TextUtils.isEmpty(mCurrentKey) && TextUtils.isEmpty(mCatId)) {
                Toast.makeText(mContext, "请先输入搜索关键字", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void clickOrderPrice() {
        //价格排序
        if (mDataList != null && mDataList.size() != 0) {
            // After the toggle, descending or ascending sets the order; any other state leaves the
            // previous order in mBody.
            mOrderPriceState.toggleState();

            if (mOrderPriceState.getState() == SelfSupportSearchActivity.SortState.STATE_DESC) {
                mBody.setOrder("desc");
            } else if (mOrderPriceState.getState() == SelfSupportSearchActivity.SortState.STATE_ASC) {
                mBody.setOrder("asc");
            }
            // Type 2 sorts by price; the page is reset because a new order starts a new result
            // set.
            mBody.setSearch_type(2);
            mCurrentPageNo = 1;
            mBody.setPageNo(mCurrentPageNo);
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            startSearch();
            // The other two sort states are reset after the request so that only price shows an
            // active state.
            mOrderSaleState.reset();
            mOrderDefaultState.reset();
        } else {
            if (TextUtils.isEmpty(mCurrentKey) && TextUtils.isEmpty(mCatId)) {
                Toast.makeText(mContext, "请先输入搜索关键字", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void clickOrderSale() {
        //销量排序
        if (mDataList != null && mDataList.size() != 0) {
            mOrderSaleState.toggleState();
            if (mOrderSaleState.getState() == SelfSupportSearchActivity.SortState.STATE_DESC) {
                mBody.setOrder("desc");
            } else if (mOrderSaleState.getState() == SelfSupportSearchActivity.SortState.STATE_ASC) {
                mBody.setOrder("asc");
            }
            // Type 1 sorts by sales, with the same page reset and request as the price sort.
            mBody.setSearch_type(1);
            mCurrentPageNo = 1;
            mBody.setPageNo(mCurrentPageNo);
            mOrderDefaultState.reset();
            mOrderPriceState.reset();
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

            startSearch();
        } else {
            if (TextUtils.isEmpty(mCurrentKey) && TextUtils.isEmpty(mCatId)) {
                Toast.makeText(mContext, "请先输入搜索关键字", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown so no reply is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (searchType == SEARCH_GOODS) {
            // The list position is one ahead of the adapter index, so position 1 opens the first
            // item.
            SearchGoods goods = (SearchGoods) mAdapter.getItem(position - 1);
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("goods_id", goods.getGoods_id());
            startActivity(intent);
        } else {
            // In store mode the item comes from the store adapter and opens the store page by its
            // id.
            SettledStore store = (SettledStore) mStoreAdapter.getItem(position - 1);
            StoreMainActivity.startActivity(this, store.getStore_id());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The back-to-top button shows once the first visible row index is above 1 and hides near
        // the top.
        if (firstVisibleItem > 1) {
            mBack2Top.setVisibility(View.VISIBLE);
        } else {
            mBack2Top.setVisibility(View.GONE);
        }
    }
}
