/*
 * Shows self-operated products as a three-column grid that pulls in further pages as the user
 * scrolls, followed by a status row that says whether more is loading. The query given to setQuery
 * is used by the first request in initViews, which runs inside the first onCreateView, so it must
 * be set before the view is created. Requests go out through ApiUtils, and results come back as
 * EventBus events on the main thread. onEvent fills or extends the adapter and, together with the
 * two send methods, keeps page, loading and noMoreData in step.
 */
package com.gd.mall.selfSupport.all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.bean.ProductListResult;
import com.gd.mall.bean.ProductListResultBody;
import com.gd.mall.event.ProductListResultEvent;
import com.gd.mall.event.ShoppingCartAddGoodsEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.ListUtils;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllProductFragment extends Fragment {

    /**
     * Cached across onCreateView calls, so the layout, the bindings and the scroll listener are
     * built only once per fragment instance.
     */
    protected View rootView;
    /**
     * One Toast is reused, so a new message replaces the text of the current one instead of
     * stacking.
     */
    protected Toast toast;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    ProductAdapter mAdapter;

    /**
     * Number of the next page to request. It starts at 1, goes up as each request is sent and goes
     * back down when a sent request fails.
     */
    private int page = 1;
    /**
     * True between sending a request and handling its result event; while it is true the scroll
     * listener sends no further request.
     */
    private boolean loading = false;
    /**
     * Set when the last result held fewer than five goods or no list. It only changes what the
     * status row shows; the scroll listener does not check it.
     */
    private boolean noMoreData = false;

    /**
     * While this is empty, the first page is not requested.
     */
    private String category = "";
    private String sortBy;
    SinaRefreshView refreshView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call, the cached view is returned after being detached from its previous
        // parent, because a view can have only one parent.
        if (null == rootView) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initViews(savedInstanceState);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    protected void initViews(Bundle savedInstanceState) {
        // The fragment registers before the first request is sent, so the result event has a
        // subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        mAdapter = new ProductAdapter();
        refreshView = new SinaRefreshView(getContext());
        refreshView.setPullDownStr("下拉加载更多");
        refreshView.setReleaseRefreshStr("松手后加载");
        refreshView.setRefreshingStr("加载中");
        refreshView.setArrowResource(R.drawable.ic_chat_pull_to_refresh);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Turns the last visible position into a count. With no items the position is
                // RecyclerView.NO_POSITION (-1), which gives 0.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition() + 1;

                // load the next page once the last visible row is the last row of the grid
                if (Math.ceil(visibleItemCount / 3.0F) == Math.ceil(ListUtils.size(mAdapter.items) / 3.0F)) {
                    // Example: 9 goods plus the status row make 10 items, or 4 grid rows. With
                    // position 8 last visible, ceil(9/3)=3 differs from 4. Once position 9 shows,
                    // ceil(10/3)=4 matches, and the next page is requested unless a request is
                    // pending.
                    if (!loading) {
                        loadNextPage();
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        loadFirstPage();

    }

    /**
     * Does nothing while category is empty, leaving page at 1 and loading false.
     */
    private void loadFirstPage() {
        if (!TextUtils.isEmpty(category)) {
            ApiUtils.getInstance().requestSelfSupportItemData(category, page, category, sortBy);
            // The page number advances when the request is sent; onEvent steps it back when the
            // request fails, so the next call asks for that page again.
            page += 1;
            loading = true;
        }
    }

    /**
     * Has no category check; it runs whenever the scroll listener reaches the last grid row with
     * no request pending.
     */
    private void loadNextPage() {
        ApiUtils.getInstance().requestSelfSupportItemData(category, page, category, sortBy);
        page += 1;
        loading = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only stores the query and sends no request. Values set after the view exists are first used
     * by the next loadNextPage, which keeps the current page number.
     */
    public void setQuery(String category, String sort) {
        this.category = category;
        this.sortBy = sort;
    }


    /**
     * Runs for every ProductListResultEvent posted on the default bus. A failed or missing result
     * shows an error and, if a request was pending, steps page back so that the same page is asked
     * for again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductListResultEvent event) {
        // Cleared on every event, so an earlier end-of-list mark does not stick once more data
        // arrives.
        noMoreData = false;
        final ProductListResult result = event.getResult();
        if (result != null) {
            if (result.getResCode() == 1) {
                final ProductListResultBody data = result.getData();
                if (data != null && data.getGoodsList() != null) {

                    // A page of 0 to 4 goods is taken as the last one; 5 or more leaves noMoreData
                    // false.
                    if (ListUtils.size(data.getGoodsList()) < 5) {
                        noMoreData = true;
                    }

                    // After the first successful list the adapter always keeps its status row, so
                    // only that first list goes through setItems.
                    if (ListUtils.isEmpty(mAdapter.items)) {
                        mAdapter.setItems(data.getGoodsList());
                    } else {
                        mAdapter.appendItems(data.getGoodsList());
                    }
                } else {
                    showToast("未获取到新数据");
                    noMoreData = true;
                }
            } else {
                showToast("获取数据失败：" + result.getResDesc());
                if (loading) {
                    page -= 1;
                }
            }
        } else {
            showToast("获取商品失败：" + event.getError());
            if (loading) {
                page -= 1;
            }
        }
        // Cleared last, after page has been corrected, so the scroll listener may send the next
        // request.
        loading = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addShoppingCart(ShoppingCartAddGoodsEvent event) {
        if (event.getResult().getResCode() == 1) {
            showToast("添加成功");
        } else {
            showToast(event.getResult().getResDesc());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns early when the fragment is detached or the text is empty. The Toast is created only
     * when none exists yet.
     */
    public void showToast(String text) {
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);
        }
        // The text is updated even when the fragment is hidden, but the Toast is shown only while
        // the fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            toast.show();
        }


    }

    //    #################################recycler view adapter #################################
    class ProductAdapter extends RecyclerView.Adapter {
        /**
         * Goods rows followed by one status row at the end, once any result has been set.
         * getItemViewType returns 1 for that row and 2 for goods.
         */
        public List<ProductItem> items = new ArrayList<>();

        /**
         * Builds a fresh list and swaps it in, discarding earlier rows. An empty list still yields
         * the single status row.
         */
        public void setItems(List<ProductListResultBody.Goods> list) {
            List<ProductItem> newItems = new ArrayList<>();
            for (int i = 0; i < ListUtils.size(list); i++) {
                ProductItem item = new ProductItem();
                item.goods = ListUtils.getItem(list, i);
                newItems.add(item);
            }
            ProductItem loadMore = new ProductItem();
            loadMore.loadMore = true;
            newItems.add(loadMore);
            items = newItems;
            notifyDataSetChanged();
        }

        /**
         * Example: 9 goods plus the status row (10 items) and a page of 6 goods give 9 + 6 goods
         * plus one new status row, 16 items, because the old status row is removed first.
         */
        public void appendItems(List<ProductListResultBody.Goods> list) {
            List<ProductItem> newItems = new ArrayList<>();
            for (int i = 0; i < ListUtils.size(list); i++) {
                ProductItem item = new ProductItem();
                item.goods = ListUtils.getItem(list, i);
                newItems.add(item);
            }
            ProductItem loadMore = new ProductItem();
            loadMore.loadMore = true;
            newItems.add(loadMore);

            // remove load more
            if (ListUtils.isNotEmpty(items)) {
                ListUtils.removeLast(items);
            }
            // append new items
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            final ProductItem item = ListUtils.getItem(items, position);
            if (item.loadMore) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View rootView = View.inflate(parent.getContext(), R.layout.recycler_load_more, null);
                return new LoadMoreVH(rootView);
            }

            View rootView = View.inflate(parent.getContext(), R.layout.goods_adapter_item_layout, null);
            return new VH(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VH) {
                final ProductItem productItem = ListUtils.getItem(items, position);
                ((VH) holder).bind(productItem.goods);
            } else {
                // appendItems and setItems call notifyDataSetChanged, so the status row is rebound
                // after each result and shows the current noMoreData.
                if (noMoreData) {
                    ((LoadMoreVH) holder).progressBar.setVisibility(View.GONE);
                    ((LoadMoreVH) holder).tvStatus.setText("没有更多");
                } else {
                    ((LoadMoreVH) holder).progressBar.setVisibility(View.VISIBLE);
                    ((LoadMoreVH) holder).tvStatus.setText("加载中");
                }

            }
        }

        @Override
        public int getItemCount() {
            return ListUtils.size(items);
        }
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_icon)
        ImageView icon;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_type)
        TextView type;
        @BindView(R.id.tv_sail_count)
        TextView count;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.iv_add_to_cart)
        ImageView add;

        public VH(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        /**
         * Runs on every bind, so the click listeners are replaced each time a recycled holder gets
         * new goods.
         */
        public void bind(final ProductListResultBody.Goods goods) {

            ImageLoader2.load(itemView.getContext(), goods.getThumbnail(), icon);
            name.setText(goods.getName());
            type.setText("");
            count.setText("销量：" + goods.getBuy_num());
            price.setText("￥" + goods.getPrice());
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToCart(goods);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startActivity(getActivity(), goods.getGoods_id(), false);
                }
            });
        }


        /**
         * Requests one unit of the goods. A user who is not logged in is sent to the login screen
         * instead. Any exception thrown while sending is logged and reported with a toast.
         */
        public void addToCart(ProductListResultBody.Goods goods) {
            if (!MyApplication.isLogin()) {
                Intent intent = new Intent(itemView.getContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                itemView.getContext().startActivity(intent);
                return;
            }

            if (goods == null) {
                return;
            }
            try {
                ApiClient.getInstance().addGoodsToCart(goods.getGoods_id(), 1);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("添加购物车失败");
            }

        }
    }

    class LoadMoreVH extends RecyclerView.ViewHolder {

        @BindView(R.id.progress)
        ProgressBar progressBar;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public LoadMoreVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //  ################################# recycler view adapter END  #################################

    public int getLayoutId() {
        // This layout must contain the recyclerView id that is bound to the field above.
        return R.layout.all_product_fragment_layout;
    }
}
