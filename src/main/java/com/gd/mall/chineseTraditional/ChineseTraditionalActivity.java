/*
 * Builds the screen titled 中华老字号: a looping image banner and two product grids, filled by ApiUtils
 * requests whose replies come back as EventBus events handled on the main thread. The first
 * request loads the banners and both grid lists at once through ChineseTradEvent. After that,
 * scrolling the root view to its bottom pages more items into the second grid through
 * ChineseTraditionPageResultEvent. pageNo, isLoading and haveNoMore carry the paging state between
 * the scroll listener, the request and the reply handler. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, and it starts and stops banner looping in onResume and
 * onPause.
 */
package com.gd.mall.chineseTraditional;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.ChineseTradItem;
import com.gd.mall.bean.ChineseTradResult;
import com.gd.mall.bean.ChinesetraditionPageResultBody;
import com.gd.mall.event.ChineseTradEvent;
import com.gd.mall.event.ChineseTraditionPageResultEvent;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.search.SearchResultActivity;
import com.gd.mall.store.activity.StoreGoodsSearchActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.BottomScrollView;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 中华老字号
 */

public class ChineseTraditionalActivity extends TitleBarBasicActivity {

    private GridView mGvHuiju;
    private TextView mTvHuijuNoData;
    private GridView mGvYouxuan;
    private TextView mTvYouxuanNoData;
    private LoopViewPager mViewPager;
    private CircleIndicator mIndicator;
    private ChineseTradListAdapter huiJuAdapter;
    private ChineseTradListAdapter youXuanAdapter;
    private ChineseTradBannerAdapter mAdapter;
    /**
     * The grid adapters and click listeners share this list instance, and onEvent refills it in
     * place with clear and addAll. This keeps the position lookups in the click listeners in line
     * with what the adapter shows; replacing the list object would break that.
     */
    private ArrayList<ChineseTradItem> huiJuList = new ArrayList<>();
    private ArrayList<ChineseTradItem> youXuanList = new ArrayList<>();
    private BottomScrollView mRootView;

    /**
     * Next page to request on scroll. It starts at 2 and grows by one after each reply that
     * reports more data.
     */
    private int pageNo = 2;
    private int pageSize = 6;
    /**
     * True from the moment a page request is sent until its reply arrives, so the scroll listener
     * does not send a second request meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Set once a reply says there is no more data; from then on the scroll listener and
     * requestProduct only show a message.
     */
    private boolean haveNoMore = false;

    @Override
    public boolean showRight() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the onEvent and onPageEvent subscribers to receive replies; paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {
        // Views are found, the adapters are created and the first request is sent before the
        // layout is returned, so the adapters exist by the time a reply arrives.
        View view = View.inflate(this, R.layout.chinese_traditional_layout, null);
        setTitle("中华老字号");
        findView(view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        requestProduct();
    }

    private void findView(View view) {
        mGvHuiju = (GridView) view.findViewById(R.id.gv_product_huiju);
        mTvHuijuNoData = (TextView) view.findViewById(R.id.tv_product_huiju_no_data);
        mGvYouxuan = (GridView) view.findViewById(R.id.gv_product_youxuan);
        mTvYouxuanNoData = (TextView) view.findViewById(R.id.tv_product_youxuan_no_data);
        mViewPager = (LoopViewPager) view.findViewById(R.id.viewpager);
        mIndicator = (CircleIndicator) view.findViewById(R.id.indicator);
        mRootView = (BottomScrollView) view.findViewById(R.id.root_scroll_view);
        mRootView.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom(boolean isBottom) {
                // Only a bottom hit with no request in flight loads anything, and a hit after the
                // last page just shows the no-more-data message.
                if (isBottom && !isLoading) {
                    if (haveNoMore) {
                        showMessage("没有更多数据");
                        return;
                    }
                    // Sends the current pageNo with a page size of 6; pageNo is advanced only in
                    // onPageEvent, not here.
                    requestProduct(pageNo, pageSize);
                }
            }
        });
    }

    /**
     * Shows the wait indicator and marks a request in flight before calling the API; onPageEvent
     * undoes both when the reply comes.
     */
    private void requestProduct(int pageNO, int pageSize) {
        if (haveNoMore) {
            showMessage("没有更多数据");
            return;
        }
        startWait();
        isLoading = true;
        ApiUtils.getInstance().requestChineseTraditionalForPage(pageNO, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(ChineseTraditionPageResultEvent event) {
        // Runs first, whatever the outcome, so a failed or empty reply still clears the wait
        // indicator and lets the next scroll send a request.
        endWait();
        isLoading = false;
        if (event.getResult() != null) {
            if (event.getResult().getResCode() == 1) {
                ChinesetraditionPageResultBody body = event.getResult().getData();
                if (body != null) {
                    List<ChineseTradItem> youxuanList = body.getList();
                    // Appends rather than replaces, so the second grid builds up page by page. For
                    // example, with 6 items shown, a page of 6 more leaves 12.
                    if (pageNo > 1) {
                        youXuanList.addAll(youxuanList);
                        youXuanAdapter.setList(youXuanList);
                        refreshDataUI();
                    }
                    // Example: a reply with hasMore true while pageNo is 2 leaves haveNoMore false
                    // and moves pageNo to 3. With hasMore false, further requests stop and pageNo
                    // stays at 2.
                    haveNoMore = !body.isHasMore();
                    if (!haveNoMore) {
                        pageNo++;
                    }
                } else {
                    // A success code with no data body is treated as the end of the list.
                    haveNoMore = true;
                    showMessage("没有更多数据");
                }
            } else {
                // Concatenating an empty string turns a null description into the text "null"
                // instead of throwing.
                showMessage(event.getResult().getResDesc() + "");
            }
        } else {
            showMessage("网络异常，请稍后再试！");
        }
    }

    private void initView() {
        setRightIcon(R.drawable.home_search_icon);
        mAdapter = new ChineseTradBannerAdapter(this);
        // The pager is first given the adapter with an empty list, so the pager and indicator are
        // wired before any banner data arrives.
        setData(new ArrayList<ChineseTradItem>());
        huiJuAdapter = new ChineseTradListAdapter(this, R.layout.chinese_trad_hjlist_item_layout);
        huiJuAdapter.setList(huiJuList);
        mGvHuiju.setAdapter(huiJuAdapter);
        mGvHuiju.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the clicked item in huiJuList itself, which works because the adapter
                // was given this same list instance.
                ChineseTradItem item = huiJuList.get(position);
                if (item.type == 1) {   //商品跳转商品详情
                    gotoGoodsDetail(item);
                } else if (item.type == 2) {    //关键字跳转搜索results
                    gotoSearchActivity(item);
                }
            }
        });
        youXuanAdapter = new ChineseTradListAdapter(this, R.layout.chinese_trad_list_item_layout);
        youXuanAdapter.setList(youXuanList);
        mGvYouxuan.setAdapter(youXuanAdapter);
        mGvYouxuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChineseTradItem item = youXuanList.get(position);
                if (item.type == 1) {
                    gotoGoodsDetail(item);
                } else if (item.type == 2) {
                    gotoSearchActivity(item);
                }
            }
        });
        // Both lists are still empty at this point, so this shows the two no-data labels until
        // data comes in.
        refreshDataUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the banner looping that onPause stopped, but only when there are banners to
        // loop.
        if (null != mAdapter && mAdapter.getCount() > 0)
            mViewPager.setLooperPic(true);
    }

    /**
     * A null list is ignored. Otherwise the adapter takes the new items and is set on the pager
     * again so the pager rebuilds its pages; the indicator is then rebound and looping restarts.
     */
    private void setData(ArrayList<ChineseTradItem> result) {
        if (result != null) {
            mAdapter.setItems(result);
            mViewPager.setAdapter(mAdapter);
            mIndicator.setViewPager(mViewPager);
            mViewPager.setLooperPic(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChineseTradEvent event) {
        ChineseTradResult result = event.getResult();
        if (result != null) {
            if (event.getResult().getResCode() == 1) {
                // Both lists are replaced here rather than appended, because this reply is the
                // full first load; later pages go through onPageEvent instead.
                youXuanList.clear();
                youXuanList.addAll(result.data.youxuanList);
                youXuanAdapter.setList(youXuanList);
                huiJuList.clear();
                huiJuList.addAll(result.data.huijuList);
                huiJuAdapter.setList(huiJuList);
                refreshDataUI();
                // Banners are optional in the reply; without them the pager keeps whatever it
                // showed before.
                if (result.data.banners != null) {
                    setData(result.data.banners);
                }
            } else {
                showMessage(event.getResult().getResDesc() + "");
            }
        } else {
            showMessage("网络中断，请稍后再试！");
        }
    }

    /**
     * Each grid is shown only when its list has items, and otherwise its no-data label takes its
     * place. It is called after the lists are filled in initView, onEvent and onPageEvent.
     */
    private void refreshDataUI() {
        //惠聚模块
        if (huiJuList != null && !huiJuList.isEmpty()) {
            mGvHuiju.setVisibility(View.VISIBLE);
            mTvHuijuNoData.setVisibility(View.GONE);
        } else {
            mGvHuiju.setVisibility(View.GONE);
            mTvHuijuNoData.setVisibility(View.VISIBLE);
        }
        if (youXuanList != null && !youXuanList.isEmpty()) {
            mGvYouxuan.setVisibility(View.VISIBLE);
            mTvYouxuanNoData.setVisibility(View.GONE);
        } else {
            mGvYouxuan.setVisibility(View.GONE);
            mTvYouxuanNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void rightIconOnClick() {
        startActivity(new Intent(this, SearchResultActivity.class));
    }

    /**
     * Requests the combined first load, whose reply arrives as ChineseTradEvent in onEvent. Unlike
     * the paged overload, it neither sets isLoading nor shows the wait indicator.
     */
    private void requestProduct() {
        ApiUtils.getInstance().requestChineseTraditionalList();
    }

    /**
     * An empty catId is sent as -1. Otherwise catId and storeId must be decimal integers, or
     * Integer.parseInt throws NumberFormatException. Example: catId "12" with storeId "7" passes
     * 12 and 7.
     */
    private void gotoSearchActivity(ChineseTradItem item) {
        StoreGoodsSearchActivity.startActivity(mContext, item.getKeyword(), TextUtils.isEmpty(item.getCatId()) ? -1
                : Integer.parseInt(item.getCatId()), Integer.parseInt(item.getStoreId()));
    }

    private void gotoGoodsDetail(ChineseTradItem item) {
        ProductDetailActivity.startActivity(mContext, item.goodsId, false);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering replies to an
        // activity that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that comes before findView has assigned the pager.
        if (mViewPager != null) {
            mViewPager.stopLoop();
        }
    }
}
