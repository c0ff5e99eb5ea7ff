/*
 * Shows a two-column grid of goods for active type "6", with pull-down refresh provided by
 * BaseRefreshFragment. loadData sends the request, and the ActiveGoodsEvent handler stores the
 * returned list and hands it to PushGoodsAdapter. The title comes from the "title" argument and
 * falls back to a fixed label when that is empty.
 */
package com.gd.mall.account.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.adapter.PushGoodsAdapter;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.event.ActiveGoodsEvent;
import com.gd.mall.home.fragment.BaseRefreshFragment;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushZQFragment extends BaseRefreshFragment {
    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshRecyclerView mPullToRefreshView;

    private RecyclerView recyclerView;
    private PushGoodsAdapter goodsAdapter;
    private List<ActiveGoodsItem> goodsList;

    public static PushZQFragment newInstance(String title) {
        PushZQFragment fragment = new PushZQFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PushZQFragment() {
    }

    @Override
    public void initView(View view) {
        // getArguments() must be non-null here, which holds for instances created through
        // newInstance.
        setTitle(TextUtils.isEmpty(getArguments().getString("title"))?"推送专区":getArguments().getString("title"));
        mPullToRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        setPullToRefreshView(mPullToRefreshView);
        recyclerView = mPullToRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        goodsAdapter = new PushGoodsAdapter(getContext());
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration());
    }

    @Override
    public void loadData(int page) {
        // A request is sent only when page equals 2 or no goods are cached yet; otherwise the
        // cached list stays. The request passes a count of 50.
        if (page == 2 || ListUtils.isEmpty(goodsList)) {
            ApiUtils.getInstance().requestActiveGoods("6", 50);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveGoodsEvent event) {
        // The refresh stops for every ActiveGoodsEvent, even one for another active type, which is
        // otherwise ignored. A null list on success keeps the previous items.
        stopRefresh();
        if (event.getResult()!=null&& TextUtils.equals(event.activeType, "6")) {
            if (event.getResult().getResCode() == 1) {
                List<ActiveGoodsItem> array = event.getResult().data;
                if (array != null) {
                    goodsList = array;
                    goodsAdapter.setItems(goodsList);
                }
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_push_zq;
    }

    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Spacing is twice the divider dimension. It is read from resources when the decoration is
         * built, so the fragment must be attached at that point.
         */
        private int spacing = getResources().getDimensionPixelSize(R.dimen.home_flash_goods_divide_w) * 2;

        public GridSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int pos = parent.getChildLayoutPosition(view);
            // Even positions (the left column) get spacing on both sides, and odd ones only on the
            // right. With spacing 10 a row reads 10, item, 10, item, 10, so the outer margins and
            // the middle gap are equal.
            if (pos % 2 == 0) {
                outRect.left = spacing;
                outRect.right = spacing;
            } else {
                outRect.left = 0;
                outRect.right = spacing;
            }
        }
    }
}
