/*
 * Shows one store's categories in a left list and the paged goods of the selected category on the
 * right. The categories come from the BasketCategoryManager cache. The first selection comes from
 * the "catId" extra. Picking a category resets paging and sends a goods request with id 8 through
 * BasketRequestSender. The answer arrives as a BasketGoodsListEvent on the main thread, which
 * replaces or extends the shared goods list and moves mCurrentPage forward while the server
 * reports more. Pulling from the end asks for the next page, and cart and self ref point events
 * are handled only while the activity is resumed.
 */
package com.gd.mall.basket.category;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basic.EventTitleBarBasicActivity;
import com.gd.mall.basket.BasketCategoryManager;
import com.gd.mall.basket.helper.BasketEventDispatcher;
import com.gd.mall.basket.helper.BasketRequestSender;
import com.gd.mall.basket.bean.BasketCategoryItem;
import com.gd.mall.basket.bean.BasketGoodsItem;
import com.gd.mall.basket.event.BasketCartInsertEvent;
import com.gd.mall.basket.event.BasketGoodsListEvent;
import com.gd.mall.basket.event.BasketInsertSelfRefPointEvent;
import com.gd.mall.basket.event.BasketSelfRefPointListEvent;
import com.gd.mall.basket.request.BasketBaseRequest;
import com.gd.mall.basket.request.BasketGoodsRequest;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasketCategoryActivity extends EventTitleBarBasicActivity implements YCPullToRefreshBase.RefreshListener {
    @BindView(R.id.rv_catagory)
    RecyclerView mRvCatagory;
    @BindView(R.id.rv_items)
    YCPullToRefreshRecyclerView mRvItems;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private CategoryAdapter mBasketCategoryAdapter;
    private BasketGoodsAdapter mBasketGoodsAdapter;

    private List<BasketCategoryItem> mBasketCategoryItems;
    /**
     * Used only to choose the first selection from the intent; afterwards the adapter's selected
     * position decides which category is loaded.
     */
    private String mCurrentCatId;
    /**
     * Page number sent with the next goods request: set to 1 before a new category is loaded and
     * raised in onEvent after a successful page that reports more.
     */
    private int mCurrentPage = 1;
    /**
     * Copied from the last successful response; onLoadMore requests nothing while it is false.
     */
    private boolean mHasMore = true;
    /**
     * The same list instance is handed to BasketGoodsAdapter, so it is changed in place with clear
     * and addAll and must not be reassigned.
     */
    private List<BasketGoodsItem> mBasketGoodsItems = new ArrayList<>();

    private String mStoreId;

    /**
     * The storeId extra is required because initView finishes the activity when it is empty; a
     * catId that matches no category leaves the adapter's default selection.
     */
    public static void start(Context context, String storeId, String catId) {
        Intent intent = new Intent(context, BasketCategoryActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("catId", catId);
        context.startActivity(intent);
    }

    @OnClick(R.id.search_layout)
    public void onClickSearch(View view) {
        // Opens search scoped to this activity's store id.
        BasketSearchActivity.launch(this, mStoreId, "");
    }

    @Override
    public View ContentView() {
        // The views are bound before initView runs, because initView uses the bound fields
        // straight away.
        View vg = View.inflate(this, R.layout.activity_basket_categary, null);
        ButterKnife.bind(this, vg);
        initView(vg);
        return vg;
    }

    public void initView(View vg) {
        mStoreId = getIntent().getStringExtra("storeId");
        // Without a store id the activity closes before any adapter is built or request is sent.
        if (TextUtils.isEmpty(mStoreId)) {
            finish();
            return;
        }
        setTitle("分类");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));
        // 读取分类
        mBasketCategoryItems = BasketCategoryManager.getInstance(this).getCategories();
        // 初始选中的分类
        mCurrentCatId = getIntent().getStringExtra("catId");
        // 左侧分类
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvCatagory.setLayoutManager(linearLayoutManager);
        mBasketCategoryAdapter = new CategoryAdapter(mBasketCategoryItems);
        mRvCatagory.setAdapter(mBasketCategoryAdapter);
        mBasketCategoryAdapter.setCategoryItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(int position, BasketCategoryItem categoryItem) {
                // The page is reset before the request so that onEvent treats the answer as a
                // replacement of the list rather than an addition.
                mCurrentPage = 1;
                getBasketGoods(categoryItem.id);
                setLeftListPosition(position);
            }
        });
        // 展示商品
        LinearLayoutManager linearLayoutManagerRV = new LinearLayoutManager(mContext);
        mBasketGoodsAdapter = new BasketGoodsAdapter(mBasketGoodsItems);
        // Only pulling from the end triggers loading. onRefresh just logs.
        mRvItems.setMode(YCPullToRefreshBase.Mode.PULL_FROM_END);
        mRvItems.setOnRefreshListener(this);
        mRvItems.getRefreshableView().setLayoutManager(linearLayoutManagerRV);
        mRvItems.getRefreshableView().setAdapter(mBasketGoodsAdapter);

        // With no cached categories nothing is requested and the goods pane stays empty.
        if (!ListUtils.isEmpty(mBasketCategoryItems)) {
            // 第一次取左侧主目录展示右侧
            for (int i = 0; i < mBasketCategoryItems.size(); i++) {
                // The first category whose id equals the extra is selected; a null catId matches
                // nothing, so the default selection stays.
                if (mBasketCategoryItems.get(i).id.equals(mCurrentCatId)) {
                    mBasketCategoryAdapter.setSelectedPosition(i);
                    break;
                }
            }
            mBasketCategoryAdapter.notifyDataSetChanged();
            mRvCatagory.smoothScrollToPosition(mBasketCategoryAdapter.getSelectedPosition());
            mCurrentPage = 1;
            // Loads page 1 of whichever category ended up selected.
            getBasketGoods(mBasketCategoryItems.get(mBasketCategoryAdapter.getSelectedPosition()).id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BasketGoodsListEvent event) {
        // The wait indicator is closed before the filters, so it ends for every goods list event,
        // including ones this screen then ignores.
        endWait();
        // Id 8 must match the id that getBasketGoods sends, and the store check drops results that
        // belong to another store.
        if (event.getId() != 8 || event.getResult() == null) {
            return;
        }

        if (!TextUtils.equals(event.storeId, mStoreId)) {
            return;
        }

        if (mRvItems != null) {
            mRvItems.onRefreshComplete();
        }
        // Only result code 1 changes the list; any other code just stops the refresh footer.
        if (event.getResult().getResCode() == 1) {
            mHasMore = event.getResult().data.hasMore;
            // For example, page 1 returns 10 items with hasMore true, so mCurrentPage becomes 2;
            // load more then sends pageNo 2 and its 10 items are appended, giving 20.
            if (mCurrentPage > 1) {
                mBasketGoodsItems.addAll(event.getResult().getData().list);
            } else {
                mBasketGoodsItems.clear();
                mBasketGoodsItems.addAll(event.getResult().getData().list);
            }
            // The empty view is decided only on page 1; an empty later page keeps the existing
            // items visible.
            if (mCurrentPage == 1 && mBasketGoodsItems.isEmpty()) {
                mLlEmpty.setVisibility(View.VISIBLE);
                mRvItems.setVisibility(View.GONE);
            } else if (mCurrentPage == 1 && !mBasketGoodsItems.isEmpty()) {
                mLlEmpty.setVisibility(View.GONE);
                mRvItems.setVisibility(View.VISIBLE);
            }
            mBasketGoodsAdapter.notifyDataSetChanged();
            // The page stays the same when the server reports no more, and mHasMore then blocks
            // further requests.
            if (mHasMore) {
                mCurrentPage++;
            }
        }
    }

    /**
     * 点击位置在可见区中间之上则滚动露出上一项，在中间之下则滚动露出下一项。
     */
    private void setLeftListPosition(int position) {
        // With items 3 to 9 visible, center is 3 + 6/2 = 6. A click on 4 scrolls to 2, a click on
        // 8 scrolls to 10, clamped to the last index, and a click on 6 scrolls nothing. The first
        // >= 0 check skips scrolling when findFirstVisibleItemPosition returns -1 because nothing
        // is visible.
        int lastPosition = mBasketCategoryAdapter.getItemCount() - 1;
        LinearLayoutManager manager = (LinearLayoutManager) mRvCatagory.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        int center = first + (last - first) / 2;// 中间

        if (position < center && first >= 0) {
            position = first - 1;
            if (position < 0) {// 往顶拉
                position = 0;
            }
            mRvCatagory.smoothScrollToPosition(position);
        } else if (position > center && last <= lastPosition) {
            position = last + 1;
            if (position > lastPosition) {// 往底拉
                position = lastPosition;
            }
            mRvCatagory.smoothScrollToPosition(position);
        }
    }

    /**
     * Sends whatever mCurrentPage holds, so callers set the page first; startWait is paired with
     * endWait in onEvent.
     */
    private void getBasketGoods(String catId) {
        ((BasicActivity) mContext).startWait();
        BasketGoodsRequest basketGoodsRequest = new BasketGoodsRequest();
        basketGoodsRequest.pageNo = mCurrentPage;
        basketGoodsRequest.catId = catId;
        basketGoodsRequest.storeId = mStoreId;
        BasketRequestSender.getInstance().send(basketGoodsRequest, 8);
    }

    @Override
    public void onRefresh(YCPullToRefreshBase refreshView) {
        Log.d("BasketCategoryFragment", "pull download");
    }

    @Override
    public void onLoadMore(YCPullToRefreshBase refreshView) {
        // Requests the selected category again at mCurrentPage, which onEvent has already moved to
        // the next page.
        if (mHasMore) {
            getBasketGoods(mBasketCategoryItems.get(mBasketCategoryAdapter.getSelectedPosition()).id);
        } else {
            // The footer is stopped here because no response will arrive to stop it.
            mRvItems.onRefreshComplete();
            showMessage("没有更多了");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketCartInsertEvent event) {
        // The resumed check leaves the event to whichever screen is in the foreground.
        if (!mIsActivityResumed) {
            return;
        }

        BasketEventDispatcher.handleCartInsert(this, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketInsertSelfRefPointEvent event) {
        if (!mIsActivityResumed) {
            return;
        }

        if (event.getResult() == null) {
            return;
        }

        // On success a page 1 base request is sent again; on failure the server's description is
        // shown.
        if (event.getResult().getResCode() == 1) {
            BasketBaseRequest request = new BasketBaseRequest();
            request.pageNo = 1;
            BasketRequestSender.getInstance().sendBaseRequest(request);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointListEvent event) {
        // Same resumed check as the other basket events, so only the foreground screen handles the
        // list.
        if (!mIsActivityResumed) {
            return;
        }

        BasketEventDispatcher.handleSelfRefPointList(this, event);
    }
}
