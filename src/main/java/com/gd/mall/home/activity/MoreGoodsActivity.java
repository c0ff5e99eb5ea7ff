/*
 * Lists goods in a grid that pages forward, ten items per request. onCreate registers for
 * EventBus, requests page 1, and later pages load when the grid is pulled from its end. Each reply
 * arrives as a NotEnoughEvent on the main thread. onEvent either replaces or extends mDatas,
 * advances the page counter and switches between the grid and the empty view. Tapping an item
 * opens ProductDetailActivity with that item's goods_id.
 */
package com.gd.mall.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.NotEnoughEvent;
import com.gd.mall.bean.NotEnoughRequestBody;
import com.gd.mall.bean.NotEnoughResultBody;
import com.gd.mall.bean.SearchGoods;
import com.gd.mall.home.adapter.NotEnoughGoodsAdapter;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreGoodsActivity extends BasicActivity implements AdapterView.OnItemClickListener{

    private NotEnoughGoodsAdapter mAdapter;
    /**
     * This is the page the next request asks for. It starts at 1 and rises only after a reply
     * whose hasNext is true.
     */
    private int mCurrentPageNo = 1;
    private boolean hasMore = true;
    /**
     * One request body is reused for every page; only its page number changes between requests.
     */
    private NotEnoughRequestBody mBody = new NotEnoughRequestBody();
    /**
     * Stays null until the first reply; it is the same list given to the adapter, so grid
     * positions index it directly.
     */
    ArrayList<SearchGoods> mDatas;

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.listview)
    public PullToRefreshGridView mListView;

    @BindView(R.id.empty)
    public TextView mEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the first request so its reply event cannot be missed.
        EventBus.getDefault().register(this);

        mListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
        mListView.getLoadingLayoutProxy().setReleaseLabel("放开加载更多");
        mListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
        // Only pulling up at the end of the grid triggers loading, so the pull-down callback is
        // left empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Example: page 1 replies with hasNext true, so mCurrentPageNo becomes 2, and the
                // next pull sends pageNo 2.
                if (hasMore) {
                    mBody.setPageNo(mCurrentPageNo);
                    startSearch();
                } else {
                    if (mListView != null) {
                        // With nothing left to load, the pull indicator is closed 300 ms later and
                        // a "no more" toast is shown.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        }, 300);

                        Toast.makeText(MoreGoodsActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // mDatas has not been filled yet on first creation, so the empty view shows until the
        // first reply arrives.
        if (mDatas == null || mDatas.size() == 0) {
            mListView.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        }

        mAdapter = new NotEnoughGoodsAdapter(this);
        mListView.setAdapter(mAdapter);

        // The body is set to page 1, size 10, before the first request goes out.
        constructDefaultSearchBody();
        startSearch();
    }

    @Override
    public void setWindowParams() {
      supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

  @Override
    public int getContentViewId() {
        return R.layout.activity_moregoods_list;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    private void constructDefaultSearchBody() {
        mBody.setPageNo(mCurrentPageNo);
        mBody.setPageSize(10);
    }

    private void startSearch() {
        // The reply is handled in onEvent when a NotEnoughEvent is posted.
        ApiUtils.getInstance().requestNotEnoughShopping(mBody);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotEnoughEvent event) {
        // The pull indicator is closed on every reply, even one with no result.
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        NotEnoughResultBody res = event.getResult();
        if (res != null) {
            // Page 1 replaces the list and later pages append to it. For example, a second page of
            // 10 after a first of 10 gives 20 items.
            if (mCurrentPageNo > 1) {
                mDatas.addAll(res.list);
            } else {
                mDatas = res.list;
            }
            mAdapter.setItems(mDatas);
            hasMore = res.hasNext;
            // When hasNext is false the counter stays put and hasMore blocks further requests.
            if (hasMore) {
                mCurrentPageNo++;
            }
            // A null or empty list from the server shows the empty view in place of the grid.
            if (mDatas == null || mDatas.size() == 0) {
                mListView.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mListView.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
            }

        }

    }



    @OnClick({R.id.back})
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus from delivering replies to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> aAdapterView, View aView, int aPosition, long aLong) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("goods_id", mDatas.get(aPosition).getGoods_id());
        startActivity(intent);
    }
}
