/*
 * Shows a paged list of pickup stores near the coordinates passed in the launching intent, and
 * lets the user pick one as their self-pickup point. initView reads the intent, wires the
 * RecyclerView and its pull-to-refresh callbacks, builds the request and sends the first page.
 * List responses come back on the main thread through the BasketStoreListEvent handler, which
 * replaces or appends rows, fills in distances and advances the page. Choosing a store asks for
 * confirmation. A logged-out user's choice is saved locally and the screen finishes; a logged-in
 * user's choice is inserted on the server, the user's point list is reloaded, and its first entry
 * is saved before the screen finishes with RESULT_OK.
 */
package com.gd.mall.basket.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.EventTitleBarBasicActivity;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.basket.bean.BasketStoreItem;
import com.gd.mall.basket.event.BasketInsertSelfRefPointEvent;
import com.gd.mall.basket.event.BasketSelfRefPointChangedEvent;
import com.gd.mall.basket.event.BasketSelfRefPointListEvent;
import com.gd.mall.basket.event.BasketStoreListEvent;
import com.gd.mall.basket.home.adapter.BasketStoreListAdapter;
import com.gd.mall.basket.request.BasketBaseRequest;
import com.gd.mall.basket.request.BasketStoreRequest;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.DistanceUtils;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class-wide suppression covers the unchecked cast of the list result in the
 * BasketSelfRefPointListEvent handler. The activity is itself the adapter's item-click listener,
 * so taps on store rows land in onItemClick.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BasketStoreListActivity extends EventTitleBarBasicActivity  implements BasketStoreListAdapter.OnItemClickListener{

    /**
     * TAG
     */
    private static final String TAG = BasketStoreListActivity.class.getSimpleName();

    /**
     * 地址
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * 内容
     */
    @BindView(R.id.pull_to_refresh_view)
    YCPullToRefreshRecyclerView pullToRefreshView;
    // Bound together with onClick below; taps reach that method through the debounced listener set
    // up in the binding class.
    @BindView(R.id.btn_choose)
    TextView btnChoose;

    // The list inside pullToRefreshView, taken from it in initView rather than bound by id.
    private RecyclerView mRecycleView;

    /**
     * 适配器
     */
    private BasketStoreListAdapter mAdapter;

    /**
     * 数据
     */
    private List<BasketStoreItem> mDataList = new ArrayList<BasketStoreItem>();

    /**
     * 当前页
     */
    private int mCurrentPage = 1;

    /**
     * 是否有更多
     */
    private boolean mHasMore = true;

    /**
     * 查询条件
     */
    private BasketStoreRequest mRequest;

    /**
     * 纬度
     */
    private double mLat;

    /**
     * 经度
     */
    private double mLng;

    @Override
    public View ContentView() {
        // Inflated without a parent. Binding must happen before initView, because initView
        // immediately uses tvAddress and pullToRefreshView.
        View contentView = View.inflate(BasketStoreListActivity.this, R.layout.activity_basket_store_list, null);
        ButterKnife.bind(BasketStoreListActivity.this, contentView);
        initView(contentView);
        return contentView;
    }

    public void initView(View contentView) {
        setTitle("附近自提点");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));
        // 获取经度纬度
        mLat = getIntent().getDoubleExtra("lat", 0);
        // Missing extras default to 0, so distances are then measured from coordinate (0, 0).
        mLng = getIntent().getDoubleExtra("lng", 0);
        // The adapter keeps a reference to mDataList itself, not a copy, so the list handler can
        // change mDataList in place and then only needs notifyDataSetChanged.
        mAdapter = new BasketStoreListAdapter(mContext, mDataList, this);
        tvAddress.setText(getIntent().getStringExtra("address"));
        mRecycleView = pullToRefreshView.getRefreshableView();
        pullToRefreshView.setMode(YCPullToRefreshBase.Mode.BOTH);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        pullToRefreshView.setOnRefreshListener(new YCPullToRefreshBase.RefreshListener() {

            @Override
            public void onRefresh(YCPullToRefreshBase refreshView) {
                // Pull-down restarts at page 1, so the list handler sees mCurrentPage == 1 and
                // replaces the rows instead of appending.
                mCurrentPage = 1;
                fetchData();
            }

            @Override
            public void onLoadMore(YCPullToRefreshBase refreshView) {
                if (mHasMore) {
                    fetchData();
                } else {
                    // No request is sent on this branch, so the loading indicator is cleared here
                    // rather than in the list handler.
                    pullToRefreshView.resetLoadingState();
                    showMessage("没有更多了");
                }
            }
        });
        // Must run before fetchData, which writes pageNo into mRequest and would fail on a null
        // request.
        initReuqest();
        fetchData();
    }

    /**
     * 查询加载数据
     */
    private void fetchData() {
        // pageNo is overwritten on every call, so any page number carried by a request from the
        // intent is ignored; only its other fields shape the query.
        mRequest.pageNo = mCurrentPage;
        BasketApiClient.getInstance().requestStoreList(mRequest);
    }

    /**
     * 初始化对象
     */
    private void initReuqest() {
        // A serializable "request" extra from the caller is reused as the query; without one, an
        // empty BasketStoreRequest is used.
        if (getIntent().getSerializableExtra("request") != null) {
            mRequest = (BasketStoreRequest) getIntent().getSerializableExtra("request");
        } else {
            mRequest = new BasketStoreRequest();
        }
    }

    @OnClick({ R.id.btn_choose })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_choose:
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            break;
        }
    }

    // Paging example: the first load reports hasMore true, shows page 1 and moves mCurrentPage to
    // 2. A load-more then fetches page 2, which is appended. If that page reports hasMore false,
    // the counter stays at 2 and the next pull-up only shows the no-more message.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketStoreListEvent event) {
        // The wait dialog and loading indicator are cleared before any check, so a null or failed
        // result never leaves them showing.
        endWait();
        pullToRefreshView.resetLoadingState();
        if (event.getResult() == null) {
            return;
        }
        // A result code of 1 is treated as success; any other code shows the server's description
        // and leaves the list unchanged.
        if (event.getResult().getResCode() == 1) {
            mHasMore = event.getResult().getData().hasMore;
            if (mCurrentPage > 1) {
                mDataList.addAll(event.getResult().getData().list);
            } else {
                mDataList.clear();
                mDataList.addAll(event.getResult().getData().list);
            }
            if (!ListUtils.isEmpty(mDataList)) {
                for (BasketStoreItem item : mDataList) {
                    // Distance runs from the intent coordinates to each store. It is recomputed
                    // for every row, including rows from earlier pages, and stored on the item as
                    // display text for the adapter.
                    item.distince = DistanceUtils.formatDistance(DistanceUtils.calculateDistance(
                            mLng, mLat, item.longitude, item.latitude));
                }
            }
            mAdapter.notifyDataSetChanged();
            // The page advances only when the server reports more data, so the next load-more asks
            // for the following page.
            if (mHasMore) {
                mCurrentPage++;
            }
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    public void onItemClick(final BasketStoreItem storeItem) {
        // The dialog is built with setCancelable(false), so it closes only through its two
        // buttons.
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您确定将设为新的自提点吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {

                   }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //登录了,选择自提点
                        if(MyApplication.isLogin()){
                            // Logged-in users get the choice saved on the server. The wait started
                            // here is ended by the BasketInsertSelfRefPointEvent handler, and the
                            // activity stays open until the refreshed point list arrives.
                            startWait();
                            BasketApiClient.getInstance().insertSelfRefPoint(
                                String.valueOf(storeItem.storeId), storeItem);
                            return;
                        }
                        // Logged-out path: the pickup point is built from the store row and kept
                        // only in the local BasketSelfRefPointStore.
                        BasketSelfRefPointItem selfRefPointItem = new BasketSelfRefPointItem();
                        selfRefPointItem.isSelfReferencePoint = 1;
                        selfRefPointItem.storeId = String.valueOf(storeItem.storeId);
                        selfRefPointItem.tel = storeItem.tel;
                        selfRefPointItem.basketProvince = storeItem.basketProvince;
                        selfRefPointItem.basketCity = storeItem.basketCity;
                        selfRefPointItem.basketRegion = storeItem.basketRegion;
                        selfRefPointItem.basketAddress = storeItem.basketAddress;
                        selfRefPointItem.basketAttr = storeItem.basketAttr;
                        selfRefPointItem.storeAddress = storeItem.storeName;
                        //选择自提点
                        String oldSelfStoreId = BasketSelfRefPointStore.getInstance(BasketStoreListActivity.this).getStoreId();
                        // The old store id was read on the line above, before this save, so the
                        // comparison below sees the previous value. Listeners get
                        // BasketSelfRefPointChangedEvent only when the store id actually changes.
                        BasketSelfRefPointStore.getInstance(MyApplication.getAppContext())
                                .setSelfRefPointItem(selfRefPointItem);
                        if (!TextUtils.equals(oldSelfStoreId, selfRefPointItem.storeId)) {
                            EventBus.getDefault().post(new BasketSelfRefPointChangedEvent(0,selfRefPointItem, null));
                        }
                        // Tells the launching screen that a point was chosen before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setCancelable(false).create().show();
    }

    // Second step of the logged-in path: on success it requests page 1 of the user's pickup
    // points, and the new point is taken from that response.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketInsertSelfRefPointEvent event) {
        endWait();
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {
            BasketBaseRequest request = new BasketBaseRequest();
            request.pageNo = 1;
            //重新获取自提点列表
            BasketApiClient.getInstance().requestSelfRefPointList(request);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    // Final step of the logged-in path. A failed, null or empty result returns without saving or
    // finishing, which leaves this screen open.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointListEvent event) {
        BaseListResult<BasketSelfRefPointItem> baseListResult = null;
        if (event.getResult() != null && event.getResult().getResCode() == 1) {
            baseListResult = (BaseListResult<BasketSelfRefPointItem>) event.getResult().data;
        } else{
            return;
        }
        if(baseListResult == null || ListUtils.isEmpty(baseListResult.list) ){
            return;
        }
        BasketSelfRefPointItem selfRefPointItem = baseListResult.list.get(0);
        // Uses the same read-old, save, compare order as the logged-out path, so the change event
        // is posted only for a different store id.
        String oldSelfStoreId = BasketSelfRefPointStore.getInstance(this).getStoreId();
        BasketSelfRefPointStore.getInstance(MyApplication.getAppContext()).setSelfRefPointItem(selfRefPointItem);
        if (!TextUtils.equals(oldSelfStoreId, selfRefPointItem.storeId)) {
            EventBus.getDefault().post(new BasketSelfRefPointChangedEvent(0, selfRefPointItem, null));
        }
        setResult(RESULT_OK);
        finish();
    }
}
