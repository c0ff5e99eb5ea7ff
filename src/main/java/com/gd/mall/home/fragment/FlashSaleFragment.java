/*
 * Shows flash-sale goods in a pull-to-refresh list, for either today's goods or the others, as
 * chosen by a boolean argument. initView reads that argument and sets up the recycler. loadData
 * asks ApiUtils for goods of active type "3", and the reply comes back later as an
 * ActiveGoodsEvent handled on the main thread. onEvent keeps only the items whose isToday matches
 * this fragment and passes them to the adapter. goodsList is shared: loadData checks it to decide
 * whether to fetch, and onEvent refills it.
 */
package com.gd.mall.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.event.ActiveGoodsEvent;
import com.gd.mall.home.adapter.FlashSaleGoodsAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashSaleFragment extends BaseRefreshFragment {
    /**
     * Puts isToday in the arguments bundle, where initView reads it back, so fragments should be
     * created here rather than through the bare constructor.
     */
    public static FlashSaleFragment newInstance(boolean isToday) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isToday", isToday);
        FlashSaleFragment fragment = new FlashSaleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshRecyclerView mPullToRefreshView;
    private RecyclerView recyclerView;
    private FlashSaleGoodsAdapter adapter;
    private boolean isToday;
    private List<ActiveGoodsItem> goodsList;

    @Override
    public void initView( View rootView) {
        // getArguments() must be non-null, which newInstance ensures, and a missing key falls back
        // to true.
        isToday = getArguments().getBoolean("isToday", true);
        goodsList = new ArrayList<>();
        mPullToRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        setPullToRefreshView(mPullToRefreshView);
        recyclerView = mPullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FlashSaleGoodsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDecoration());

    }

    @Override
    public void loadData(int loadType) {
        // 2 means a pull-to-refresh request
        if (loadType == 2 || ListUtils.isEmpty(goodsList)) {
            // A fetch runs on pull-to-refresh or while nothing has loaded yet, so other load types
            // with a filled list make no request, and the reply arrives through onEvent.
            ApiUtils.getInstance().requestFlashSaleGoods("3", 50, isToday);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveGoodsEvent event) {
        // stopRefresh runs before any check, so the indicator stops even for events this fragment
        // then ignores.
        stopRefresh();
        // An event is used only when its activeType is "3" and its isToday equals this instance's,
        // so a today fragment ignores an event carrying isToday false.
        if (event.getResult() != null && TextUtils.equals(event.activeType, "3") && event.isToday == isToday) {
            if (event.getResult().getResCode() == 1) {
                List<ActiveGoodsItem> list = event.getResult().data;
                // A failing resCode skips this block and keeps the old items. On success the list
                // is rebuilt from scratch: for example, 5 items of which 2 have isToday true give
                // a today fragment 2 rows, and a null data list leaves it empty.
                goodsList.clear();
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (isToday == list.get(i).isToday)
                        goodsList.add(list.get(i));
                }
                adapter.setItems(goodsList);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flash_sale;
    }

    /**
     * Gives every item a bottom offset of spacing, which is in raw pixels, so each row has a 1 px
     * gap below it.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing = 1;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = spacing;
        }
    }
}
