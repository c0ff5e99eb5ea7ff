/*
 * Shows a daily-new goods screen with a banner above a vertical list, both filled from one
 * active-goods request. initView wires the views and the pull-from-start refresh, and loadData
 * sends the request. The reply arrives as an ActiveGoodsEvent on the main thread, and onEvent
 * splits it between showBanner and the list adapter. activeGoods stays empty until the first
 * successful reply, and loadData reads it to decide whether a fetch is still needed.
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
import com.gd.mall.home.adapter.ActiveGoodsBannerAdapter;
import com.gd.mall.home.adapter.NewDailyGoodsAdapter;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.BannerLayout;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDailyFragment extends BaseRefreshFragment {
    @BindView(R.id.banner)
    BannerLayout mBanner;
    @BindView(R.id.yc_base_ui_nested_scroll_id_content)
    RecyclerView mRecycleView;
    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshNestedScrollLayout mPullToRefreshView;



    private NewDailyGoodsAdapter goodsAdapter;
    private List<ActiveGoodsItem> activeGoods;
    private ActiveGoodsBannerAdapter bannerAdapter;

    /**
     * Stores the title in the arguments so initView can read it back after recreation; a null or
     * empty title falls back to a default heading.
     */
    public static NewDailyFragment newInstance(String title){
        NewDailyFragment fragment = new NewDailyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment ;
    }


    @Override
    public void initView(View view) {
        setTitle(TextUtils.isEmpty(getArguments().getString("title"))?
                "每日上新":getArguments().getString("title"));
        mPullToRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        setPullToRefreshView(mPullToRefreshView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new NewDailyGoodsAdapter(getContext());
        mRecycleView.setAdapter(goodsAdapter);
        mRecycleView.addItemDecoration(new SpacingDecoration());
    }

    @Override
    public void loadData(int type) {
        // Requests only when type is 2 or no banner goods have arrived yet, so later loads are
        // skipped after a successful first load.
        if (type == 2 || ListUtils.isEmpty(activeGoods)){
            ApiUtils.getInstance().requestActiveGoods("2",23);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveGoodsEvent event){
        // Stops the indicator before any check, so it also ends for failed replies or other active
        // types.
        stopRefresh();
        if (event.getResult() != null && TextUtils.equals(event.activeType, "2") && event.getResult().getResCode() == 1){
            List<ActiveGoodsItem> goods = event.getResult().data;
            if (goods != null) {
                // With 10 goods, indexes 0 to 2 go to the banner and the other 7 to the list; with
                // 2 goods, both go to the banner and the list is emptied. Both parts are subList
                // views of the event's list.
                if (goods.size() >= 3){
                    showBanner(goods.subList(0, 3));
                    goodsAdapter.setGoodsItems(goods.subList(3, goods.size()));
                }else{
                    showBanner(goods);
                    goodsAdapter.setGoodsItems(new ArrayList<>());
                }
            }
        }
    }

    private void showBanner(List<ActiveGoodsItem> goods){
        // Builds the banner only while activeGoods is empty; later replies update the list but
        // leave the banner unchanged.
        if (ListUtils.isEmpty(activeGoods)){
            activeGoods = goods;
            bannerAdapter = new ActiveGoodsBannerAdapter(getContext(),activeGoods);
            bannerAdapter.setOnItemClickListener(new BannerLayout.OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    // goodsId must be a decimal integer string, since Integer.parseInt throws
                    // otherwise.
                    ProductDetailActivity.startActivity(getActivity(),Integer.parseInt(activeGoods.get(position).goodsId), false);
                }
            });
            mBanner.setAdapter(bannerAdapter);
            mBanner.setAutoPlaying(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_daily;
    }

    /**
     * Adds a 1-pixel gap under every row of the goods list.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing = 1;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = spacing;
        }
    }
}
