/*
 * Shows a banner carousel and a paged product list for one store category described by NavData,
 * with pull-down to reload and pull-up to fetch the next page. loadData sends two requests through
 * ApiUtils, one for banners and one for goods, whose answers come back as EventBus events on the
 * main thread. Each handler ignores results whose name or tab name differs from this category's
 * store_cat_id, so several instances can share the bus. The wait indicator opened by startWait2
 * closes once endWait2 has counted both answers. Product pages replace the list on page 1 and
 * append after that, and the loaded goods and banners are also stored in SelfSupportDataCache.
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

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.NavData;
import com.gd.mall.bean.ProductListResult;
import com.gd.mall.bean.ProductListResultBody;
import com.gd.mall.bean.ProductListResultBody.Goods;
import com.gd.mall.bean.SelfSupportBannerResult;
import com.gd.mall.bean.SelfSupportBannerResultBody;
import com.gd.mall.event.ProductListResultEvent;
import com.gd.mall.event.SelfSupportBannerResultEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.selfSupport.view.SelfSupportBannerAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.UiUtils;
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

public class DataFragment2 extends BaseFragment {

  @BindView(R.id.pull_to_fresh_list)
  public PullToRefreshListView mPullListView;

  @BindView(R.id.tv_empty_view)
  public View mEmptyView;

  private NavData navData;
  private ListView listView;
  private SelfSupportBannerAdapter bannerAdapter;
  /**
   * Page to request next; reset to 1 for the first load and for pull-down, and raised after each
   * page the server says is followed by more.
   */
  private int pageIndex = 1;
  private LoopViewPager bannerPager;
  private CircleIndicator indicator;
  private List<ProductListResultBody.Goods> goodsList;
  private ProductAdapter productAdapter;
  private View bannerView;

  /**
   * Only set by the one-argument constructor; when null, startWait2 and endWait2 show and hide no
   * indicator.
   */
  private BasicActivity activity;
  /**
   * Counts responses since startWait2; the indicator ends exactly when it reaches 2, one banner
   * answer plus one goods answer, and later counts do nothing.
   */
  private int waitCount = 0;

  /**
   * Taken from the latest product page; when false, pull-up only closes the refresh header instead
   * of requesting.
   */
  private boolean hasMore = true;

  public DataFragment2() {
  }

  @SuppressLint("ValidFragment")
  public DataFragment2(BasicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The bus registration spans onCreate to onDestroy, so the subscribers below receive results
    // for the whole fragment lifetime.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    mPullListView.setEmptyView(mEmptyView);
    pageIndex = 1;
    // initBanner runs first because it calls initPullToRefresh, which sets listView and inflates
    // bannerPager and indicator; initListView and the rest of initBanner depend on them.
    initBanner();
    initListView();
    loadData();
  }

  public void loadData() {

    // Resets the response counter before both requests go out.
    startWait2();

    //1.获取banners
    loadBanners();

    //2.获取产品
    loadGoods();
  }

  private void initBanner() {
    // The goods list is created before any request, so the product handler always has a list to
    // clear or append to.
    goodsList = new ArrayList<>();
    initPullToRefresh();
    bannerAdapter = new SelfSupportBannerAdapter(getContext(), bannerPager);
    bannerPager.setAdapter(bannerAdapter);
    bannerPager.setFocusable(true);
    bannerPager.setFocusableInTouchMode(true);
    bannerPager.requestFocus();
    indicator.setViewPager(bannerPager);
    // Looping stays off while there are no banners; showBanners turns it on once data arrives.
    bannerPager.setLooperPic(false);
  }

  public void showBanners(List<SelfSupportBannerResultBody.Banner> banners) {
    if (null != banners) {
      bannerAdapter.setBanners(banners);
      // The adapter is set again and the indicator re-attached so both pick up the new banner
      // count.
      bannerPager.setAdapter(bannerAdapter);
      indicator.setViewPager(bannerPager);
      bannerPager.setLooperPic(true);
      bannerAdapter.notifyDataSetChanged();
    }
  }

  private void loadGoods() {
    if (null == navData) {
      return;
    }
    // store_cat_id is passed twice; the reply is matched back to this fragment by comparing
    // store_cat_id with the result's tab name.
    ApiUtils.getInstance()
            .requestSelfSupportItemData(navData.store_cat_id, pageIndex, navData.store_cat_id,
                    String.valueOf(navData.store_id));
  }

  private void initBannerView() {
    bannerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_selfsupport_banner, null);
    bannerPager = (LoopViewPager) bannerView.findViewById(R.id.viewpager);
    bannerPager.setWrapContent(true);
    indicator = (CircleIndicator) bannerView.findViewById(R.id.indicator);
  }

  private void initPullToRefresh() {
    listView = mPullListView.getRefreshableView();
    // BOTH turns on pull-down reload and pull-up paging.
    mPullListView.setMode(PullToRefreshBase.Mode.BOTH);
    mPullListView.getLoadingLayoutProxy().setPullLabel("加载更多");
    mPullListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
    mPullListView.getLoadingLayoutProxy().setReleaseLabel("松手加载");
    mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (hasMore) {
          loadGoods();
        } else if (mPullListView != null) {
          // With no more pages nothing is requested, so the header is closed here after 300 ms
          // while the message is shown.
          mPullListView.postDelayed(new Runnable() {
            public void run() {
              mPullListView.onRefreshComplete();
            }
          }, 300);
          showMessage("没有更多了");
        }
      }

      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = "上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis());
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Going back to page 1 makes the product handler clear and replace the list.
        pageIndex = 1;
        loadData();
      }
    });
    // bannerView and bannerPager are created here, before initBanner reads bannerPager.
    initBannerView();
  }

  private void onBannersLoaded(List<SelfSupportBannerResultBody.Banner> banners) {
    if (null != banners) {
      showBanners(banners);
    }
    bannerPager.setFocusable(true);
    bannerPager.setFocusableInTouchMode(true);
    bannerPager.requestFocus();
  }

  private void loadBanners() {
    if (null == navData) {
      return;
    }
    ApiUtils.getInstance().requestSelfSupportItemBannerData(navData.store_cat_id, navData.store_cat_id);
  }

  public void setNavData(NavData data) {
    this.navData = data;
  }

  @Override
  public int getLayoutId() {
    return R.layout.data_fragment_layout;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final SelfSupportBannerResultEvent event) {
    SelfSupportBannerResult result = event.getResult();
    if (result != null) {
      // Results for other categories return before endWait2, so they never count toward this
      // fragment's indicator.
      if (navData == null || !navData.store_cat_id.equals(result.getName())) {
        return;
      }
      endWait2();
      if (result.getResCode() == 1) {
        List<SelfSupportBannerResultBody.Banner> banners = result.getData();
        if (banners != null && banners.size() > 0) {
          // 缓存
          SelfSupportDataCache.getInstance().putBanners(navData.store_cat_id, banners);
          // The banner header is added only while exactly one header is present; once added the
          // count becomes 2, so repeated banner results, for example after each pull-down, do not
          // add it again.
          if (mPullListView.getRefreshableView().getHeaderViewsCount() == 1) {
            mPullListView.getRefreshableView().addHeaderView(bannerView);
          }
          onBannersLoaded(banners);
        }
      } else {
        showMessage("获取数据失败：" + result.getResDesc());
        // A failure code is also reported to Bugly with the event's error text.
        CrashReport.postCatchedException(new Throwable(event.getError()));
      }
    } else {
      endWait2();
    }
  }

  @Override
  public void startWait2() {
    waitCount = 0;
    if (activity != null && isAdded()) {
      activity.startWait();
    }
  }

  @Override
  public void endWait2() {
    waitCount++;
    if (waitCount != 2) {
      return;
    }
    if (activity != null) {
      activity.endWait();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ProductListResultEvent event) {
    // The refresh header is closed for a null result or any result for this category, whatever its
    // result code.
    if (null != mPullListView && (null == event.getResult()
            || navData != null && navData.store_cat_id.equals(event.getResult().getTabName()))) {
      mPullListView.onRefreshComplete();
    }
    ProductListResult result = event.getResult();
    if (result != null) {
      if (navData == null || !navData.store_cat_id.equals(result.getTabName())) {
        return;
      }
      endWait2();
      if (result.getResCode() == 1) {
        ProductListResultBody data = result.getData();
        if (data != null) {
          List<Goods> goods = data.getGoodsList();
          if (goods != null) {
            hasMore = data.isHasMore();
            // Page numbers above 1 are follow-up pages: after page 1 with more pages, pageIndex is
            // 2 and the next result appends.
            if (pageIndex > 1) {
              appendGoods(goods);
            } else {
              // Clearing and resetting the adapter first empties the rows even when the new page
              // is empty, since appendGoods does nothing for an empty list.
              goodsList.clear();
              if (productAdapter != null) {
                productAdapter.setItems(goodsList);
              }
              appendGoods(goods);
            }
            if (hasMore) {
              // pageIndex stops at the last page because hasMore is false then, and pull-up no
              // longer requests.
              pageIndex++;
            }
            //设置缓存
            SelfSupportDataCache.getInstance().putProducts(navData.store_cat_id, goodsList);
          }
        }
      } else {
        showMessage("获取数据失败：" + result.getResDesc());
      }
    } else {
      // A null result still counts as one answer so the indicator can close.
      endWait2();
      showMessage("获取商品失败：" + event.getError());
    }
  }

  public void appendGoods(List<Goods> moreGoods) {
    // An empty page leaves the list and adapter untouched; moreGoods itself must be non-null,
    // which both callers check.
    if (goodsList != null && moreGoods.size() > 0) {
      goodsList.addAll(moreGoods);
      if (productAdapter != null && mPullListView != null) {
        productAdapter.setItems(goodsList);
        if (pageIndex == 1) {
          // Posting the scroll runs it after the list lays out the new rows, so a fresh first page
          // starts at the top.
          listView.post(new Runnable() {
            @Override
            public void run() {
              listView.setSelection(0);
            }
          });
        }
      }
    }
  }

  private void initListView() {
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions include header rows, so the header count is subtracted; with two
        // headers, position 2 maps to goodsList index 0.
        Goods product = goodsList.get(position - listView.getHeaderViewsCount());
        ProductDetailActivity.startActivity(context, product.getGoods_id(), false);
      }
    });
    productAdapter = new ProductAdapter(context);
    listView.setAdapter(productAdapter);
  }

  class ProductAdapter extends BaseListAdapter<Goods> {

    public ProductAdapter(Context context) {
      super(context);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
      return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
      return R.layout.other_goods_adapter_item_layout;
    }

    class ViewHolder extends BaseListAdapter.ViewHolder<Goods> {
      @BindView(R.id.iv_product_icon)
      public ImageView mIcon_iv;

      @BindView(R.id.tv_name)
      public TextView mName_tv;

      @BindView(R.id.tv_sail_count)
      public TextView mCount_tv;

      @BindView(R.id.tv_price)
      public TextView mPrice_tv;

      @BindView(R.id.iv_add_to_cart)
      public ImageView mAdd_iv;

      @BindView(R.id.tv_mkt_price)
      public TextView mktprice_tv;

      @BindView(R.id.btn_go_buy)
      public Button mGo_bt;

      @Override public void bindData(int position, List<Goods> items) {

        final Goods good = items.get(position);
        ImageLoader2.load(ProductAdapter.this.context, good.getThumbnail(), mIcon_iv);
        mktprice_tv.setText(good.getMktprice());
        // setFlags replaces the paint flags with strike-through plus anti-alias, so the market
        // price shows crossed out.
        mktprice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mName_tv.setText(good.getName());
        mCount_tv.setText("销量：" + good.getBuy_num());
        mPrice_tv.setText("价格：" + good.getPrice());

        // The id is read at bind time, so when a row is reused the listeners rebound below open
        // the newly shown item.
        final int goodsId = good.getGoods_id();
        mIcon_iv.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            ProductDetailActivity.startActivity(getActivity(),goodsId,false);
          }
        });

        mGo_bt.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            ProductDetailActivity.startActivity(getActivity(),goodsId,false);
          }
        });
      }
    }
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // The banner pager is released with its view; initViews creates a new one when the view is
    // rebuilt.
    bannerPager.release();
    super.onDestroyView();
  }

}
