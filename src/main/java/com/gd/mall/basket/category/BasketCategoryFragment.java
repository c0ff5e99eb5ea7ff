/*
 * Shows a category list beside a paged goods list for the current store, driven by EventBus
 * responses rather than direct callbacks. loadBasket asks for the category list; the category
 * handler picks the selected row and calls loadGoods; the goods handler then either replaces or
 * appends goods depending on pageNo. The fragment and its two adapters share the same categories
 * and goods lists, so the handlers change them in place and then notify the adapters. Every
 * request and handler uses request id 2, and a pickup point change event restarts the whole chain
 * from the category list.
 */
package com.gd.mall.basket.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketCategoryItem;
import com.gd.mall.basket.bean.BasketGoodsItem;
import com.gd.mall.basket.event.BasketCategoryListEvent;
import com.gd.mall.basket.event.BasketGoodsListEvent;
import com.gd.mall.basket.event.BasketSelfRefPointChangedEvent;
import com.gd.mall.basket.request.BasketGoodsRequest;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketCategoryFragment extends BaseFragment implements YCPullToRefreshBase.RefreshListener {

    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;       // 搜索框
    @BindView(R.id.rv_catagory)
    RecyclerView mRvCatagory;
    @BindView(R.id.rv_items)
    YCPullToRefreshRecyclerView mRvItems;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private BasketCategoryAdapter categoryAdapter;
    private BasketGoodsAdapter goodsAdapter;

    /**
     * Page number that the next loadGoods will send. It is reset to 1 for a new category and
     * advanced only after a page arrives with hasMore set.
     */
    private int pageNo = 1;
    /**
     * Copied from the last successful goods response and checked by onLoadMore before it asks for
     * another page.
     */
    private boolean hasMore = true;

    /**
     * Both lists are passed to the adapters by reference, so they must be cleared and refilled,
     * never reassigned, or the adapters would keep showing the old list.
     */
    private List<BasketCategoryItem> categories = new ArrayList<>();
    private List<BasketGoodsItem> goods = new ArrayList<>();
    /**
     * Read only when the category list arrives, to choose the starting selection; a null id or
     * unknown id simply matches nothing.
     */
    private String selectedCategoryId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basket_category;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so responses that arrive between those
        // calls reach the @Subscribe handlers on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * The id is not applied here; the full category list is requested again, and the category
     * handler selects the matching row once it arrives.
     */
    public void setCategory(String categoryId) {
         this.selectedCategoryId = categoryId;
         loadBasket();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // 分类列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRvCatagory.setLayoutManager(layoutManager);
        categoryAdapter = new BasketCategoryAdapter(categories);
        mRvCatagory.setAdapter(categoryAdapter);
        categoryAdapter.setCategoryClickListener(new BasketCategoryAdapter.OnCategoryClickListener() {
            @Override public void onCategorySelected(int position, BasketCategoryItem category) {
                // Resetting to page 1 makes the goods handler replace the current list instead of
                // appending to it.
                pageNo = 1;
                loadGoods(category.id);
                // scroll category
                scrollCategoryTo(position);
            }
        });

        // 商品列表
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        goodsAdapter = new BasketGoodsAdapter(goods);
        // Only pull-up loading is enabled, which is why onRefresh does nothing but log.
        mRvItems.setMode(YCPullToRefreshBase.Mode.PULL_FROM_END); // 只能上拉加载
        mRvItems.setOnRefreshListener(this);
        mRvItems.getRefreshableView().setLayoutManager(layoutManager2);
        mRvItems.getRefreshableView().setAdapter(goodsAdapter);

        loadBasket();
    }

    /**
     * Moves the category list one row past its visible edge on the side of the tapped row. For
     * example, with rows 4 to 10 visible the midpoint is 7: tapping 5 scrolls to 3, tapping 9
     * scrolls to 11 (clamped to the last index), and tapping 7 does not scroll.
     */
    private void scrollCategoryTo(int position) {
        int maxCount = categoryAdapter.getItemCount();
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvCatagory.getLayoutManager();
        int visibleBegin = layoutManager.findFirstVisibleItemPosition();
        int visibleEnd = layoutManager.findLastVisibleItemPosition();
        int visibleMed = (visibleEnd - visibleBegin) / 2 + visibleBegin;
        int newPosition;

        // findFirstVisibleItemPosition returns -1 when nothing is laid out, and this check skips
        // scrolling in that case.
        if (position < visibleMed && visibleBegin >= 0) {
            newPosition = visibleBegin - 1;
            if (newPosition < 0) {
                newPosition = 0;
            }
            mRvCatagory.smoothScrollToPosition(newPosition);
        }

        else if (position > visibleMed && visibleEnd <= maxCount - 1) {
            newPosition = visibleEnd + 1;
            if (newPosition > maxCount - 1) {
                newPosition = maxCount - 1;
            }
            mRvCatagory.smoothScrollToPosition(newPosition);
        }
    }

    /**
     * 加载商城
     */
    private void loadBasket() {
        ((BasicActivity) context).startWait();
        // The 2 is the request id that both event handlers compare with getId(), so responses
        // tagged with any other id are ignored here.
        BasketApiClient.getInstance().requestCategoryList(2);
    }

    /**
     * 加载商品
     * @param categoryId 种类ID
     */
    private void loadGoods(String categoryId) {
        ((BasicActivity) context).startWait();

        BasketGoodsRequest request = new BasketGoodsRequest();
        request.pageNo = pageNo;
        request.catId = categoryId;
        // Goods are always requested for the store currently stored in BasketSelfRefPointStore, so
        // a pickup point change followed by a reload picks up the new store.
        request.storeId = BasketSelfRefPointStore.getInstance(getContext()).getStoreId();
        BasketApiClient.getInstance().requestGoodsList(request, 2);
    }

    @OnClick(R.id.search_layout)
    public void onClickSearch(View view) {
         BasketSearchActivity.launch(getContext(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 商城
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketCategoryListEvent event) {
        ((BasicActivity) context).endWait();
        if (event.getId() == 2 && event.getResult() != null) {
            if (event.getResult().getResCode() == 1) {
                BaseResultNew resultData = event.getResult();
                categories.clear();
                // The response data is cast to BaseListResult, and its list replaces the
                // categories in place.
                categories.addAll(((BaseListResult) resultData.data).list);
                // 找到selectedCategoryId
                for (int i=0; i<categories.size(); i++) {
                     BasketCategoryItem category = categories.get(i);
                     if (category.id.equals(selectedCategoryId)) {
                         categoryAdapter.setSelectedPosition(i);
                         break;
                     }
                }
                // If no category matches selectedCategoryId (for example when it is null), the
                // adapter's current selected position is used unless it is past the end of the list.
                if (categoryAdapter.getSelectedPosition() >= categories.size()) {
                    categoryAdapter.setSelectedPosition(0);
                }
                categoryAdapter.notifyDataSetChanged();
                // With an empty list nothing is selected and no goods are requested, so the goods
                // list keeps its previous contents.
                if (!categories.isEmpty()) {
                    mRvCatagory.smoothScrollToPosition(categoryAdapter.getSelectedPosition());
                    pageNo = 1;
                    // Selecting a category always restarts its goods at page 1.
                    loadGoods(categories.get(categoryAdapter.getSelectedPosition()).id);
                }
            } else {
                showMessage(event.getResult().getResDesc());
            }
        }
    }

    // 商品
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketGoodsListEvent event) {
        ((BasicActivity) context).endWait();
        if (event.getId() == 2 && event.getResult() != null) {
            if (mRvItems != null) {
                // Ends the loading footer before the result code is checked, so it also stops on
                // an error response.
                mRvItems.resetLoadingState();
            }
            if (event.getResult().getResCode() == 1) {
                hasMore = ((BaseListResult) event.getResult().data).hasMore;
                // Page 1 replaces the list; any later page is added after the goods already shown.
                if (pageNo > 1) {
                    goods.addAll(((BaseListResult) event.getResult().getData()).list);
                } else {
                    goods.clear();
                    goods.addAll(((BaseListResult) event.getResult().getData()).list);
                }
                // The empty view is switched only for page 1, so an empty later page leaves the
                // rows that are already shown.
                if (pageNo == 1 && goods.isEmpty()) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mRvItems.setVisibility(View.GONE);
                } else if (pageNo == 1 && !goods.isEmpty()) {
                    mLlEmpty.setVisibility(View.GONE);
                    mRvItems.setVisibility(View.VISIBLE);
                }
                goodsAdapter.notifyDataSetChanged();
                // pageNo stays on the last page when hasMore is false. For example, page 1 with
                // hasMore true sets pageNo to 2, so the next load more asks for page 2.
                if (hasMore) { pageNo++; }
            } else {
                showMessage(event.getResult().getResDesc());
            }
        }
    }

    // 自提点切换，重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointChangedEvent event) {
        // Reloads starting from the categories so that the goods query is rebuilt with the new
        // store id.
        loadBasket();
    }

    @Override
    public void onRefresh(YCPullToRefreshBase refreshView) {
        Log.d("BasketCategoryFragment", "pull download");
    }

    @Override
    public void onLoadMore(YCPullToRefreshBase refreshView) {
        // Asks for the page in pageNo for the currently selected category. Otherwise it stops the
        // loading footer at once, because no request will do so.
        if (hasMore && !categories.isEmpty()) {
            loadGoods(categories.get(categoryAdapter.getSelectedPosition()).id);
        } else {
            mRvItems.resetLoadingState();
            showMessage("没有更多了");
        }
    }
}
