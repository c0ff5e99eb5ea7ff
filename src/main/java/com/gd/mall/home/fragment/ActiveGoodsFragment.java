/*
 * Shows the goods of one activity type in a single-column list that can only be pulled from the
 * top. initView reads the type from the arguments and wires up the list. loadData sends a request
 * only while no goods are held, and a top pull always sends one. Replies arrive as events on the
 * main thread; each one ends the refresh spinner, and only a successful reply tagged with this
 * fragment's type replaces the list.
 */
package com.gd.mall.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.event.ActiveGoodsEvent;
import com.gd.mall.home.adapter.CouponActiveGoodsAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveGoodsFragment extends BaseRefreshFragment {

  private YCPullToRefreshRecyclerView pullRefreshView;
  private CouponActiveGoodsAdapter adapter;
  private List<ActiveGoodsItem> goodsList;
  private String activeType;//活动类型

  /**
   * The type goes into the arguments so it survives the fragment being recreated; initView reads
   * it back under the same key.
   */
  public static ActiveGoodsFragment newInstance(String activeType) {
    Bundle args = new Bundle();
    args.putString("activeType", activeType);
    ActiveGoodsFragment fragment = new ActiveGoodsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void initView(View view) {

    activeType = getArguments().getString("activeType");

    pullRefreshView = (YCPullToRefreshRecyclerView) view.findViewById(R.id.home_goods_pull_to_refresh_view);
    pullRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_START);
    // Registers this fragment as the pull listener, so pulls reach onRefresh and stopRefresh can
    // reset this view.
    setPullToRefreshView(pullRefreshView);

    RecyclerView recyclerView = pullRefreshView.getRefreshableView();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);

    adapter = new CouponActiveGoodsAdapter(getContext());
    recyclerView.setAdapter(adapter);

    recyclerView.addItemDecoration(new LinearSpacingDecoration());
  }

  private void requestGoods() {
    // The arguments are the same on every call and no page is tracked, so each reply replaces the
    // whole list rather than adding to it.
    ApiUtils.getInstance().requestActiveGoods(activeType, 50);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ActiveGoodsEvent event) {
    // The spinner is stopped before any check, so null or foreign replies still end it.
    stopRefresh();

    if (event.getResult() == null) {
      return;
    }

    // Only results tagged with this fragment's activeType are shown; all others are dropped.
    if (!TextUtils.equals(event.activeType, activeType)) {
      return;
    }

    // Only a result code of 1 counts as success; any other code leaves the current list on screen.
    if (event.getResult().getResCode() == 1) {
      // A raw cast: the element type is not checked here, and the list goes to the adapter as it
      // is.
      List<ActiveGoodsItem> list  = (List)event.getResult().data;
      // A null list keeps the previous items, so goodsList stays null if no list was ever stored,
      // and loadData will request again.
      if (list != null) {
        goodsList = list;
        adapter.setItems(goodsList);
      }
    }
  }

  /**
   * A pull from the top asks for the whole list again.
   */
  @Override public void onRefresh(YCPullToRefreshBase pullToRefreshBase) {
    // This overrides the base version, so the attached and network checks made there are skipped
    // and the request goes out directly.
    requestGoods();
  }

  @Override public void loadData(int loadType) {
    // loadType is ignored; goods already held are kept, so restarting the fragment does not fetch
    // them again.
    if (goodsList == null || goodsList.isEmpty()) {
      requestGoods();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.home_fragment_recommend;
  }

  public class LinearSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read when the decoration is built in initView, which needs the fragment attached for
     * getResources.
     */
    private int divider = getResources().getDimensionPixelSize(R.dimen.home_flash_goods_divide_w);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);

      // Every item, the last one included, gets the same gap below it.
      outRect.bottom = divider;
    }
  }
}
