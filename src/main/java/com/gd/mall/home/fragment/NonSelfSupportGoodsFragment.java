/*
 * Pages through non-self-operated search results for one category in a single-column list that can
 * be pulled from the top and the bottom. Each request fills one shared request body with the
 * current pageNo, a fixed page size of 10 and the category id when one is set. Replies arrive as
 * events on the main thread. Page 1 replaces the list and later pages add to it. hasMore comes
 * from comparing how many goods are held with the total count in the reply. No item decoration is
 * added to this list.
 */
package com.gd.mall.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gd.mall.R;
import com.gd.mall.bean.NonSelfSearchEvent;
import com.gd.mall.bean.NonSelfSerachResult;
import com.gd.mall.bean.SearchGoods;
import com.gd.mall.bean.SearchNonSelfRequestBody;
import com.gd.mall.home.adapter.NonSelfSupportGoodsAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NonSelfSupportGoodsFragment extends BaseRefreshFragment {

  private YCPullToRefreshRecyclerView pullRefreshView;
  private NonSelfSupportGoodsAdapter adapter;
  private List<SearchGoods> goodsList;
  private String catId;
  private int pageNo = 1;
  private boolean hasMore = true;
  /**
   * One object is reused for every request, so values written once stay set for later requests.
   */
  private SearchNonSelfRequestBody searchRequest = new SearchNonSelfRequestBody();

  public static NonSelfSupportGoodsFragment newInstance(String catId) {
    Bundle args = new Bundle();
    args.putString("catId", catId);
    NonSelfSupportGoodsFragment fragment = new NonSelfSupportGoodsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void initView(View view) {

    catId = getArguments().getString("catId");

    pullRefreshView = (YCPullToRefreshRecyclerView) view.findViewById(R.id.home_goods_pull_to_refresh_view);
    pullRefreshView.setMode(YCPullToRefreshBase.Mode.BOTH);
    setPullToRefreshView(pullRefreshView);

    RecyclerView recyclerView = pullRefreshView.getRefreshableView();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);

    adapter = new NonSelfSupportGoodsAdapter(getContext());
    recyclerView.setAdapter(adapter);
  }

  private SearchNonSelfRequestBody buildSearchRequest() {
    searchRequest.setOrder("desc");
    searchRequest.setPageNo(pageNo);
    searchRequest.setPageSize(10);
    searchRequest.setSearch_type(1);
    // An empty or null catId leaves cat_id as it already was on the shared body.
    if (!TextUtils.isEmpty(catId)) {
      searchRequest.setCat_id(catId);
    }
    return searchRequest;
  }

  private void requestGoods() {
    ApiUtils.getInstance().requestNonSelfSearch(buildSearchRequest());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(NonSelfSearchEvent event) {
    // The spinner is reset first, so replies for another category still end it.
    if (pullRefreshView != null) {
      pullRefreshView.resetLoadingState();
    }

    if (!TextUtils.equals(event.catId, catId)) {
      //防止之前的回调导致数据错误
      return;
    }

    if (event == null) {
      return;
    }

    if (event.result == null || event.result.data == null) {
      return;
    }

    NonSelfSerachResult resultBody = event.result.data;
    if (resultBody != null) {
      if (resultBody.data != null) {
        if (pageNo > 1) {
          goodsList.addAll(resultBody.data);
        } else {
          // The reply's own list object becomes goodsList, and later pages are added to it.
          goodsList = resultBody.data;
        }
        adapter.setGoodsItems(goodsList);
      }

      // Example: with totalCount 25 and pages of 10, page 1 holds 10 of 25 and sets pageNo to 2,
      // page 2 holds 20 and sets it to 3, and page 3 holds 25, so hasMore becomes false. A null
      // list also gives false.
      hasMore = goodsList != null && goodsList.size() < resultBody.totalCount;
      if (hasMore) {
        pageNo++;
      }
    }
  }

  @Override public void onRefresh(YCPullToRefreshBase pullToRefreshBase) {
    // A pull from the top restarts from page 1; loading more asks for the next page.
    pageNo = 1;
    hasMore = true;
    // Goes straight to the request without the base network and attached checks.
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
    // Only an empty or missing list starts a load from page 1.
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
}
