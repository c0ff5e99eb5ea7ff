/*
 * Loads a store's product list page by page and shows it in a pull-to-refresh grid whose bottom
 * pull fetches the next page. Requests go through ApiUtils, and results come back as a
 * ProductListResultEvent on the main thread, where goods are appended to data and the grid is
 * refreshed. mPage and isLoadingData are shared by loadData, the refresh listener and onEvent.
 * setNavUrl has to be called before initViews runs, or the first load sends nothing. Each cell's
 * cart button sends the user to login or adds one unit through ApiClient, and the outcome arrives
 * as a ShoppingCartAddGoodsEvent.
 */
package com.gd.mall.selfSupport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.ProductListResult;
import com.gd.mall.bean.ProductListResultBody;
import com.gd.mall.event.ProductListResultEvent;
import com.gd.mall.event.ShoppingCartAddGoodsEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.Utils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllProductFragment extends BaseFragment {

    /**
     * Backs both the grid adapter and the item click listener; pages are only appended to it and
     * it is never cleared.
     */
    private List<ProductListResultBody.Goods> data = new ArrayList<>();
    private PullToRefreshGridView mGridView;
    private ProductGridAdapter mAdapter;
    /**
     * The next page to request: it rises right after each request is sent and drops back by one
     * when that request fails.
     */
    private int mPage = 1;

    /**
     * True while a request is out, so that a second pull cannot fetch the same page twice or skip
     * one.
     */
    private boolean isLoadingData = false;
    /**
     * While empty, loadData sends no request.
     */
    private String mUrl = "";
    private String mStroeId;


    @Override
    public int getLayoutId() {
        return R.layout.all_product_fragment_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        View view = rootView;
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        mGridView = (PullToRefreshGridView) view.findViewById(R.id.pull_to_fresh_grid);
        View emptyView = view.findViewById(R.id.tv_empty_view);
        mGridView.setEmptyView(emptyView);
        initAdapter();
        loadData();
    }

    private void loadData() {
        if (!TextUtils.isEmpty(mUrl)) {
            // For example, with mPage 1, page 1 is requested and mPage becomes 2 before any reply
            // arrives.
            ApiUtils.getInstance().requestSelfSupportItemData(mUrl, mPage,mUrl,mStroeId);
            mPage++;
            isLoadingData = true;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Only stores the values; the first request reads them in initViews, so this call must come
     * first.
     */
    public void setNavUrl(String url, String store_id) {
        this.mUrl = url;
        this.mStroeId = store_id;

    }

    private void initAdapter() {
        // (true, false) selects the header labels and (false, true) the footer labels; only the
        // footer is reachable under the mode set below.
        ILoadingLayout startLabels = mGridView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新中");// 刷新时
        startLabels.setReleaseLabel("松手刷新");// 下来达到一定距离时，显示的提示
        String label = "上次刷新时间：" + Utils.formatTime(System.currentTimeMillis());
        startLabels.setLastUpdatedLabel(label);
        ILoadingLayout endLabels = mGridView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("加载更多");
        endLabels.setRefreshingLabel("正在加载中");
        endLabels.setReleaseLabel("松手加载更多");
        // Under this mode, pulls come from the bottom, so the else branch below, which sends mPage
        // again without advancing it, runs only if the mode is changed.
        mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // Refuses a new pull while a request is out, because mPage has already moved ahead
                // for the pending page.
                if (isLoadingData) {
                    showMessage("数据正在加载中,请稍后再试");
                } else {
                    isLoadingData = true;
                    if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {// 底部加载：PULL_FROM_END 头部加载:PULL_FROM_START
                        ApiUtils.getInstance().requestSelfSupportItemData(mUrl, mPage,mUrl,mStroeId);
                        mPage++;
                    } else {
                        ApiUtils.getInstance().requestSelfSupportItemData(mUrl, mPage,mUrl,mStroeId);
                    }
                }
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked index is read straight from data to get the goods id for the detail
                // screen.
                ProductListResultBody.Goods good = data.get(i);
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("goods_id", good.getGoods_id());
                startActivity(intent);
            }
        });
        mAdapter = new ProductGridAdapter();
        mGridView.setAdapter(mAdapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductListResultEvent event) {
        // Ends the refresh animation on every reply, failures included, so the footer does not
        // keep spinning.
        if (mGridView != null) {
            mGridView.onRefreshComplete();
        }
        ProductListResult result = event.getResult();
        if (result != null) {
            if (result.getResCode() == 1) {
                ProductListResultBody body = result.getData();
                if (body != null && body.getGoodsList() != null) {
                    // The new page is added after the earlier ones, so with 20 goods shown and 20
                    // arriving, the grid holds 40.
                    data.addAll(body.getGoodsList());
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showMessage("未获取到新数据");
                }
            } else {
                showMessage("获取数据失败：" + result.getResDesc());
                // Undoes the increment made at request time: if page 3 was sent and mPage became
                // 4, a failure sets it back to 3 so the next pull retries page 3.
                if (isLoadingData) {
                    mPage--;
                }
            }
        } else {
            showMessage("获取商品失败：" + event.getError());
            if (isLoadingData) {
                mPage--;
            }
        }
        // Cleared after every reply, whatever the outcome, so that pulls are allowed again.
        isLoadingData = false;
    }


    /**
     * Logged-out users are sent to login with CLEAR_TOP; otherwise one unit of the goods is added.
     * The catch covers only exceptions thrown during the call; the server's answer comes later
     * through addShoppingCart.
     */
    public void addShoppingCartClick(ProductListResultBody.Goods good) {
        if (!MyApplication.getIsLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            if (good != null) {
                try {
                    ApiClient.getInstance().addGoodsToCart(good.getGoods_id(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("添加购物车失败");
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addShoppingCart(ShoppingCartAddGoodsEvent event) {
        // A result code of 1 counts as success; any other code shows the server's description.
        if (event.getResult().getResCode() == 1) {
            showMessage("添加成功");
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Caches a grid cell's child views so that recycled cells skip findViewById.
     */
    class ProductHolder {
        private ImageView icon, add;
        private TextView name, type, count, price;
    }

    class ProductGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ProductHolder holder;
            if (view == null) {
                // The cell is inflated and its views are looked up only when the grid has no
                // recycled cell to offer.
                view = View.inflate(getActivity(), R.layout.goods_adapter_item_layout, null);
                holder = new ProductHolder();
                holder.icon = (ImageView) view.findViewById(R.id.iv_product_icon);
                holder.name = (TextView) view.findViewById(R.id.tv_name);
                holder.type = (TextView) view.findViewById(R.id.tv_type);
                holder.count = (TextView) view.findViewById(R.id.tv_sail_count);
                holder.price = (TextView) view.findViewById(R.id.tv_price);
                holder.add = (ImageView) view.findViewById(R.id.iv_add_to_cart);
                view.setTag(holder);
            } else {
                holder = (ProductHolder) view.getTag();
            }
            final ProductListResultBody.Goods good = data.get(i);
            // Loads the thumbnail with full disk caching, shows a placeholder until it arrives,
            // and fades it in with a transition.
            Glide.with(getActivity())
                    .load(good.getThumbnail())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load_default))
                    .transition(GenericTransitionOptions.with(R.anim.anim_alpha_in))
                    .into(holder.icon);
            holder.name.setText(good.getName());
            // Cleared on each bind so that a recycled cell never shows stale text here.
            holder.type.setText("");
            holder.count.setText("销量：" + good.getBuy_num());
            holder.price.setText("￥" + good.getPrice());
            // A new listener is set on each bind and captures this position's goods, so a recycled
            // cell's button acts on the item it now shows.
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addShoppingCartClick(good);

                }
            });
            return view;
        }
    }


}
