/*
 * Shows a holiday promotion: a poster image above a two-column grid of goods inside a
 * pull-to-refresh nested scroll layout. The "title" and "type" arguments set the title and pick
 * the request ids. Type 2 uses ad id "5037" and active type "9", and any other type uses "5029"
 * and "8". initView requests the ad once and loadData requests the goods on every load. Replies
 * arrive as events on the main thread: ActiveGoodsEvent fills the grid and PopADEvent loads the
 * poster.
 */
package com.gd.mall.home.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.bean.PopADListResult;
import com.gd.mall.event.ActiveGoodsEvent;
import com.gd.mall.event.PopADEvent;
import com.gd.mall.home.adapter.HolidayPromotionGoodsAdapter;
import com.gd.mall.home.adapter.SpacingItemDecoration;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HolidayPromotionFragment extends BaseRefreshFragment {
    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshNestedScrollLayout mPullToRefreshView;
    @BindView(R.id.yc_base_ui_nested_scroll_id_content)
    RecyclerView mRecycleView;
    @BindView(R.id.img_poster)
    ImageView mImgPoster;

    private int promotionType;
    private HolidayPromotionGoodsAdapter adapter;
    private List<ActiveGoodsItem> goodsList;

    @Override
    public void initView(View view) {
        setTitle(getArguments().getString("title"));
        // getInt returns 0 when "type" is absent, and 0 takes the non-2 branch everywhere below.
        promotionType = getArguments().getInt("type");
        mPullToRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
        setPullToRefreshView(mPullToRefreshView);
        mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new HolidayPromotionGoodsAdapter(getContext());
        mRecycleView.setAdapter(adapter);
        mRecycleView.addItemDecoration(new SpacingItemDecoration(getContext()));
        // The ad is requested only here, so a pull-to-refresh reloads the goods but not the
        // poster.
        if(promotionType == 2)
            ApiUtils.getInstance().getAdvInfo("5037");
        else
            ApiUtils.getInstance().getAdvInfo("5029");
    }

    public void loadActiveGoods() {
        if(promotionType == 2)
            ApiUtils.getInstance().requestActiveGoods("9", 500);
        else
            ApiUtils.getInstance().requestActiveGoods("8", 500);
    }

    /**
     * Every load type refetches, with no check on goods already shown.
     */
    @Override
    public void loadData(int loadType) {
       loadActiveGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_holiday_promotion;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveGoodsEvent event) {
        stopRefresh();
        // Only the activeType this fragment requested fills the grid.
        if (event.getResult() != null && TextUtils.equals(event.activeType, promotionType == 2 ? "9" : "8")) {
            // A failing resCode or a null data list keeps the previous grid. Otherwise goodsList
            // takes the event's list as it stands, with no filtering.
            if (event.getResult().getResCode() == 1) {
                List<ActiveGoodsItem> list = event.getResult().data;
                if (list != null) {
                    goodsList = list;
                    adapter.setItems(goodsList);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopADEvent event) {
        // This handler makes no ad-id check, so any successful PopADEvent with a usable first
        // entry replaces the poster.
        if (event.getResult() != null) {
            if (event.getResult().getResCode() == 1) {
                List<PopADListResult.PopAdItem> list = event.getResult().getData().advList;
                // Only the first ad is used, and an empty list or blank atturl leaves the poster
                // unchanged.
                if (!ListUtils.isEmpty(list) && !TextUtils.isEmpty(list.get(0).atturl)) {
                    ImageLoader2.load(getContext(), list.get(0).atturl, mImgPoster);
                }
            }
        }
    }

}
