/*
 * Shows a paged goods list for one source flag and category id, extended by pulling up at the end.
 * loadData resets to page 1 and sends a request, the QFZQGoodsEvent reply goes to onEvent, which
 * filters it, replaces or appends to goodsList and advances page, and onLoadMore requests the next
 * page. page and hasNext are the shared paging state.
 */
package com.gd.mall.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.ClassificationGoodsItem;
import com.gd.mall.bean.QFZQListResult;
import com.gd.mall.event.QFZQGoodsEvent;
import com.gd.mall.home.adapter.QFZQGoodsAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QFZQFragment extends BaseRefreshFragment {
    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshRecyclerView mRefreshView;

    public static QFZQFragment newInstance(int sourceFlag,String catId){
        Bundle bundle = new Bundle();
        bundle.putInt("sourceFlag",sourceFlag);
        bundle.putString("catId",catId);
        QFZQFragment fragment = new QFZQFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int sourceFlag;
    private String catId;
    private QFZQGoodsAdapter goodsAdapter;
    private int page  = 1;
    private boolean hasNext = true;
    private List<ClassificationGoodsItem> goodsList;

    @Override
    public void initView(View view) {
        sourceFlag = getArguments().getInt("sourceFlag");
        catId = getArguments().getString("catId");
        setPullToRefreshView(mRefreshView);
        mRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_END);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new QFZQGoodsAdapter(getContext());
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void loadData(int type) {
        // Restarts from page 1 when type is 2 or nothing is loaded yet; otherwise keeps the
        // current list and page.
        if (type == 2 || ListUtils.isEmpty(goodsList)) {
            page = 1;
            hasNext = true;
            requestGoods();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QFZQGoodsEvent event){
        stopRefresh();
        // The same event type carries goods for other source flags and categories, so replies not
        // matching this fragment's arguments are dropped after the indicator stops.
        if (event.sourceFlag != sourceFlag ||
                !TextUtils.equals(event.catId, catId)){
            return;
        }
        if (event.getResult() != null && event.getResult().getResCode() == 1){
            BaseListResult<ClassificationGoodsItem> list = event.getResult().data.list;
            if (list != null){
                // page still holds the number just requested, so page 1 replaces the list and
                // later pages append. Example: after page 1 with hasNext true, page becomes 2 and
                // a pull-up requests page 2.
                if (page > 1){
                    goodsList.addAll(list.list);
                }else{
                    goodsList = list.list != null ? list.list : new ArrayList<>();
                }
                goodsAdapter.setGoods(goodsList);
                // When no next page is reported, page stays put and onLoadMore stops requesting.
                hasNext = list.hasNext;
                if (hasNext){
                    page++;
                }
            }
        }
    }

    private void requestGoods(){
        ApiUtils.getInstance().requestQFZQGoods(sourceFlag,catId, page);
    }

    @Override
    public void onLoadMore(YCPullToRefreshBase refreshView) {
        if (hasNext){
            requestGoods();
        }else{
            // After 300 ms the pull-up indicator stops and a toast says there is nothing more.
            mRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopRefresh();
                    showToast("没有更多了");
                }
            },300);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qfzq;
    }
}
