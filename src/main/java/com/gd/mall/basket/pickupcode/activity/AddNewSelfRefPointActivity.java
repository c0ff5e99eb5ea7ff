/*
 * Lets the user search stores by name or number, page through the results and pick one as the new
 * pickup point. A search starts from the search button, the keyboard search action or
 * pull-to-refresh, and each of these resets to page 1. Load-more reuses mCurrentPage, which the
 * store-list handler advances only while the server reports more results. Picking a store asks for
 * confirmation. For a logged-in user the choice is sent to the server; a successful insert
 * re-requests the pickup-point list, and that list's first item is saved locally before the screen
 * closes. For a logged-out user the item is built and saved locally at once. Results arrive as
 * EventBus events on the main thread, so the activity is registered from onCreate until onDestroy.
 */
package com.gd.mall.basket.pickupcode.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.basket.bean.BasketStoreItem;
import com.gd.mall.basket.event.BasketInsertSelfRefPointEvent;
import com.gd.mall.basket.event.BasketSelfRefPointChangedEvent;
import com.gd.mall.basket.event.BasketSelfRefPointListEvent;
import com.gd.mall.basket.event.BasketStoreListEvent;
import com.gd.mall.basket.home.activity.BasketLocationActivity;
import com.gd.mall.basket.home.adapter.BasketStoreListAdapter;
import com.gd.mall.basket.request.BasketBaseRequest;
import com.gd.mall.basket.request.BasketStoreRequest;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.utils.ListUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增自提点活动
 */

public class AddNewSelfRefPointActivity extends TitleBarBasicActivity implements BasketStoreListAdapter.OnItemClickListener{

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_search)
    TextView mTvSearch;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.rv_items)
    YCPullToRefreshRecyclerView mRvItems;

    private BasketStoreListAdapter mAdapter;

    /**
     * Shared with mAdapter by reference. It is cleared and refilled in place, never replaced, so
     * the adapter always reads the current rows.
     */
    private List<BasketStoreItem> mDataList = new ArrayList<>();

    /**
     * Page sent with the next request. It starts at 1, each fresh search resets it to 1, and it
     * grows only after a successful page that reports more results.
     */
    private int mCurrentPage = 1;

    @BindView(R.id.et_input)
    EditText mEtInput;

    /**
     * Overwritten with the server's hasMore on each successful page. When false, load-more shows a
     * message instead of sending a request.
     */
    private boolean mHasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without registration the @Subscribe handlers below would never receive the API results.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View ContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_add_new_self_ref_point, null, false);
        ButterKnife.bind(this, view);

        setTitle("新增自提点");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));

        // This activity is passed as the adapter's click listener, so tapping a store calls
        // onItemClick.
        mAdapter = new BasketStoreListAdapter(this, mDataList, this);
        RecyclerView rvStores = mRvItems.getRefreshableView();
        rvStores.setAdapter(mAdapter);
        rvStores.setLayoutManager(new LinearLayoutManager(this));
        // BOTH turns on pull-down refresh as well as pull-up load-more.
        mRvItems.setMode(YCPullToRefreshBase.Mode.BOTH);
        mRvItems.setOnRefreshListener(new YCPullToRefreshBase.RefreshListener() {
            @Override
            public void onRefresh(YCPullToRefreshBase refreshView) {
                // Resetting to page 1 makes the result handler clear mDataList instead of
                // appending to it.
                mCurrentPage = 1;
                startWait();
                startSearch();
            }

            @Override
            public void onLoadMore(YCPullToRefreshBase refreshView) {
                if (mHasMore) {
                    startSearch();
                } else {
                    // No request is sent here, so the loading indicator has to be stopped by hand.
                    mRvItems.resetLoadingState();
                    showMessage("没有更多了");
                }
            }
        });
        return view;
    }

    /**
     * 点击跳转到定位页面
     */
    @OnClick(R.id.tv_address)
    public void onClickMap(View view) {
        startActivityNoParam(BasketLocationActivity.class);
        finish();
    }

    /**
     * 点击搜索
     */
    @OnClick(R.id.tv_search)
    public void onClickSearch(View view) {
        mCurrentPage = 1;
        startWait();
        startSearch();
    }

    /**
     * Only the keyboard search action starts a search and returns true to consume it; every other
     * action returns false, leaving default handling in place.
     */
    @OnEditorAction(R.id.et_input)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                mCurrentPage = 1;
                startWait();
                startSearch();
                return true;
            default:
        }
        return false;
    }

    /**
     * 开始搜索
     */
    public void startSearch() {
        String inputName = mEtInput.getText().toString().trim();
        // A blank keyword sends nothing. Both the wait dialog and the refresh state are cleared
        // because the caller may have started either one.
        if (TextUtils.isEmpty(inputName)) {
            showMessage("请输入店铺名称或者编号");
            endWait();
            mRvItems.resetLoadingState();
            return;
        }

        BasketStoreRequest basketStoreRequest = new BasketStoreRequest();
        basketStoreRequest.keyword = inputName;
        // For example, after two successful pages that both reported more results, this is 3.
        basketStoreRequest.pageNo = mCurrentPage;
        // The reply arrives later as a BasketStoreListEvent, handled below.
        BasketApiClient.getInstance().requestStoreList(basketStoreRequest);
    }

    /**
     * 店铺列表返回结果的监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketStoreListEvent event) {
        // The wait dialog and the pull state are cleared on every reply, including failed ones.
        endWait();

        mRvItems.resetLoadingState();

        mRvItems.setVisibility(View.VISIBLE);
        mTvDesc.setVisibility(View.GONE);

        // A null result means the request failed. The current list is left as it is.
        if (event.getResult() == null) {
            showMessage("网络错误");
            return;
        }

        if (event.getResult().getResCode() == 1) {
            mHasMore = event.getResult().getData().hasMore;
            // Later pages are appended; page 1 replaces the whole list.
            if (mCurrentPage > 1) {
                mDataList.addAll(event.getResult().getData().list);
            } else {
                mDataList.clear();
                mDataList.addAll(event.getResult().getData().list);
            }

            // The empty view is decided only on page 1, so an empty later page keeps the rows
            // already shown.
            if (mCurrentPage == 1 && mDataList.isEmpty()) {
                mTvEmpty.setVisibility(View.VISIBLE);
                mRvItems.setVisibility(View.GONE);
            } else if (mCurrentPage == 1 && !mDataList.isEmpty()) {
                mTvEmpty.setVisibility(View.GONE);
                mRvItems.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();

            // For example, page 1 with hasMore true moves the counter to 2 for the next load-more.
            // With hasMore false the counter stays put and onLoadMore stops requesting.
            if (mHasMore) {
                mCurrentPage++;
            }

        } else {
            showMessage(event.getResult().getResDesc());
        }


    }

    @Override
    public void onItemClick(final BasketStoreItem storeItem) {
        // The dialog cannot be cancelled, so the user must press a button. Cancel does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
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
                        // Logged in: the server stores the point and answers with a
                        // BasketInsertSelfRefPointEvent.
                        if(MyApplication.isLogin()){
                            startWait();
                            BasketApiClient.getInstance().insertSelfRefPoint(storeItem.storeId + "",storeItem);
                        }else{
                            //未登录
                            BasketSelfRefPointItem selfRefPointItem = new BasketSelfRefPointItem();
                            // Logged out: the store's fields are copied into a pickup item marked
                            // as the pickup point. storeAddress is filled from basketAddress.
                            selfRefPointItem.isSelfReferencePoint = 1;
                            selfRefPointItem.storeId = storeItem.storeId + "";
                            selfRefPointItem.tel = storeItem.tel;
                            selfRefPointItem.basketProvince = storeItem.basketProvince;
                            selfRefPointItem.basketCity = storeItem.basketCity;
                            selfRefPointItem.basketRegion = storeItem.basketRegion;
                            selfRefPointItem.basketAddress = storeItem.basketAddress;
                            selfRefPointItem.basketAttr = storeItem.basketAttr;
                            selfRefPointItem.storeAddress = storeItem.basketAddress;

                            // The old id is read before it is overwritten, so a change can be
                            // detected below.
                            String oldStoreId = BasketSelfRefPointStore.getInstance(MyApplication.getAppContext()).getStoreId();
                            //保存到本地
                            BasketSelfRefPointStore.getInstance(MyApplication.getAppContext()).setSelfRefPointItem(selfRefPointItem);
                            // The change event is posted only when the store id differs. Picking
                            // the current store again saves it without posting.
                            if(!TextUtils.equals(oldStoreId,storeItem.storeId + "")){
                                EventBus.getDefault().post(new BasketSelfRefPointChangedEvent(0,selfRefPointItem,null));
                            }
                            // RESULT_OK tells the calling screen that a pickup point was set.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
        builder.setCancelable(false).create().show();
    }

    /**
     * 新增自提点的监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketInsertSelfRefPointEvent event){
        endWait();
        // A null result only clears the wait dialog, with no message.
        if(event.getResult()==null){
            return;
        }
        if(event.getResult().getResCode()==1){
            //重新请求自提点列表
            BasketBaseRequest request = new BasketBaseRequest();
            // On success the list is reloaded from page 1, and the handler below takes its first
            // item as the current pickup point.
            request.pageNo = 1;
            BasketApiClient.getInstance().requestSelfRefPointList(request);

        }else{
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * 自提点列表监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointListEvent event){
        // This runs for every list event posted while the activity is registered, not only for the
        // reload sent after an insert.
        if(event.getResult()==null){
            return;
        }
        if(event.getResult().getResCode()==1){
            BaseListResult<BasketSelfRefPointItem> result = (BaseListResult<BasketSelfRefPointItem>) event.getResult().data;
            if(result!=null&&!ListUtils.isEmpty(result.list)){
                // The first entry of the returned list is taken as the current pickup point.
                BasketSelfRefPointItem item = result.list.get(0);
                String oldStoreId = BasketSelfRefPointStore.getInstance(this).getStoreId();
                //保存到本地
                BasketSelfRefPointStore.getInstance(MyApplication.getAppContext()).setSelfRefPointItem(item);
                if(!TextUtils.equals(oldStoreId,item.storeId)){
                    EventBus.getDefault().post(new BasketSelfRefPointChangedEvent(0,item,null));
                }
                // The screen closes only when the list had at least one item; otherwise it stays
                // open.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
