/*
 * Shows a hot-goods zone: an ad banner above a two-column goods grid, nested in an outer
 * pull-to-refresh layout. The outer layout refreshes from the top through loadData, while the
 * inner grid loads more pages through its own listener. Both paths call requestGoods with source
 * flag 9 and the current page. The QFZQGoodsEvent reply goes to onEvent, which updates the grid
 * and paging state and builds the banner once.
 */
package com.gd.mall.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.ClassificationGoodsItem;
import com.gd.mall.bean.QFZQListResult;
import com.gd.mall.event.QFZQGoodsEvent;
import com.gd.mall.home.adapter.AdvBannerAdapter;
import com.gd.mall.home.adapter.SelfSupportZoneGoodsAdapter;
import com.gd.mall.home.adapter.SpacingItemDecoration;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.BannerLayout;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYZTFHZQFragment extends BaseRefreshFragment {
    @BindView(R.id.banner)
    BannerLayout mBanner;
    @BindView(R.id.yc_base_ui_nested_scroll_id_content)
    YCPullToRefreshRecyclerView mPullRecycleView;
    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshNestedScrollLayout mPullToRefreshView;

    public static ZYZTFHZQFragment newInstance(String title){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        ZYZTFHZQFragment fragment = new ZYZTFHZQFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private SelfSupportZoneGoodsAdapter goodsAdapter;
    private int page  = 1;
    private boolean hasNext = true;
    private List<ClassificationGoodsItem> goodsList;
    private AdvBannerAdapter bannerAdapter;
    private List<QFZQListResult.AdvInfoBean.AdvListBean> advList;

    @Override
    public void initView(View view) {
        setTitle(TextUtils.isEmpty(getArguments().getString("title"))?
                "爆款专区":getArguments().getString("title"));
        // The outer layout handles only pull-down refresh and is registered with the base class;
        // the inner grid gets the pull-up mode.
        mPullToRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        setPullToRefreshView(mPullToRefreshView);

        mPullRecycleView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_END);
        RecyclerView recyclerView = mPullRecycleView.getRefreshableView();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        goodsAdapter = new SelfSupportZoneGoodsAdapter(getContext());
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext()));
        // The inner grid has its own listener, so its end pull bypasses the fragment's onLoadMore.
        // onRefresh does nothing.
        mPullRecycleView.setOnRefreshListener(new YCPullToRefreshBase.RefreshListener() {
            @Override
            public void onLoadMore(YCPullToRefreshBase refreshView) {
                if (hasNext){
                    requestGoods();
                }else{
                    // After 300 ms both the outer and inner indicators are reset and a toast says
                    // there is nothing more.
                    mPullRecycleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopRefresh();
                            mPullRecycleView.resetLoadingState();
                            showToast("没有更多了");
                        }
                    },300);
                }
            }

            @Override
            public void onRefresh(YCPullToRefreshBase refreshView) {

            }
        });

    }

    public void requestGoods(){
        // Source flag 9 is fixed here, and onEvent accepts only replies with that flag.
        ApiUtils.getInstance().requestQFZQGoods(9, page);
    }

    @Override
    public void loadData(int type) {
            // Every call resets to page 1 and requests, whatever type is passed.
            page = 1;
            hasNext = true;
            requestGoods();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QFZQGoodsEvent event){
        // Both indicators are reset before the reply is checked, so a failed or foreign reply
        // still ends loading.
        stopRefresh();
        mPullRecycleView.resetLoadingState();
        if (event.getResult() != null && event.sourceFlag == 9 && event.getResult().getResCode() == 1){
            BaseListResult<ClassificationGoodsItem> list = event.getResult().data.list;
            if (list != null){
                // A null item list leaves the grid unchanged, but hasNext and page still follow
                // the reply.
                if (list.list != null) {
                    // page holds the number just requested: page 1 replaces goodsList with the
                    // reply's list, later pages append to it.
                    if (page > 1) {
                        goodsList.addAll(list.list);
                    } else {
                        goodsList = list.list;
                    }
                    goodsAdapter.setGoods(goodsList);
                }
                hasNext = list.hasNext;
                if (hasNext){
                    page++;
                }
            }
            // The banner is fed from the same reply's ad info when present.
            if (event.getResult().data.advInfo != null)
                showBanner(event.getResult().data.advInfo.advList);
        }
    }

    private void showBanner(List<QFZQListResult.AdvInfoBean.AdvListBean> advInfo) {
        // Builds the banner only while no ads are stored, so later replies never replace it.
        if (ListUtils.isEmpty(advList) && advInfo != null){
            advList = advInfo;

            // advList and advInfo are the same list here, so its two entries are appended to it
            // again, giving four banner items in the order A, B, A, B.
            if (advList.size() == 2)
                advList.addAll(advInfo);

            bannerAdapter = new AdvBannerAdapter(getContext(), advList);
            bannerAdapter.setOnItemClickListener(new BannerLayout.OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    // position indexes advList, which may hold the doubled entries.
                    CommonUtils.openUrl(getContext(), advList.get(position).url);
                }
            });
            mBanner.setAdapter(bannerAdapter);
            mBanner.setAutoPlaying(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ztfhzq;
    }
}
