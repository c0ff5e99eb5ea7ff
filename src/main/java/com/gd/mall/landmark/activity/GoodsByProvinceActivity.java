/*
 * Shows a paged, searchable list of goods for the province id passed in the intent, and closes at
 * once if that id is missing or not an integer. Requests are sent through ApiUtils, and results
 * come back as EventBus events handled on the main thread, so the request side and the response
 * side share mBody, the page counters and hasMore. Pull-down, a text change and the keyboard
 * search action all rebuild the body for page 1 before sending. Pull-up only changes the page
 * number. A region list for the same screen is loaded once and kept in a static field for later
 * openings.
 */
package com.gd.mall.landmark.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.GoodsByProvinceEvent;
import com.gd.mall.bean.GoodsByProvinceInfo;
import com.gd.mall.bean.GoodsByProvinceRequestBody;
import com.gd.mall.bean.IndexAreaPageResultBoby;
import com.gd.mall.bean.LandRegionsEvent;
import com.gd.mall.bean.LandRegionsInfo;
import com.gd.mall.landmark.adapter.GoodsByProvinceAdapter;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有省商品列表
 */
public class GoodsByProvinceActivity extends BasicActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * onCreate uses these views right after super.onCreate, so it relies on ButterKnife having
     * bound them by then.
     */
    @BindView(R.id.search_layout_with_type_select)
    protected RelativeLayout mSearchLayout;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.back2top)
    public ImageView mBack2Top;
    @BindView(R.id.empty)
    public TextView mEmpty;
    @BindView(R.id.searchview)
    public EditText mSearchView;
    @BindView(R.id.listview)
    public PullToRefreshListView mListView;
    private GoodsByProvinceAdapter mAdapter;
    private IndexAreaPageResultBoby.AdvDetail advDetail;
    private List<GoodsByProvinceInfo> mDatas;
    /**
     * Next page to ask for. It is reset to 1 for a fresh search and raised by one after each
     * response whose hasNext is true.
     */
    private int mCurrentPageNo = 1;
    /**
     * Page number actually sent in the last request. onEvent reads it to choose between appending
     * and replacing the list.
     */
    private int mRequestPageNo = 1;
    /**
     * Copied from the last response's hasNext. While false, a pull-up sends no request.
     */
    private boolean hasMore = true;
    /**
     * One body object is reused and changed in place for every request, so fields not reset keep
     * their last values.
     */
    private GoodsByProvinceRequestBody mBody = new GoodsByProvinceRequestBody();
    /**
     * Null until the user types. Clearing the field stores an empty key without searching, and the
     * next pull-down sends it as the keyword.
     */
    private String mCurrentKey;
    private String provinceId;


    /**
     * Static, so a region list loaded by one instance is reused by every later instance in the
     * same process.
     */
    private static List<LandRegionsInfo> landRegionsInfoList;
    private List<LandRegionsInfo.Region> regionList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_province_goods_list;
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Intent intent = this.getIntent();
        advDetail = (IndexAreaPageResultBoby.AdvDetail) getIntent().getSerializableExtra("AdvDetail");
        provinceId = intent.getStringExtra("provinceId");
        // constructDefaultSearchBody parses provinceId with Integer.parseInt, so a value such as
        // "abc" ends the screen here instead of throwing later.
        if (TextUtils.isEmpty(provinceId)) {
            finish();
            return;
        }
        try {
            Integer.parseInt(provinceId);
        } catch (Exception e) {
            finish();
            return;
        }

        // The "hide" extra defaults to false, which shows the search bar and hides the plain
        // title.
        if (intent.getBooleanExtra("hide", false)) {
            mSearchLayout.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mSearchLayout.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.GONE);

        }

        if (intent.hasExtra("title")) {
            mTitle.setText(intent.getStringExtra("title"));
        }
        mAdapter = new GoodsByProvinceAdapter(GoodsByProvinceActivity.this);
        // mDatas is still null here, so the empty view is shown until the first response arrives.
        mAdapter.setDatas(mDatas);
        mListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
        mListView.getLoadingLayoutProxy().setReleaseLabel("放开加载更多");
        mListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
        // BOTH enables pull-down to reload page 1 and pull-up to fetch the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The current keyword is kept, so pull-down reloads page 1 of the same search.
                mCurrentPageNo = 1;
                constructDefaultSearchBody();
                startSearch();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (hasMore) {
                    // Only the page number changes, so the keyword and region from the last full
                    // rebuild still apply. Setting mRequestPageNo above 1 makes onEvent append.
                    mBody.setPageNo(mCurrentPageNo);
                    mRequestPageNo = mCurrentPageNo;
                    startSearch();
                } else {
                    if (mListView != null) {
                        // No request is sent in this branch, so no event will close the refresh
                        // indicator. The delayed runnable closes it instead.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        }, 300);
                        Toast.makeText(GoodsByProvinceActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        if (mDatas == null || mDatas.size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }
        mSearchView.setHint("请输入商品");
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is consumed. Other actions return false so
                // default handling continues.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit that leaves non-empty text starts a new page-1 search, so typing "ab"
                // sends two requests.
                String key = mSearchView.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    mCurrentPageNo = 1;
                    mCurrentKey = key;
                    constructDefaultSearchBody();
                    startSearch();
                } else {
                    mCurrentKey = key;
                }
            }
        });


        // On the first opening the regions are requested, and the LandRegionsEvent subscriber runs
        // the lookup when they arrive. Later openings look up the cached list directly.
        if (landRegionsInfoList == null) {
            requestLandRegions();
        } else {
            getRegionInfoByProvinceID();
        }

        // The initial load asks for page 1 with no keyword.
        constructDefaultSearchBody();
        startSearch();
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * Hides the soft keyboard, then reruns the search from page 1. Empty or blank input sends
     * nothing.
     */
    private void doSearchKeyPress() {
        // 自动收回软键盘
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(GoodsByProvinceActivity.this.getCurrentFocus()
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        String key = mSearchView.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            mCurrentPageNo = 1;
            mCurrentKey = key;
            constructDefaultSearchBody();
            startSearch();
        }
    }

    private void constructDefaultSearchBody() {
        // The page number and the search key change between requests; the page size of 10 and the
        // region stay fixed for this screen.
        mBody.setPageNo(mCurrentPageNo);
        mRequestPageNo = mCurrentPageNo;
        mBody.setPageSize(10);
        mBody.setRegionId(Integer.parseInt(provinceId));
        mBody.setKeyword(mCurrentKey);
    }

    /**
     * The result is handled by the GoodsByProvinceEvent subscriber below.
     */
    private void startSearch() {
        ApiUtils.getInstance().requestGoodsByProvince(mBody);
    }


    //请求地域数据
    private void requestLandRegions() {
        ApiUtils.getInstance().requestLandRegions();

    }

    /**
     * Closes the refresh indicator before checking the result, so a pull gesture ends even when
     * the result is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsByProvinceEvent event) {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        if (event.getResult() != null) {
            List<GoodsByProvinceInfo> items = event.getResult().list;
            if (items != null) {

                // mRequestPageNo holds the page number last sent, so a value above 1 means this
                // result is a follow-up page and is appended. For
                // example, page 1 arrives with hasNext true, the counter becomes 2, and the next
                // pull-up requests page 2.
                if (mRequestPageNo > 1) {//上拉加载
                    mDatas.addAll(items);
                } else {
                    // A page-1 result replaces the list object itself, so the adapter must be
                    // handed the new reference.
                    mCurrentPageNo = 1;
                    mDatas = items;
                    mAdapter.setDatas(mDatas);
                }

                mAdapter.notifyDataSetChanged();
                // When hasNext is false the counter stays put, and the next pull-up shows the
                // no-more toast instead of requesting.
                hasMore = event.getResult().hasNext;
                if (hasMore) {
                    mCurrentPageNo++;
                }

                // The empty view reflects the list after merging, so an empty page-1 result hides
                // the list.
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


    //地域数据返回

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LandRegionsEvent event) {
        // A null result leaves the static cache null, so the next opening requests the regions
        // again.
        List<LandRegionsInfo> items = event.getResult();
        if (items != null) {
            landRegionsInfoList = items;
            getRegionInfoByProvinceID();
        }
    }

    private void getRegionInfoByProvinceID() {
        if (landRegionsInfoList != null) {
            for (LandRegionsInfo bean : landRegionsInfoList) {
                // Matches on advDetail.description parsed as an integer, not on provinceId. The
                // loop does not stop, so the last matching entry wins.
                if (bean.id == Integer.parseInt(advDetail.description)) {
                    regionList = bean.regions;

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
                // Jumps straight to the first row without scrolling.
                mListView.getRefreshableView().setSelection(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, which also runs when onCreate finishes early
        // on a bad id.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list counts its header as position 0, so list position 1 maps to
        // adapter item 0.
        GoodsByProvinceInfo item = (GoodsByProvinceInfo) mAdapter.getItem(position - 1);
        Intent detailIntent = new Intent(this, ProductDetailActivity.class);
        detailIntent.putExtra("goods_id", item.goods_id);
        startActivity(detailIntent);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The back-to-top button appears once the first visible index, which includes the header
        // row, passes 1.
        if (firstVisibleItem > 1) {
            mBack2Top.setVisibility(View.VISIBLE);
        } else {
            mBack2Top.setVisibility(View.GONE);
        }
    }
}
