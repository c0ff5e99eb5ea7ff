/*
 * Loads withdrawal detail rows for one score type, page by page, into a pull-to-refresh list.
 * initViews sets up the list, fixes the request's page size and type, and loads page 1.
 * startSearch sends mBody with mCurrentPageNo, and the WithDrawDetailEvent answer replaces or
 * extends mDatas. mCurrentPageNo moves on only after a full page arrives, and hasMore decides
 * whether pull-up sends a request. The views are dropped in onDestroyView, while the bus
 * registration lasts until onDestroy.
 */
package com.gd.mall.account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CommonDetailRequestBody;
import com.gd.mall.bean.WithdrawDetailResultBody;
import com.gd.mall.event.WithDrawDetailEvent;
import com.gd.mall.home.adapter.WithDrawDetailAdapter;
import com.gd.mall.utils.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现明细页（积分明细里的一页）："scoreType" 1 为奖金积分（查询 type "1"），2 为网店收益积分
 * （type "4"）；分页加载，每页 10 条。
 */
public class WithDrawDetailFragment extends BaseFragment {

    private static final int PAGE_SIZE = 10;

    private PullToRefreshListView mListView;
    private TextView mEmpty;
    private WithDrawDetailAdapter mAdapter;
    private final List<WithdrawDetailResultBody.WithdrawDetail> mDatas = new ArrayList<>();
    /**
     * One request body is reused for every page; after initViews only its page number changes.
     */
    private final CommonDetailRequestBody mBody = new CommonDetailRequestBody();
    private int mScoreType;
    /**
     * Next page to request; page 1 also means the answer replaces the list.
     */
    private int mCurrentPageNo = 1;
    /**
     * Becomes false once a page comes back shorter than PAGE_SIZE.
     */
    private boolean hasMore = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so onEvent checks the views for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Missing arguments or a missing key fall back to score type 1.
        mScoreType = getArguments() == null ? 1 : getArguments().getInt("scoreType", 1);
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        mEmpty = (TextView) rootView.findViewById(R.id.empty);

        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refresh starts over from page 1, and the answer then clears the old rows.
                mCurrentPageNo = 1;
                startSearch();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (hasMore) {
                    // mCurrentPageNo already points at the next page, because the last full answer
                    // advanced it.
                    startSearch();
                } else {
                    // No request goes out, so close the footer after a moment.
                    mListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mListView != null) {
                                mListView.onRefreshComplete();
                            }
                        }
                    }, 300);
                    showMessage("没有更多了");
                }
            }
        });
        mAdapter = new WithDrawDetailAdapter(getContext(), mScoreType);
        mListView.setAdapter(mAdapter);
        // The adapter gets the same list instance; onEvent changes that list and hands it back
        // through setData.
        mAdapter.setData(mDatas);
        updateEmptyView();

        mBody.setPageSize(PAGE_SIZE);
        // Any other score type leaves the request type unset.
        if (mScoreType == 1) {
            mBody.setType("1");
        } else if (mScoreType == 2) {
            mBody.setType("4");
        }
        mCurrentPageNo = 1;
        startSearch();
    }

    private void startSearch() {
        mBody.setPage(mCurrentPageNo);
        ApiUtils.getInstance().requestWithDrawDetail(mBody);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WithDrawDetailEvent event) {
        // An answer that arrives after onDestroyView is dropped, leaving mDatas and the page
        // number as they were.
        if (mListView == null) {
            return;
        }
        mListView.onRefreshComplete();
        BaseResultNew<WithdrawDetailResultBody> result = event.getResult();
        // A null result or missing data keeps the current rows; a result without data also shows
        // its resDesc.
        if (result == null || result.getData() == null) {
            if (result != null) {
                showMessage(result.getResDesc());
            }
            return;
        }
        List<WithdrawDetailResultBody.WithdrawDetail> list = result.getData().list;
        if (mCurrentPageNo == 1) {
            mDatas.clear();
        }
        if (list != null) {
            mDatas.addAll(list);
        }
        mAdapter.setData(mDatas);
        // A full page means more may follow.
        hasMore = list != null && list.size() >= PAGE_SIZE;
        // For example, 10 rows on page 1 move mCurrentPageNo to 2, while 7 rows leave it at 1 and
        // stop pull-up.
        if (hasMore) {
            mCurrentPageNo++;
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        boolean empty = mDatas.isEmpty();
        mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        mEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later event sees mListView as null and returns early.
        mListView = null;
        mEmpty = null;
    }
}
