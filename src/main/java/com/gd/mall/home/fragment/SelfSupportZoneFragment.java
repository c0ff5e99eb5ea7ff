/*
 * Pages through the goods for one sourceFlag in a two-column grid with a title bar, and can be
 * pulled from the top and the bottom. The arguments give the sourceFlag and an optional title,
 * with a fixed default title when the title is empty. loadData always goes back to page 1 and
 * sends a request. Top pulls reach it through the base onRefresh, which first checks that the
 * fragment is attached and the network is up. Replies arrive as events on the main thread; page 1
 * replaces the list, later pages add to it, and pageNo moves on only while hasNext is set.
 */
package com.gd.mall.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.ClassificationGoodsItem;
import com.gd.mall.bean.QFZQListResult;
import com.gd.mall.event.QFZQGoodsEvent;
import com.gd.mall.home.adapter.SelfSupportZoneGoodsAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfSupportZoneFragment extends BaseRefreshFragment {

  private YCPullToRefreshRecyclerView pullRefreshView;
  private SelfSupportZoneGoodsAdapter adapter;
  private List<ClassificationGoodsItem> goodsList;
  private int sourceFlag;
  private int pageNo = 1;
  private boolean hasMore = true;

  public static SelfSupportZoneFragment newInstance(int sourceFlag, String title) {
    Bundle args = new Bundle();
    args.putInt("sourceFlag", sourceFlag);
    args.putString("title", title);
    SelfSupportZoneFragment fragment = new SelfSupportZoneFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void initView(View view) {

    sourceFlag = getArguments().getInt("sourceFlag");

    // This works here because the base sets rootView before it calls initView; the layout must
    // contain the title bar ids.
    setTitle(TextUtils.isEmpty(getArguments().getString("title")) ? "自营积分购物专区" : getArguments().getString("title"));

    pullRefreshView = (YCPullToRefreshRecyclerView) view.findViewById(R.id.home_goods_pull_to_refresh_view);
    // Top pulls go to the base onRefresh, which calls loadData(2); bottom pulls go to onLoadMore
    // below.
    pullRefreshView.setMode(YCPullToRefreshBase.Mode.BOTH);
    setPullToRefreshView(pullRefreshView);

    RecyclerView recyclerView = pullRefreshView.getRefreshableView();
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    recyclerView.setLayoutManager(layoutManager);

    adapter = new SelfSupportZoneGoodsAdapter(getContext());
    recyclerView.setAdapter(adapter);

    recyclerView.addItemDecoration(new GridSpacingDecoration());
  }

  private void requestGoods() {
    ApiUtils.getInstance().requestQFZQGoods(sourceFlag, pageNo);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(QFZQGoodsEvent event) {
    // Stops the refresh before any check, so null results still end it. Replies for another
    // sourceFlag are ignored.
    stopRefresh();

    if (event.getResult() == null || event.sourceFlag != sourceFlag) {
      return;
    }

    if (event.getResult().getResCode() == 1) {
      // The page is two levels down: the reply data holds a QFZQListResult, whose list field holds
      // the page.
      QFZQListResult result = (QFZQListResult)event.getResult().data;
      BaseListResult data = result.list;
      if (data != null) {
        if (pageNo > 1) {
          goodsList.addAll(data.list);
        } else {
          // A null page 1 list becomes an empty list, so the adapter gets a list and later pages
          // have something to add to.
          goodsList = data.list != null ? data.list : new ArrayList<>();
        }
        adapter.setGoods(goodsList);
        // Example: page 1 with hasNext true sets pageNo to 2, and the next bottom pull requests
        // page 2.
        hasMore = data.hasNext;
        if (hasMore) {
          pageNo++;
        }
      }
    }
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
    //刷新
    pageNo = 1;
    hasMore = true;
    // There is no check for goods already held, so each pending load on start and each top pull
    // fetches page 1 again and replaces the list.
    requestGoods();
  }

  @Override
  public int getLayoutId() {
    return R.layout.home_fragment_jfgwzq;
  }

  public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int divider = getResources().getDimensionPixelSize(R.dimen.home_flash_goods_divide_w);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);

      // In a two-span grid, even positions are the left column. Example with an 8px divider: the
      // left item gets 8 on both sides and the right item 0 and 8, so the edges and the middle gap
      // are each 8.
      if (parent.getChildLayoutPosition(view) % 2 == 0) {
        //is left
        outRect.left = divider;
        outRect.right = divider;
      } else {
        //is right
        outRect.left = 0;
        outRect.right = divider;
      }
    }
  }
}
