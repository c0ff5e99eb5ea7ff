/*
 * Shows one store category as a banner carousel above a paginated product list, with pull-down
 * refresh and pull-up paging. getShowData sends a banner request and a product request for the
 * category set by setNavUrl. The replies arrive as EventBus events on the main thread, and each
 * handler drops replies whose name or tab name differs from its store_cat_id. Both replies count
 * toward mRefCnt, so the host activity's wait indicator ends only after both are in. A page-1
 * product reply replaces the list, later pages append to it, and the list is cached per category.
 */
package com.gd.mall.selfSupport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basic.BasicAdapter;
import com.gd.mall.basic.BasicFragment;
import com.gd.mall.bean.NavData;
import com.gd.mall.bean.ProductListResult;
import com.gd.mall.bean.ProductListResultBody;
import com.gd.mall.bean.SelfSupportBannerResult;
import com.gd.mall.bean.SelfSupportBannerResultBody;
import com.gd.mall.event.ProductListResultEvent;
import com.gd.mall.event.SelfSupportBannerResultEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.selfSupport.view.TabBannerAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.Utils;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataFragment extends BasicFragment {

    /**
     * Pages are numbered from 1, and page 1 means the list is replaced rather than appended to.
     */
    private static final int DEFAULT_PAGE_INDEX = 1;
    @BindView(R.id.pull_to_fresh_list)
    public PullToRefreshListView mPullListView;
    /**
     * Banner layout inflated in initHeadView; it is added to the list as a header only when a
     * non-empty banner reply arrives.
     */
    private View header;
    private ListView mListView;
    @BindView(R.id.tv_empty_view)
    public View mEmptyView;
    /**
     * Null until the fragment first becomes visible; the adapter is handed this same list by
     * reference.
     */
    private List<ProductListResultBody.Goods> data;
    private ProductAdapter mProductAdapter;
    private NavData mNavData;
    private TabBannerAdapter mBannerAdapter;
    /**
     * Next product page to request; it advances after each reply that reports more pages.
     */
    private int mPage = DEFAULT_PAGE_INDEX;
    /**
     * Replies counted since the last startWait; the wait ends when it reaches 2, one banner reply
     * and one product reply.
     */
    private int mRefCnt = 0;
    /**
     * Set from the last successful product reply; when false, pull-up sends no request.
     */
    private boolean hasMore = true;
    /**
     * Becomes true after the first visible load, so later visibility changes reload only when the
     * list is empty.
     */
    private boolean isCreated = false;

    private BasicActivity mActivity;
    private CircleIndicator mIndicator;
    private LoopViewPager mViewPager;

    public DataFragment() {

    }

    /**
     * Only this constructor sets mActivity; with the no-argument one, startWait and endWait never
     * reach an activity, so no wait indicator is shown.
     */
    @SuppressLint("ValidFragment")
    public DataFragment(BasicActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so replies are handled for the fragment's
        // whole life, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.data_fragment_layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only the first time the tab is shown or when the list is still empty; a fresh list
        // and page 1 are set before requesting.
        if (isVisibleToUser) {
            if (isCreated && !data.isEmpty()) {
                return;
            }

            data = new ArrayList<>();
            mPage = DEFAULT_PAGE_INDEX;
            getShowData();
            isCreated = true;
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mPullListView.setEmptyView(mEmptyView);
        mPage = DEFAULT_PAGE_INDEX;
        // Order matters: initViews sets mListView through initRefreshView, and initAdapter needs
        // it.
        initViews();
        initAdapter();
    }

    public void getShowData() {
        // startWait resets the reply counter before the two requests, so their two replies
        // together end the wait.
        startWait();
        loadData();
        loadProductData();
        //加载商品页数据
    }

    private void initViews() {
        initRefreshView();
        // initRefreshView runs first because it inflates the header that holds mViewPager and
        // mIndicator.
        mBannerAdapter = new TabBannerAdapter(getContext(), mViewPager);
        mViewPager.setAdapter(mBannerAdapter);
        mViewPager.setFocusable(true);
        mViewPager.setFocusableInTouchMode(true);
        mViewPager.requestFocus();
        mIndicator.setViewPager(mViewPager);
        // Looping stays off until banners arrive through setData.
        mViewPager.setLooperPic(false);
    }

    public void setData(List<SelfSupportBannerResultBody.Banner> list) {
        // A null list leaves the current banners and looping state unchanged.
        if (null != list) {
            mBannerAdapter.setData(list);
            mViewPager.setAdapter(mBannerAdapter);
            mIndicator.setViewPager(mViewPager);
            mViewPager.setLooperPic(true);
            mBannerAdapter.notifyDataSetChanged();
        }
    }

    private void loadProductData() {
        // No request is sent until setNavUrl has supplied a category. store_cat_id fills both
        // category positions, and it is also the value that replies are matched against.
        if (null != mNavData) {
            ApiUtils.getInstance().requestSelfSupportItemData(mNavData.store_cat_id, mPage, mNavData.store_cat_id, String.valueOf(mNavData.store_id));
        }
    }

    private void initHeadView() {
        header = LayoutInflater.from(getContext()).inflate(R.layout.layout_selfsupport_banner, null);
        mViewPager = (LoopViewPager) header.findViewById(R.id.viewpager);
        mViewPager.setWrapContent(true);
        mIndicator = (CircleIndicator) header.findViewById(R.id.indicator);
    }

    private void initRefreshView() {
        mListView = mPullListView.getRefreshableView();
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        mPullListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullListView.getLoadingLayoutProxy().setPullLabel("加载更多");
        mPullListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
        mPullListView.getLoadingLayoutProxy().setReleaseLabel("松手加载");
        mPullListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = "上次刷新时间：" + Utils.formatTime(System.currentTimeMillis());
                        refreshView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(label);
                        // Restarting at page 1 makes the product reply replace the list instead of
                        // appending to it.
                        mPage = DEFAULT_PAGE_INDEX;
                        getShowData();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Without more pages no request is sent, so no reply would end the refresh
                        // animation; it is ended here after a 300 ms delay instead.
                        if (hasMore) {
                            loadProductData();
                        } else {
                            if (mPullListView != null) {
                                mPullListView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPullListView.onRefreshComplete();
                                    }
                                }, 300);
                                showMessage("没有更多了");
                            }
                        }
                    }
                });

        initHeadView();
    }

    private void refreshView(List<SelfSupportBannerResultBody.Banner> list) {
        if (null != list) {
            setData(list);
        }
        mViewPager.setFocusable(true);
        mViewPager.setFocusableInTouchMode(true);
        mViewPager.requestFocus();
    }

    private void loadData() {
        if (null != mNavData) {
            ApiUtils.getInstance().requestSelfSupportItemBannerData(mNavData.store_cat_id, mNavData.store_cat_id);
        }
    }

    public void setNavUrl(NavData navData) {
        mNavData = navData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelfSupportBannerResultEvent event) {
        SelfSupportBannerResult result = event.getResult();
        if (null != result) {
            // Replies for other categories are ignored without touching the reply counter.
            if (!mNavData.store_cat_id.equals(result.getName())) {
                return;
            }
            endWait();
            if (result.getResCode() == 1) {
                // An empty or missing banner list leaves the header off the list and the pager
                // unchanged.
                if (null != result.getData() && result.getData().size() > 0) {
                    List<SelfSupportBannerResultBody.Banner> list = result.getData();
                    SelfSupportCache.getInstance().cacheBanner(mNavData.store_cat_id, list);
                    // The header is added only when the list has exactly one header, so it is not
                    // added twice: 1 header becomes 2, and the check then fails on later replies.
                    if (mPullListView.getRefreshableView().getHeaderViewsCount() == 1) {
                        mPullListView.getRefreshableView().addHeaderView(header);
                    }
                    refreshView(list);
                }
            } else {
                showMessage("获取数据失败：" + result.getResDesc());
                CrashReport.postCatchedException(new Throwable(event.getError()));
            }
        } else {
            // A null result can't be matched to a category, so every registered instance counts it
            // toward its wait.
            endWait();
        }
    }

    private void startWait() {
        mRefCnt = 0;
        // isAdded keeps the indicator off while the fragment is not attached.
        if (null != mActivity && isAdded()) {
            mActivity.startWait();
        }
    }

    private void endWait() {
        mRefCnt++;
        // Fires only on exactly the second reply; a third reply before the next startWait does
        // nothing.
        if (mRefCnt == 2 && null != mActivity) {
            mActivity.endWait();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductListResultEvent event) {
        if (null != mPullListView && (null == event.getResult()
                || mNavData.store_cat_id.equals(event.getResult().getTabName()))) {
            // Only a reply for this category, or a failed reply, ends this list's refresh
            // animation.
            mPullListView.onRefreshComplete();
        }
        ProductListResult result = event.getResult();
        if (null != result) {
            if (!mNavData.store_cat_id.equals(result.getTabName())) {
                return;
            }
            endWait();
            if (result.getResCode() == 1) {
                ProductListResultBody body = result.getData();
                if (null != body && body.getGoodsList() != null) {
                    // hasMore and mPage change only for a successful body with a goods list; a
                    // failed reply leaves both as they were, so pull-up asks for the same page
                    // again.
                    hasMore = body.isHasMore();
                    // mPage above 1 means the reply answers a pull-up, so goods are appended. Page
                    // 1 clears the list and hands the emptied list to the adapter before adding.
                    if (mPage > 1) {
                        addData(body.getGoodsList());
                    } else {
                        data.clear();
                        if (mProductAdapter != null) {
                            mProductAdapter.setData(data);
                        }
                        addData(body.getGoodsList());
                    }
                    // mPage always names the next page to fetch. Page 1 with more pages sets it to
                    // 2; if page 2 then reports no more, it stays 2 and pull-up stops asking.
                    if (hasMore) {
                        mPage++;
                    }
                    // The whole accumulated list is cached per category after every successful
                    // page.
                    SelfSupportCache.getInstance().cacheProduct(mNavData.store_cat_id, data);
                }
            } else {
                showMessage("获取数据失败：" + result.getResDesc());
            }
        } else {
            endWait();
            showMessage("获取商品失败：" + event.getError());
        }
    }

    public void addData(List<ProductListResultBody.Goods> list) {
        // An empty page adds nothing and skips the adapter update.
        if (data != null && list.size() > 0) {
            data.addAll(list);
            if (mProductAdapter != null && mPullListView != null) {
                mProductAdapter.setData(data);

                // mPage is checked before onEvent advances it, so only a page-1 reply scrolls back
                // to the top. The selection is posted so it runs after the list has taken the new
                // rows.
                if (mPage == DEFAULT_PAGE_INDEX) {
                    mListView.post(new Runnable() {
                        @Override
                        public void run() {
                            mListView.setSelection(0);
                        }
                    });
                }
            }
        }
    }

    private void initAdapter() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // ListView positions include header rows, so they are shifted: with 2 headers,
                // position 2 is data index 0.
                ProductListResultBody.Goods good = data.get(position - mListView.getHeaderViewsCount());
                ProductDetailActivity.startActivity(mContext, good.getGoods_id(), false);
            }
        });
        mProductAdapter = new ProductAdapter(mContext);
        mListView.setAdapter(mProductAdapter);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops the banner loop when the view goes away; event delivery continues until onDestroy.
        mViewPager.stopLoop();
        super.onDestroyView();
    }

    /**
     * Supplies BasicAdapter with the row holder and the row layout id.
     */
    class ProductAdapter extends BasicAdapter<ProductListResultBody.Goods> {

        public ProductAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseHolder getHolder(Context context) {
            return new ViewHolder();
        }

        @Override
        public int getView() {
            return R.layout.other_goods_adapter_item_layout;
        }

        class ViewHolder extends BaseHolder<ProductListResultBody.Goods> {
            @BindView(R.id.iv_product_icon)
            public ImageView mIcon_iv;
            @BindView(R.id.tv_name)
            public TextView mName_tv;
            @BindView(R.id.tv_type)
            public TextView mType_tv;
            @BindView(R.id.tv_sail_count)
            public TextView mCount_tv;
            @BindView(R.id.tv_price)
            public TextView mPrice_tv;
            @BindView(R.id.iv_add_to_cart)
            public ImageView mAdd_iv;
            @BindView(R.id.iv_branc_logo)
            public ImageView mBrandlogo_iv;
            @BindView(R.id.tv_brand_name)
            public TextView mBrandname_tv;
            @BindView(R.id.tv_mkt_price)
            public TextView mktprice_tv;
            @BindView(R.id.btn_go_buy)
            public Button mGo_bt;


            @Override
            public void setData(int position, List<ProductListResultBody.Goods> data) {
                ProductListResultBody.Goods good = data.get(position);

                // Both images use disk caching of all versions and show a placeholder until
                // loaded, then fade in with the alpha animation.
                Glide.with(getActivity())
                        .load(good.getThumbnail())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load_default))
                        .transition(GenericTransitionOptions.with(R.anim.anim_alpha_in))
                        .into(mIcon_iv);
                Glide.with(getActivity())
                        .load(good.getBrand_logo())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.load_default))
                        .transition(GenericTransitionOptions.with(R.anim.anim_alpha_in))
                        .into(mBrandlogo_iv);
                mBrandname_tv.setText(good.getBrand_name());
                mktprice_tv.setText(good.getMktprice());
                // OR-ing keeps the paint's other flags while striking through the market price.
                mktprice_tv.getPaint().setFlags(mktprice_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mName_tv.setText(good.getName());
                // The type text is always cleared, so recycled rows don't keep earlier text.
                mType_tv.setText("");
                mCount_tv.setText("销量：" + good.getBuy_num());
                mPrice_tv.setText("价格：" + good.getPrice());

                // Captured as final so the listeners, which are replaced on each bind, open this
                // row's product.
                final int goodId = good.getGoods_id();
                mAdd_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailActivity.startActivity(getActivity(), goodId, false);
                    }
                });
                mGo_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailActivity.startActivity(getActivity(), goodId, false);
                    }
                });
            }


        }
    }
}
