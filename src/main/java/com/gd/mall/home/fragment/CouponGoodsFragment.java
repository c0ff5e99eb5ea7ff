/*
 * Pages through coupon goods for one category id in a single-column list that can be pulled from
 * the top and the bottom. A top pull goes back to page 1 and sends a request. A bottom pull asks
 * for the page held in pageNo, or shows the no-more toast once hasMore is false. Replies arrive as
 * events on the main thread. Replies for another category are dropped; page 1 replaces the list,
 * later pages add to it, and pageNo moves on only while the server reports more.
 */
package com.gd.mall.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.bean.SearchGoods;
import com.gd.mall.bean.SearchResultBody;
import com.gd.mall.event.CouponGoodsEvent;
import com.gd.mall.home.adapter.CouponGoodsAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponGoodsFragment extends BaseRefreshFragment {

  private YCPullToRefreshRecyclerView pullRefreshView;
  private CouponGoodsAdapter adapter;
  private List<SearchGoods> goodsList;
  /**
   * The page the next request asks for; it goes up only after a reply that reports more pages.
   */
  private int pageNo = 1;
  private String catId;
  private boolean hasMore = true;

  public static CouponGoodsFragment newInstance(String catId) {
    Bundle args = new Bundle();
    args.putString("catId", catId);
    CouponGoodsFragment fragment = new CouponGoodsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void initView(View view) {

    catId = getArguments().getString("catId");

    pullRefreshView = (YCPullToRefreshRecyclerView) view.findViewById(R.id.home_goods_pull_to_refresh_view);
    // With both pull directions on, pulls reach both onRefresh and onLoadMore.
    pullRefreshView.setMode(YCPullToRefreshBase.Mode.BOTH);
    setPullToRefreshView(pullRefreshView);

    RecyclerView recyclerView = pullRefreshView.getRefreshableView();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);

    adapter = new CouponGoodsAdapter(getContext());
    recyclerView.setAdapter(adapter);

    recyclerView.addItemDecoration(new BottomSpacingDecoration());
  }

  private void requestGoods() {
    ApiUtils.getInstance().requestCouponGoods(catId, pageNo);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CouponGoodsEvent event) {
    // This is the same view passed to setPullToRefreshView, so this has the same effect as
    // stopRefresh and runs before any reply is dropped.
    if (pullRefreshView != null) {
      pullRefreshView.resetLoadingState();
    }

    if (!TextUtils.equals(event.catId, catId)) {
      //防止之前的回调导致数据错误
      return;
    }

    // A missing result or body ends here, after the spinner has already been reset.
    if (event.result == null || event.result.getData() == null) {
      return;
    }

    SearchResultBody resultBody = event.result.getData();
    if (resultBody != null) {
      // A body with a null goods list skips the list update but still updates hasMore and pageNo
      // below.
      if (resultBody.getGoodsList() != null) {
        if (pageNo > 1) {
          goodsList.addAll(resultBody.getGoodsList());
        } else {
          // The reply's own list object becomes goodsList, and later pages are added to it.
          goodsList = resultBody.getGoodsList();
        }
        adapter.setItems(goodsList);
      }

      // When nothing more exists, pageNo stays put and onLoadMore shows the toast instead of
      // requesting.
      hasMore = resultBody.isHasMore();
      // Example: a page 1 reply with hasMore true sets pageNo to 2; a bottom pull then requests
      // page 2, and if that reply has hasMore false its goods are added and pageNo stays 2.
      if (hasMore) {
        pageNo++;
      }
    }
  }

  /**
   * A pull from the top restarts from page 1; loading more asks for the next page.
   */
  @Override public void onRefresh(YCPullToRefreshBase pullToRefreshBase) {
    // Resetting before the request makes the reply take the replace branch. This override skips
    // the base network check.
    pageNo = 1;
    hasMore = true;
    requestGoods();
  }

  @Override public void onLoadMore(YCPullToRefreshBase pullToRefreshBase) {
    if (hasMore) {
      requestGoods();
    } else {
      // No request is sent here, so this delayed call stops the spinner that the bottom pull
      // started.
      pullRefreshView.postDelayed(new Runnable() {
        @Override public void run() {
          stopRefresh();
          showToast("没有更多了");
        }
      }, 300);
    }
  }

  @Override public void loadData(int loadType) {
    // Only an empty or missing list starts a load from page 1; goods already held are kept.
    if (goodsList == null || goodsList.isEmpty()) {
      pageNo = 1;
      hasMore = true;
      requestGoods();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.home_fragment_recommend;
  }

  public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    private int divider = getResources().getDimensionPixelSize(R.dimen.home_flash_goods_divide_w);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);

      // Every item gets the same gap below it.
      outRect.bottom = divider;
    }
  }
}
