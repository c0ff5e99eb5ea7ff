/*
 * Searches basket community stores by keyword and by an optional province, city and region, and
 * shows the results a page at a time in a pull-to-refresh list. startSearch builds a
 * BasketStoreRequest from the input text, the chosen area and mCurrentPage, then sends it. Answers
 * come back as BasketStoreListEvent on the main thread through EventBus, and onEvent either drops
 * them as stale or merges them into mDataList and advances the page. Pull-down, the search button,
 * the keyboard search action and a new area choice all restart at page 1, and pull-up asks for the
 * next page while mHasMore holds. EventBus registration lasts from onCreate to onDestroy.
 */
package com.gd.mall.basket.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.gd.mall.R;
import com.gd.mall.account.activity.ChooseCityActivity;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.basket.api.BasketRequestSender;
import com.gd.mall.basket.bean.BasketStoreItem;
import com.gd.mall.basket.event.BasketStoreListEvent;
import com.gd.mall.basket.home.adapter.BasketSearchStoreListAdapter;
import com.gd.mall.basket.request.BasketStoreRequest;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.RegionInfo;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketStoreSearchActivity extends TitleBarBasicActivity implements BasketSearchStoreListAdapter.OnItemClickListener {

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.rv_items)
    YCPullToRefreshRecyclerView mRvItems;
    @BindView(R.id.et_input)
    EditText mEtInput;
    /**
     * Passed to the adapter at creation, and onEvent only clears and appends to this same instance
     * before notifying the adapter.
     */
    private List<BasketStoreItem> mDataList = new ArrayList<>();
    private BasketSearchStoreListAdapter mAdapter;
    /**
     * Page number the next startSearch sends; 1 replaces the list, and onEvent moves it up after a
     * successful page while more remain.
     */
    private int mCurrentPage = 1;
    /**
     * Last hasMore flag from the server; when it is false, pull-up only ends the animation and
     * shows a message.
     */
    private boolean mHasMore = true;
    /**
     * Requests counted as sent and not yet answered.
     */
    private int mPendingCount;
    /**
     * Number of upcoming responses to discard. For example, with two pages pending, a new search
     * sets this to 2 and the pending count to 3, so the first two events to arrive are dropped and
     * the third updates the list.
     */
    private int mStaleCount;
    /**
     * Area filter picked in ChooseCityActivity; a null level is left out of the request.
     */
    private RegionInfo mSelectProvince;
    private RegionInfo mSelectedCity;
    private RegionInfo mSelectedRegion;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View ContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_basket_store_search, null, false);
        // Binding happens before the first startSearch below, which reads mEtInput.
        ButterKnife.bind(this, view);
        setTitle("全国菜篮子社区店");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));
        mAdapter = new BasketSearchStoreListAdapter(BasketStoreSearchActivity.this, mDataList, this);
        RecyclerView refreshableView = mRvItems.getRefreshableView();
        refreshableView.setAdapter(mAdapter);
        refreshableView.setLayoutManager(new LinearLayoutManager(BasketStoreSearchActivity.this));

        // BOTH turns on pull-down, which calls onRefresh, and pull-up, which calls onLoadMore.
        mRvItems.setMode(YCPullToRefreshBase.Mode.BOTH);

        mRvItems.setOnRefreshListener(new YCPullToRefreshBase.RefreshListener() {
            @Override
            public void onRefresh(YCPullToRefreshBase refreshView) {
                // Restarting at page 1 also makes startSearch mark every in-flight request stale.
                mCurrentPage = 1;
                startWait();
                startSearch();
            }

            @Override
            public void onLoadMore(YCPullToRefreshBase refreshView) {
                if (mHasMore) {
                    startSearch();
                } else {
                    mRvItems.onRefreshComplete();
                    showMessage("没有更多了");
                }
            }
        });

        // Initial load: page 1 with the current input and no area filter.
        startSearch();
        return view;
    }

    @OnClick(R.id.tv_address)
    public void onClickMap(View v) {
        doChooseCity();
    }

    @OnClick(R.id.tv_search)
    public void onClickSearch(View view) {
        // Page 1 makes the response replace the list instead of being appended to it.
        mCurrentPage = 1;
        startSearch();
        startWait();
    }

    @OnEditorAction(R.id.et_input)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; returning false leaves other actions to
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mCurrentPage = 1;
            startSearch();
            startWait();
            return true;
        }
        return false;
    }

    public void startSearch() {
        String keyWord = mEtInput.getText().toString().trim();
        BasketStoreRequest request = new BasketStoreRequest();
        // Empty or whitespace-only input leaves keyword unset, so the results are not filtered by
        // text.
        if (!TextUtils.isEmpty(keyWord)) {
            request.keyword = keyWord;
        }
        request.pageNo = mCurrentPage;
        if (mSelectProvince != null)
            request.basketProvince =mSelectProvince.getLocalName();
        if (mSelectedCity != null)
            request.basketCity =mSelectedCity.getLocalName();

        if (mSelectedRegion != null)
            request.basketRegion =mSelectedRegion.getLocalName();

        // A page-1 search supersedes every request still in flight.
        if (mCurrentPage == 1) {
            mStaleCount = mPendingCount;
        }
        // The pending count grows only when ApiUtils reports a network, but the request is sent
        // either way.
        if (ApiUtils.isNetworkAvailable()) {
            mPendingCount++;
        }
        BasketRequestSender.getInstance().getStoreList(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketStoreListEvent event) {
        // The guard keeps an answer to an uncounted request from pushing the count below zero.
        if (mPendingCount > 0) {
            mPendingCount--;
        }
        // Stale answers are used up first and leave the list, page and indicators as the newer
        // search set them.
        if (mStaleCount > 0) {
            mStaleCount--;
            return;
        }
        // Every current response, failed or not, ends the wait indicator and the pull animation,
        // so the screen is not left busy.
        endWait();
        mRvItems.onRefreshComplete();
        mRvItems.setVisibility(View.VISIBLE);
        // A null result is shown as a network error, and mCurrentPage stays the same, so the next
        // pull-up asks for the same page again.
        if (event.getResult() == null) {
            showMessage("网络错误");
            return;
        }
        // Result code 1 is taken as success; any other code shows the server's description and
        // leaves the list unchanged.
        if (event.getResult().getResCode() == 1) {
            mHasMore = ((BaseListResult) event.getResult().getData()).hasMore;

            // Later pages append, while page 1 clears first so results for a new keyword or area
            // do not mix with old ones.
            if (mCurrentPage > 1) {
                mDataList.addAll(((BaseListResult) event.getResult().getData()).list);
            } else {
                mDataList.clear();
                mDataList.addAll(((BaseListResult) event.getResult().getData()).list);
            }
            // The empty view is switched only on page 1, so an empty later page leaves the list
            // showing.
            if (mCurrentPage == 1 && mDataList.isEmpty()) {
                mTvEmpty.setVisibility(View.VISIBLE);
                mRvItems.setVisibility(View.GONE);
            } else if (mCurrentPage == 1 && !mDataList.isEmpty()) {
                mTvEmpty.setVisibility(View.GONE);
                mRvItems.setVisibility(View.VISIBLE);
            }

            mAdapter.notifyDataSetChanged();

            // For example, after page 1 arrives with hasMore true, the next pull-up requests page
            // 2; with hasMore false, onLoadMore stops at its check.
            if (mHasMore)
                mCurrentPage++;
        } else {
            showMessage(event.getResult().getResDesc());
        }

    }

    @Override
    public void onItemClick(BasketStoreItem item) {
        BasketStoreHomeActivity.start(this, item);
    }

    /**
     * 选择地址
     */
    private void doChooseCity() {
        Intent intent = new Intent(mContext, ChooseCityActivity.class);
        intent.putExtra("have_all", true);
        intent.putExtra("from_basket", true);
        // onActivityResult reads any OK result that has data as an area choice, whatever its
        // request code.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick keeps the current area and results.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        mSelectProvince = (RegionInfo) data.getSerializableExtra("province");

        // A province whose parent region id is -1 clears the whole filter and restores the
        // placeholder label; otherwise city and region are read too, and the label shows the
        // region name.
        if (mSelectProvince.getpRegionId() == -1) {
            mSelectProvince = null;
            mSelectedCity = null;
            mSelectedRegion = null;
            mTvAddress.setText("选择区域>");
        } else {
            mSelectedCity = (RegionInfo) data.getSerializableExtra("city");
            mSelectedRegion = (RegionInfo) data.getSerializableExtra("region");
            mTvAddress.setText(mSelectedRegion.getLocalName() + ">");
        }

        // A new area restarts at page 1 without calling startWait.
        mCurrentPage = 1;
        startSearch();

        super.onActivityResult(requestCode, resultCode, data);
    }
}
