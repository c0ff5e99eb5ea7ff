/*
 * Pages through the goods of one classification type in a two-column grid that loads more when
 * pulled from the bottom. pageNo and hasMore hold the paging position. loadData resets them while
 * no goods are held. Each reply replaces the list on page 1 and adds to it on later pages, and
 * pageNo moves on only when the reply reports a next page. Replies arrive as events on the main
 * thread and are dropped unless their type matches this fragment's.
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
import com.gd.mall.event.ClassificationGoodsEvent;
import com.gd.mall.home.adapter.HomeRecommendGoodsAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassificationGoodsFragment extends BaseRefreshFragment {

  private YCPullToRefreshRecyclerView pullRefreshView;
  private HomeRecommendGoodsAdapter adapter;
  private List<ClassificationGoodsItem> goodsList;
  /**
   * The page the next request asks for; it starts at 1 and goes up after each reply that has a
   * next page.
   */
  private int pageNo = 1;
  private String type;
  /**
   * When false, onLoadMore shows the no-more toast instead of sending a request.
   */
  private boolean hasMore = true;

  public static ClassificationGoodsFragment newInstance(String type) {
    Bundle args = new Bundle();
    args.putString("type", type);
    ClassificationGoodsFragment fragment = new ClassificationGoodsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void initView(View view) {

    type = getArguments().getString("type");

    pullRefreshView = (YCPullToRefreshRecyclerView) view.findViewById(R.id.home_goods_pull_to_refresh_view);
    // Only bottom pulls are enabled; paging goes back to page 1 only through loadData when the
    // list is empty.
    pullRefreshView.setMode(YCPullToRefreshBase.Mode.PULL_FROM_END);
    setPullToRefreshView(pullRefreshView);

    RecyclerView recyclerView = pullRefreshView.getRefreshableView();
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    recyclerView.setLayoutManager(layoutManager);

    adapter = new HomeRecommendGoodsAdapter(getContext());
    recyclerView.setAdapter(adapter);

    recyclerView.addItemDecoration(new GridSpacingDecoration());
  }

  private void requestGoods() {
    ApiUtils.getInstance().requestClassificationGoods(type, pageNo);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ClassificationGoodsEvent event) {
    // The spinner stops before the type check, so a stale reply for another type still ends it.
    stopRefresh();

    if (!TextUtils.equals(event.classificationType, type)) {
      //防止之前的回调导致数据错误
      return;
    }

    if (event.getResult() != null) {
      BaseListResult data = (BaseListResult)event.getResult().data;
      if (data != null) {
        // Example: a first reply with hasNext true is stored and sets pageNo to 2, so the next
        // reply takes the append branch.
        if (pageNo > 1) {
          goodsList.addAll(data.list);
        } else {
          // The reply's own list object becomes goodsList, and later pages are added to it.
          goodsList = data.list;
        }
        adapter.setGoodsItems(goodsList);
        // With no next page, pageNo is left unchanged and onLoadMore only shows the no-more toast.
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
      // No request is sent in this branch, so no reply will come to stop the spinner; this delayed
      // call stops it and shows the toast after 300 ms.
      pullRefreshView.postDelayed(new Runnable() {
        @Override public void run() {
          stopRefresh();
          showToast("没有更多了");
        }
      }, 300);
    }
  }

  @Override public void loadData(int loadType) {
    // Goods already held are kept, so repeated starts do not throw away the pages already loaded.
    if (ListUtils.isEmpty(goodsList)) {
      pageNo = 1;
      hasMore = true;
      requestGoods();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.home_fragment_recommend;
  }

  public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int divider = getResources().getDimensionPixelSize(R.dimen.home_flash_goods_divide_w);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);

      // In a two-span grid, even positions are the left column. Left items get the gap on both
      // sides and right items only on their right, so each gap is one divider wide. Example with
      // an 8px divider: the left item gets 8 and 8, the right item 0 and 8, which gives 8 at each
      // edge and 8 between the columns.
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
