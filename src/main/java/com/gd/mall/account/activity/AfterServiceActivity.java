/*
 * Shows the user's refund and after-sales orders in a pull-to-refresh list, loaded one page of 20
 * at a time. Each request goes out through ApiUtils, and its result comes back as an EventBus
 * event handled on the main thread, so the activity is registered in onCreate and unregistered in
 * onDestroy. A successful response flattens each order into one list row per detail item, then
 * hands the whole row list to the adapter. Pulling down, a successful cancellation, or an OK
 * result from the logistics chooser resets to page 1 and reloads, which replaces the rows instead
 * of appending.
 */
package com.gd.mall.account.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.account.adapter.AfterServiceAdapter;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.OrderDetailItem;
import com.gd.mall.bean.ReturnOrderListEvent2;
import com.gd.mall.bean.ReturnOrderListGoodsItem;
import com.gd.mall.event.ReturnOrderCancelEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AfterServiceActivity extends TitleBarBasicActivity {

    private static final int DEFAULT_ONE_PAGE_ITEMS_NUM = 20;
    private static final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Index of the next page to request; it is advanced only after a successful response.
     */
    private int mPageIdx = DEFAULT_PAGE_INDEX;
    @BindView(R.id.main_content)
    public PullToRefreshListView mListView;
    private AfterServiceAdapter mAfterServiceAdapter;
    /**
     * Page count reported by the last successful response; pull-up stops once mPageIdx passes it.
     */
    private int mTotalPage;
    /**
     * Flattened rows, one per order detail item, shared with the adapter through setItems.
     */
    protected ArrayList<ReturnOrderListGoodsItem> mOrderListData = new ArrayList<ReturnOrderListGoodsItem>();

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.order_base_fragment, null);
        ButterKnife.bind(this, view);
        setTitle("退款/售后");
        initData();
        initViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    private void initData() {
        // Each startWait here is matched by endWait in the result or cancel event handler.
        startWait();
        ApiUtils.getInstance().requestReturnOrderList2(mPageIdx, DEFAULT_ONE_PAGE_ITEMS_NUM, 4);
    }

    private void initViews(View view) {
        View emptyView = view.findViewById(R.id.tv_empty_view);
        mListView.setEmptyView(emptyView);
        ILoadingLayout startLabels = mListView
                .getLoadingLayoutProxy(true, false);// 获取到顶部刷新布局，设置标签
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新中");// 刷新时
        startLabels.setReleaseLabel("松手刷新");// 下来达到一定距离时，显示的提示

        String label = "上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis());
        // Update the LastUpdatedLabel
        startLabels.setLastUpdatedLabel(label);

        ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(
                false, true);// 获取到底部刷新布局，设置标签
        endLabels.setPullLabel("加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载中");// 刷新时
        endLabels.setReleaseLabel("松手加载更多");
        // 设置刷新模式和监听
        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = "上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                mPageIdx = DEFAULT_PAGE_INDEX;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with 3 pages: after page 3 loads, mPageIdx becomes 4, so the next
                // pull-up skips the request and shows the no-more message. With 0 pages, mPageIdx
                // stays at 1, which is already past the total.
                if (mPageIdx <= mTotalPage) {
                    initData();
                } else {
                    // No request is made in this branch, so the pull indicator is closed here
                    // after 300 ms, since no event will close it.
                    if (mListView != null)
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        }, 300);
                    showMessage("没有更多了");
                }
            }
        });
        mListView.getRefreshableView().setDividerHeight(0);
        mAfterServiceAdapter = new AfterServiceAdapter(this);
        mListView.setAdapter(mAfterServiceAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReturnOrderListEvent2 returnOrderListEvent2) {
        // The wait state and the refresh indicator are ended whatever the result code is.
        endWait();
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        String message = returnOrderListEvent2.getResult().getResDesc();
        if (returnOrderListEvent2.getResult().getResCode() == 1) {
            mTotalPage = returnOrderListEvent2.getResult().getData().getPages();
            ArrayList<ReturnOrderListGoodsItem> newDatas = returnOrderListEvent2.getResult().getData().getList();
            // mPageIdx still equals the page that was requested here, so page 1 clears old rows
            // first and later pages append to them.
            if (mPageIdx > 1) {
                constructListItem(newDatas);
            } else {
                mOrderListData.clear();
                constructListItem(newDatas);
            }
            mAfterServiceAdapter.setItems(mOrderListData);
            // Example with 2 pages: page 1 makes the index 2 and page 2 makes it 3, after which
            // pull-up reports no more.
            if (mPageIdx <= mTotalPage) {
                mPageIdx += 1;
            }
        } else {
            showMessage(message);
        }
    }

    /**
     * Example: an order with three detail items becomes three rows that share the order's fields,
     * each holding one detail item. A null list adds nothing, and an order whose items list is
     * null is skipped.
     */
    private void constructListItem(ArrayList<ReturnOrderListGoodsItem> listGoodsItems) {
        if (listGoodsItems == null) {
            return;
        }
        for (ReturnOrderListGoodsItem orderListGoodsItem : listGoodsItems) {
            List<OrderDetailItem> detailItems = orderListGoodsItem.items;
            if (detailItems == null) {
                continue;
            }
            for (OrderDetailItem ord : detailItems) {
                ReturnOrderListGoodsItem item = new ReturnOrderListGoodsItem();
                item.setId(orderListGoodsItem.getId());
                item.setApply_desc(orderListGoodsItem.getApply_desc());
                item.setApply_reason(orderListGoodsItem.getApply_reason());
                item.setCreate_time(orderListGoodsItem.getCreate_time());
                item.setGoodsns(orderListGoodsItem.getGoodsns());
                item.setOrdersn(orderListGoodsItem.getOrdersn());
                item.setState(orderListGoodsItem.getState());
                item.setState_text(orderListGoodsItem.getState_text());
                item.setStore_name(orderListGoodsItem.getStore_name());
                item.setStore_pic(orderListGoodsItem.getStore_pic());
                item.setType(orderListGoodsItem.getType());
                item.setType_text(orderListGoodsItem.getType_text());
                item.setDetailItem(ord);
                item.logisticsCompanyName = orderListGoodsItem.logisticsCompanyName;
                item.logisticsSn = orderListGoodsItem.logisticsSn;
                item.returnAddress = orderListGoodsItem.returnAddress;
                item.refuse_reason = orderListGoodsItem.refuse_reason;
                mOrderListData.add(item);
            }
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private int mPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 1001 is the request code used by addLogisticsInfo, so returning OK from the
            // logistics chooser reloads the list from page 1.
            if (requestCode == 1001) {
                mPageIdx = DEFAULT_PAGE_INDEX;
                initData();
            }
        }
    }

    // 选择物流公司
    public void addLogisticsInfo(String orderSn, int position) {
        Intent intent = new Intent(this, ChooseLogisticsActivity.class);
        intent.putExtra("orderSn", orderSn);
        startActivityForResult(intent, 1001);
    }

    //取消申请售后
    public void cancelReturnApply(final String applySn, int mPosition) {
        // The row position is stored before the dialog opens.
        this.mPosition = mPosition;
        new AlertDialog.Builder(AfterServiceActivity.this)
                .setTitle("取消售后申请").setMessage("是否确认取消")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The cancel request is sent only when the user confirms, and its outcome
                        // arrives in the ReturnOrderCancelEvent handler below.
                        startWait();
                        ApiUtils.getInstance().cancelReturnApply(applySn);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setCancelable(true).create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReturnOrderCancelEvent cancelEvent) {
        endWait();
        // A null result is treated as a failure, and a non-1 code shows the server's description,
        // so only resCode 1 reloads the list.
        if (cancelEvent.getResult() != null) {
            if (cancelEvent.getResult().resCode == 1) {
                showMessage("取消成功");
                mPageIdx = DEFAULT_PAGE_INDEX;
                initData();
            } else {
                showMessage(cancelEvent.getResult().resDesc);
            }
        } else {
            showMessage("取消失败，请重试");
        }
    }
}
