/*
 * Shows the user's pickup points in a paged list and lets them add, delete or switch one. Every
 * list request reuses the single mRequest. Its pageNo is reset to 1 by refresh and by successful
 * delete, update and insert results, and the list handler advances it while the server reports
 * more. When page 1 arrives, its first item is saved locally as the current pickup point, and a
 * change event is posted if the store id changed. Delete and switch ask for confirmation and then
 * send API calls whose result events reload the list from page 1.
 */
package com.gd.mall.basket.pickupcode.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.basket.bean.BasketStoreItem;
import com.gd.mall.basket.event.BasketDelSelfRefPointEvent;
import com.gd.mall.basket.event.BasketInsertSelfRefPointEvent;
import com.gd.mall.basket.event.BasketSelfRefPointChangedEvent;
import com.gd.mall.basket.event.BasketSelfRefPointListEvent;
import com.gd.mall.basket.event.BasketUpdateSelfRefPointEvent;
import com.gd.mall.basket.pickupcode.adapter.BasketSelfPointListAdapter;
import com.gd.mall.basket.request.BasketBaseRequest;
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
 * 我的自提点
 */
public class MySelfRefPointActivity extends TitleBarBasicActivity implements BasketSelfPointListAdapter.OnSelfPointActionListener {

    private static final String LOGTAG = "MySelfRefPointActivity";

    @BindView(R.id.rv_selfrefpoint)
    YCPullToRefreshRecyclerView rvSelfrefpoint;

    @BindView(R.id.btn_add)
    Button btnAdd;

    private BasketSelfPointListAdapter mAdapter;

    /**
     * Created by initRequest inside ContentView before the first list request, with page size 20.
     */
    private BasketBaseRequest mRequest;

    private List<BasketSelfRefPointItem> mDataList = new ArrayList<>();

    /**
     * Set to true by refresh and overwritten with each successful page's hasMore.
     */
    private boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_selfrefpoint_list, null);
        ButterKnife.bind(this, view);
        setTitle("我的自提点");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));


        // This activity is passed as the action listener, so delete and switch taps call
        // delSelfRefPoint and updateSelfRefPoint.
        mAdapter = new BasketSelfPointListAdapter(this, this);
        RecyclerView rv = rvSelfrefpoint.getRefreshableView();
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // onRefresh restarts from page 1 and resets hasMore, while onLoadMore requests whatever
        // page mRequest currently holds.
        rvSelfrefpoint.setOnRefreshListener(new YCPullToRefreshBase.RefreshListener() {
            @Override
            public void onRefresh(YCPullToRefreshBase refreshView) {
                mRequest.pageNo = 1;
                hasMore = true;
                startSearch();
            }

            @Override
            public void onLoadMore(YCPullToRefreshBase refreshView) {
                startSearch();
            }
        });


        //初始化请求
        initRequest();
        //请求列表
        BasketApiClient.getInstance().requestSelfRefPointList(mRequest);
        return view;
    }

    @OnClick({R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                startActivityNoParam(AddNewSelfRefPointActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketSelfRefPointListEvent event) {
        // A null result only stops the loading indicator.
        if (event.getResult() == null) {
            rvSelfrefpoint.resetLoadingState();
            return;
        }

        if (event.getResult().getResCode() == 1) {
            rvSelfrefpoint.resetLoadingState();
            BaseListResult<BasketSelfRefPointItem> result = (BaseListResult<BasketSelfRefPointItem>) event.getResult().data;
            if (result != null) {
                // Later pages are appended. Page 1 replaces mDataList with the returned list
                // object and passes the result to dealResult, so the saved pickup point follows
                // the first item.
                if (mRequest.pageNo > 1) {
                    mDataList.addAll(result.list);
                } else {
                    mDataList = result.list;
                    dealResult(result);
                }

                mAdapter.setItems(mDataList);
                // For example, page 1 with hasMore true moves pageNo to 2, which the next
                // load-more requests.
                hasMore = result.hasMore;
                if (hasMore) {
                    mRequest.pageNo++;
                }
            }

        } else {
            rvSelfrefpoint.resetLoadingState();
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketDelSelfRefPointEvent event) {
        // After a successful delete the list is reloaded from page 1.
        if (event.getResult().getResCode() == 1) {
            //重新请求数据
            mRequest.pageNo = 1;
            BasketApiClient.getInstance().requestSelfRefPointList(mRequest);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketUpdateSelfRefPointEvent event) {
        // After a successful switch the list is reloaded from page 1.
        if (event.getResult().getResCode() == 1) {
            //重新请求数据
            mRequest.pageNo = 1;
            BasketApiClient.getInstance().requestSelfRefPointList(mRequest);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasketInsertSelfRefPointEvent event) {
        // Insert results posted while this activity is registered, including those sent from
        // AddNewSelfRefPointActivity, also reload the list from page 1.
        if (event.getResult().getResCode() == 1) {
            //重新请求数据
            mRequest.pageNo = 1;
            BasketApiClient.getInstance().requestSelfRefPointList(mRequest);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the shared request used by every list call on this screen.
     */
    private void initRequest() {
        mRequest = new BasketBaseRequest();
        mRequest.pageNo = 1;
        mRequest.pageSize = 20;
    }

    /**
     * 开始搜索
     */
    private void startSearch() {
        // Sends mRequest unchanged, so the page is whatever the refresh listener or the list
        // handler last set.
        BasketApiClient.getInstance().requestSelfRefPointList(mRequest);
    }


    @Override
    public void delSelfRefPoint(final BasketSelfRefPointItem point) {


        // Confirming sends a delete for the item's id. The outcome arrives as a
        // BasketDelSelfRefPointEvent.
        new AlertDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("确定需要删除自提点" + point.storeAddress + "吗")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BasketApiClient.getInstance().deleteSelfRefPoint(String.valueOf(point.id));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void updateSelfRefPoint(final BasketSelfRefPointItem point) {


        // Any basketStatus other than 1 is treated as a closed store; only a message is shown and
        // no dialog opens.
        if(point.basketStatus!=1){
            showMessage("当前店铺已关闭，请更换自提点");
            return;
        }
        new AlertDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("确定需要将" + point.storeAddress + "设置为新的自提点吗")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the store id is sent, with a null store item. The outcome arrives
                        // as a BasketInsertSelfRefPointEvent, which reloads the list.
                        BasketApiClient.getInstance().insertSelfRefPoint(String.valueOf(point.storeId), (BasketStoreItem) null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * 处理结果集
     */
    private void dealResult(BaseListResult<BasketSelfRefPointItem> result){
        // A null or empty result leaves the locally saved pickup point unchanged.
        if(result==null||ListUtils.isEmpty(result.list)){
            return;
        }
        BasketSelfRefPointItem item = result.list.get(0);
        String oldStoreId = BasketSelfRefPointStore.getInstance(this).getStoreId();
        //保存到本地
        BasketSelfRefPointStore.getInstance(MyApplication.getAppContext()).setSelfRefPointItem(item);
        // The change event is posted only when the first item's store id differs from the saved
        // one.
        if(!TextUtils.equals(oldStoreId,item.storeId)){
            EventBus.getDefault().post(new BasketSelfRefPointChangedEvent(0,item,null));
        }
    }
}
