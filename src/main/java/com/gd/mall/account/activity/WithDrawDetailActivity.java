/*
 * Lists withdrawal records for one score type, loading pages of 10 on pull-up. initAllMembersView
 * reads scoreType from the intent and sets the title. onCreate registers with EventBus, wires the
 * pull-up listener, creates the adapter with the score type, builds the request body and sends the
 * first request. mScoreType must be set before that body and adapter are built, since both read
 * it. Replies arrive as WithDrawDetailEvent on the main thread; page 1 replaces mDatas, later
 * pages append, and either the list or the empty text is shown.
 */
package com.gd.mall.account.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CommonDetailRequestBody;
import com.gd.mall.bean.WithdrawDetailResultBody;
import com.gd.mall.event.WithDrawDetailEvent;
import com.gd.mall.home.adapter.WithDrawDetailAdapter;
import com.gd.mall.utils.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithDrawDetailActivity extends BasicActivity
{
    @BindView(R.id.listview)
    public PullToRefreshListView mListView;
    
    @BindView(R.id.empty)
    public TextView mEmpty;

    @BindView(R.id.title)
    public TextView mTitle;
    
    private WithDrawDetailAdapter mAdapter;
    
    /**
     * Rows shown: null until the first reply, then the page-1 list itself, with later pages
     * appended to it.
     */
    List<WithdrawDetailResultBody.WithdrawDetail> mDatas;
    
    /**
     * Next page to request, advanced only after a full page arrives.
     */
    private int mCurrentPageNo = 1;
    
    /**
     * @fields hasMore:是否能继续加载更多数据
     */
    private boolean hasMore = true;
    
    /**
     * @fields mBody:搜索请求参数体
     */
    private CommonDetailRequestBody mBody = new CommonDetailRequestBody();

    /**
     * @fields mScoreType:积分类型（用来区分哪个积分）
     */
    private int mScoreType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Only pulling from the end is enabled, and the pull-down callback is left empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                if (hasMore)
                {
                    // The page is copied into the shared body just before each request, since the
                    // same body is reused for every call.
                    mBody.setPage(mCurrentPageNo);
                    startSearch();
                }
                else
                {
                    if (mListView != null)
                    {
                        // With nothing left to fetch, the spinner is stopped after 300 ms so the
                        // pull can show, and a toast says there is no more.
                        mListView.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mListView.onRefreshComplete();
                            }
                        }, 300);
                        Toast.makeText(WithDrawDetailActivity.this, "没有更多了",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        });
        mListView.setAdapter(mAdapter);
        // No reply has been handled yet, so mDatas is normally still null here and the empty text
        // shows until data arrives.
        if (mDatas == null || mDatas.size() == 0)
        {
            mListView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }
        mAdapter = new WithDrawDetailAdapter(this, mScoreType);
        mListView.setAdapter(mAdapter);
        constructDefaultSearchBody();
        startSearch();
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_withdraw_detail_list;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState)
    {
        // A missing extra defaults to 1. Only 1 gets the first title; any other value gets the
        // second.
        mScoreType = getIntent().getIntExtra("scoreType", 1);
        if (mScoreType == 1){
            mTitle.setText("奖金积分提现明細");
        } else {
            mTitle.setText("网店收益积分提现明細");
        }
    }

    @Override
    public void setWindowParams()
    {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void constructDefaultSearchBody()
    {
        mBody.setPage(mCurrentPageNo);
        mBody.setPageSize(10);
        // Score type 1 sends type "1" and score type 2 sends type "4". Any other score type leaves
        // the body's type as it was.
        if (mScoreType == 1){
            mBody.setType("1");
        } else if (mScoreType == 2){
            mBody.setType("4");
        }
    }

    /**
     * 根据搜索条件，进行查找
     */
    private void startSearch()
    {
        ApiUtils.getInstance().requestWithDrawDetail(mBody);
    }
    
    @OnClick({R.id.back})
    public void onClick(View view)
    {
        if (view.getId() == R.id.back)
        {
            finish();
        }
    }
    
    /**
     * 加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WithDrawDetailEvent event)
    {
        if (mListView != null)
        {
            mListView.onRefreshComplete();
        }
        // A null result changes nothing except the spinner stopped above.
        BaseResultNew data = event.getResult();
        if (data != null)
        {
            // Later pages append to the list taken from the page-1 reply; page 1 replaces mDatas
            // outright.
            if (mCurrentPageNo > 1)
            {
                mDatas.addAll(((WithdrawDetailResultBody) data.data).list);
            }
            else
            {
                mDatas = ((WithdrawDetailResultBody) data.data).list;
            }
            mAdapter.setData(mDatas);
            // A full page means more may exist. Example: 10 rows set hasMore and move to the next
            // page, while 7 rows stop paging. When the total is an exact multiple of 10, one more
            // request is sent and its short reply ends paging.
            hasMore = ((WithdrawDetailResultBody) data.data).list.size() >= 10;
            if (hasMore)
            {
                mCurrentPageNo++;
            }
            if (mDatas == null || mDatas.size() == 0)
            {
                mListView.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
