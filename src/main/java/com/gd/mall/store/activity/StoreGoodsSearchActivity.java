/*
 * Searches one store's goods by keyword and optional category, showing results in a paged pull-up
 * list. onCreate reads the store id, optional cat_id and keyword from the intent and registers on
 * EventBus. initView then wires the list, search box and scroll handling, and searches at once
 * when a keyword or category was supplied. startSearch sends a request tagged 12 through ApiUtils.
 * onEvent accepts only type-12 StoreGoodsListEvents, replacing mDatas on page 1 or appending on
 * later pages, and advances mCurrentPageNo while the reply says more exist. Views are injected
 * through Butter Knife annotations.
 */
package com.gd.mall.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.StoreGoodsData;
import com.gd.mall.bean.StoreGoodsResult;
import com.gd.mall.bean.StoreGoodsResultData;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.store.adapter.StoreSearchAdapter;
import com.gd.mall.store.event.StoreGoodsListEvent;
import com.gd.mall.utils.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺搜索界面
 */

public class StoreGoodsSearchActivity extends BasicActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener {


    @BindView(R.id.back2top)
    public ImageView mBack2Top;
    @BindView(R.id.searchview)
    public EditText mSearchView;
    @BindView(R.id.listview)
    public PullToRefreshListView mListView;
    @BindView(R.id.empty)
    public TextView mEmpty;

    /**
     * Keyword sent with every page request; a keyboard search replaces it and restarts at page 1.
     */
    private String mCurrentKey = "";//当前进行的搜索关键字
    private int mCurrentPageNo = 1;
    /**
     * Page size sent with each search request.
     */
    private int mPageCount = 20;
    /**
     * Copied from the reply's more-data flag; pull-up loads another page only while it is true.
     */
    private boolean hasMore = true;
    private StoreSearchAdapter mAdapter;
    private int storeId;
    /**
     * Null until the first reply arrives; page-1 replies replace it and later pages append to it.
     */
    private List<StoreGoodsData> mDatas;

    /**
     * -1 when no category extra was passed; the value is sent unchanged with each request.
     */
    private int catId; // 店铺商品的分类id

    @Override
    public int getContentViewId() {
        return R.layout.store_goods_search_activity;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * @param storeId
     */
    public static void startActivity(Activity context, int storeId) {
        Intent intent = new Intent();
        intent.setClass(context, StoreGoodsSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("store_id", storeId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     *
     * @param cat_id //分类id
     * @param storeId
     */
    public static void startActivity(Context context, String keyword, int cat_id, int storeId) {
        Intent intent = new Intent();
        intent.setClass(context, StoreGoodsSearchActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("store_id", storeId);
        bundle.putInt("cat_id", cat_id);
        if (!TextUtils.isEmpty(keyword)){
            bundle.putString("keyword", keyword.trim());
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle data = getIntent().getExtras();
        storeId = data.getInt("store_id", -1);
        //如果从分类界面跳转过来，则有分类id
        catId = data.getInt("cat_id",-1);
        // startActivity puts the keyword only when it is non-empty, so getString returns null when
        // it is absent.
        mCurrentKey = data.getString("keyword");
        initView();
    }

    /**
     * 设置当前activity的windows参数
     */
    @Override
    public void setWindowParams() {
        // 设置无标题
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void initView() {
        if (storeId == -1) {
            finish();
            Toast.makeText(mContext, "店铺信息获取异常，请重试", Toast.LENGTH_LONG).show();
        }
        mAdapter = new StoreSearchAdapter(this);
        // mDatas is still null here; the adapter gets the real list when the first page-1 reply
        // arrives.
        mAdapter.setItems(mDatas);

        mListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
        mListView.getLoadingLayoutProxy().setReleaseLabel("放开加载更多");
        mListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
        // Only pull-up does anything; the pull-down callback is empty.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Once hasMore is false, a pull only stops the refresh indicator.
                if(hasMore){
                    startSearch();
                }else{
                    mListView.onRefreshComplete();
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);

        // Nothing has been loaded yet on first open, so the empty view shows until results arrive.
        if (mDatas == null || mDatas.size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }

        mSearchView.setHint("搜索店铺内商品");
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false leaves any
                // other action to default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                doSearchKeyPress();
                return true;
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
            }
        });

        // When opened with a keyword or a category, the box is filled with the keyword and the
        // first page is requested; coming from a category alone sends a null keyword with the
        // cat_id.
        if (!TextUtils.isEmpty(mCurrentKey) || catId!=-1) {
            mSearchView.setText(mCurrentKey);
            startSearch();
        }
    }

    private void doSearchKeyPress() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // 搜索功能(在获取搜索结果成功后，刷新界面)
        String keyword = mSearchView.getText().toString().trim();
        // Empty input is ignored, so the previous results and page number stay as they were.
        if (!TextUtils.isEmpty(keyword)) {
            mCurrentPageNo = 1;
            mCurrentKey = keyword;
            startSearch();
        }
    }

    /**
     * 向接口发送具体的请求
     */
    private void startSearch() {
        // Type 12 tags the request so onEvent can tell its reply from the 21 to 23 replies used by
        // the goods list page.
        ApiUtils.getInstance().requestAllStoreGoodsList(mCurrentPageNo,mPageCount,storeId,catId,mCurrentKey,12);
        startWait();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreGoodsListEvent event) {

        if(event.getGoodsType() == 12 ){ // 店铺商品搜索
            endWait();
            if(mListView != null){
                mListView.onRefreshComplete();
            }
            StoreGoodsResult result = event.getResult();
            if (null != result) {
                //这里展示数据，显示下拉加载的列表
                StoreGoodsResultData data = result.getData();
                // mCurrentPageNo is still the page just requested: above 1 the items are appended,
                // otherwise the list is replaced and handed to the adapter.
                if(mCurrentPageNo > 1){
                    mDatas.addAll(data.getGoodsList());
                }else{
                    mDatas = data.getGoodsList();
                    mAdapter.setItems(mDatas);
                }
                mAdapter.notifyDataSetChanged();
                // The reply's flag decides whether pull-up stays enabled; for example, page 1 with
                // more data sets up page 2 for the next pull.
                hasMore = data.isHsasMore();
                if (hasMore) { // 判断是否还有数据可以刷新
                    mCurrentPageNo++; // 数据存在的话页码+1.
                    mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    // 没有更多数据时禁用刷新,避免用户再次拉动产生刷新
                    mListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                if (mDatas == null || mDatas.size() == 0) {
                    mListView.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    mEmpty.setVisibility(View.GONE);
                }
            }

        }
    }


    @OnClick({R.id.back, R.id.back2top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.back2top:
                // getRefreshableView returns the inner ListView, and selecting position 0 jumps to
                // the top.
                mListView.getRefreshableView().setSelection(0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list counts a leading header row in its positions, so one is subtracted to index the
        // adapter.
        StoreGoodsData suggestion = (StoreGoodsData) mAdapter.getItem(position-1);
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("goods_id", suggestion.getGoods_id());
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The back-to-top button appears once the first visible row is past index 1 and hides
        // again near the top.
        if(firstVisibleItem>1){
            mBack2Top.setVisibility(View.VISIBLE);
        }else{
            mBack2Top.setVisibility(View.GONE);
        }
    }
}
