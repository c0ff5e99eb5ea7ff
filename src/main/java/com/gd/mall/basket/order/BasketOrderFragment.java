/*
 * Shows one paged list of basket orders filtered by a single order status code, and reacts to the
 * user's actions on each order. Requests go out through BasketApiClient. Results come back as
 * EventBus events handled on the main thread, so the fragment registers in onAttach and
 * unregisters in onDetach. The request, the list-response handler and the refresh callbacks share
 * pageNo, hasMore and orderList. A pull-down refresh resets pageNo to 1, and so does a completed
 * cancel, receipt or payment, which also reloads the list. Cancelling goes through
 * BasketCancelOrderActivity with request code 17, and its result triggers the cancel call.
 */
package com.gd.mall.basket.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basic.LazyFragment;
import com.gd.mall.basket.BasketSelfRefPointStore;
import com.gd.mall.basket.action.BasketApiClient;
import com.gd.mall.basket.bean.BasketOrderListItem;
import com.gd.mall.basket.event.BasketOrderCancelEvent;
import com.gd.mall.basket.event.BasketOrderListEvent;
import com.gd.mall.basket.event.BasketOrderReceivedEvent;
import com.gd.mall.basket.order.activity.BasketCancelOrderActivity;
import com.gd.mall.basket.order.activity.BasketOrderDetailActivity;
import com.gd.mall.basket.order.activity.BasketPaySelectActivity;
import com.gd.mall.basket.order.adapter.BasketOrderAdapter;
import com.gd.mall.basket.request.BasketOrderListRequest;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.pay.payutil.PaySuccessEvent;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshBase;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class BasketOrderFragment extends LazyFragment implements BasketOrderAdapter.OnOrderActionListener, YCPullToRefreshBase.RefreshListener {

    @BindView(R.id.rv_items)
    YCPullToRefreshRecyclerView mRvItems;  //列表
    @BindView(R.id.tv_empty_view)
    TextView mTvEmptyView;                  //空列表

    BasicActivity activity;                 //容器
    /**
     * Page to send in the next request. It starts at 1 and is advanced only after a successful
     * response that reports more data.
     */
    private int pageNo = 1;                 //当前页
    /**
     * Copied from each successful response. When false, load-more only resets the loading state
     * and shows a message.
     */
    private boolean hasMore = true;         //是否有更多订单
    /**
     * Passed to the adapter and only ever changed in place (cleared, appended), never reassigned.
     */
    private List<BasketOrderListItem> orderList = new ArrayList<>();
    protected int orderStatus;		        //订单状态 -1全部  0待付款 4待提货 10已提货
    private String statusText;
    protected BasketOrderAdapter adapter;   //适配器


    /**
     * Maps the status code to its display label. A code other than -1, 0, 4 or 10 leaves
     * statusText null.
     */
    public BasketOrderFragment(int orderStatus) {
        this.orderStatus = orderStatus;
        switch (this.orderStatus) {
            case -1:
                statusText = "全部";
                break;
            case 0:
                statusText = "待付款";
                break;
            case 4:
                statusText = "待提货";
                break;
            case 10:
                statusText = "已提货";
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BasicActivity) context;
        // Paired with unregister in onDetach, so the event handlers below only fire while the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    public String getStatusText() {
        return statusText;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_basket_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Enables pulling in both directions, so both onRefresh and onLoadMore can be triggered.
        mRvItems.setMode(YCPullToRefreshBase.Mode.BOTH);
        mRvItems.setOnRefreshListener(this);
        RecyclerView recyclerView = mRvItems.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BasketOrderAdapter(orderList, this);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void lazyLoad() {
        // Shows the wait indicator, which the list-response or network-error handler later ends.
        activity.startWait();
        requestOrderList();
    }

    /**
     * Asks for page pageNo, 10 orders per page, for this fragment's status and the store id held
     * by BasketSelfRefPointStore. The result arrives later as a BasketOrderListEvent, not as a
     * return value.
     */
    public void requestOrderList () {
        BasketOrderListRequest request = new BasketOrderListRequest();
        request.orderStatus = orderStatus;
        request.pageNo = pageNo;
        request.pageSize = 10;
        request.storeId = BasketSelfRefPointStore.getInstance(getContext()).getStoreId();

        BasketApiClient.getInstance().requestOrderList(request, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BasketOrderListEvent event) {
        // Every registered order fragment receives every list event, so a response whose id does
        // not equal this fragment's status is ignored.
        if (orderStatus != event.getId()) {
            return;
        }

        // Wait and loading indicators are cleared before the null check, so a missing result does
        // not leave them showing.
        if (activity != null)
            activity.endWait();

        if (mRvItems != null)
            mRvItems.resetLoadingState();

        if (event.getResult() == null)
            return;

        if (event.getResult().getResCode() == 1) {
            hasMore = event.getResult().getData().hasMore;
            // Later pages are appended and page 1 replaces the list. Example: page 1 returns 10
            // items with hasMore true, so the list holds 10 and pageNo becomes 2; the next
            // load-more appends page 2's items.
            if (pageNo > 1) {
                orderList.addAll(event.getResult().getData().list);
            }
            else {
                orderList.clear();
                orderList.addAll(event.getResult().getData().list);
            }
            // Empty-view visibility is decided only on page 1, since appending a later page cannot
            // empty the list.
            if (pageNo == 1 && orderList.isEmpty()) {
                mTvEmptyView.setVisibility(View.VISIBLE);
                mRvItems.setVisibility(View.GONE);
            }
            else if (pageNo == 1 && !orderList.isEmpty()){
                mTvEmptyView.setVisibility(View.GONE);
                mRvItems.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();

            // On the last page pageNo is not advanced, and onLoadMore stops requesting until a
            // refresh resets pageNo and hasMore.
            if (hasMore)
                pageNo++;
        }else {
            showMessage(event.getResult().getResDesc());
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(final NetWorkErrorEvent event) {
        // Every fragment instance receives this event, so only the one currently added and visible
        // ends the wait.
        if(isAdded() && isVisible() ){
            activity.endWait();
        }
    }

    @Override
    public void onRefresh(YCPullToRefreshBase refreshView) {
        // Restarting at page 1 makes the next response replace the list instead of appending to
        // it.
        pageNo = 1;
        requestOrderList();
    }

    @Override
    public void onLoadMore(YCPullToRefreshBase refreshView) {
        if (hasMore)
            requestOrderList();
        else {
            mRvItems.resetLoadingState();
            showMessage("没有更多了");
        }
    }

    @Override
    public void onItemClick(BasketOrderListItem item) {

        Intent intent = new Intent(getContext(), BasketOrderDetailActivity.class);
        intent.putExtra("orderNo",item.getOrderNo());
        startActivity(intent);
    }

    @Override
    public void onPayClick(BasketOrderListItem item) {

        Intent iP = new Intent(context, BasketPaySelectActivity.class);
        iP.putExtra("orderId", item.getOrderNo());
        iP.putExtra("money",  CommonUtils.formatAmount(item.getActualAmount(),2));
        startActivity(iP);
    }

    @Override
    public void onCancelClick(BasketOrderListItem item) {
        // Request code 17 is matched in onActivityResult to pick up the entered reason.
        BasketCancelOrderActivity.startActivityForResult(this,item.getOrderNo(),17);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                // The cancel screen sends back the order number under "orderId" together with the
                // typed reason.
                String orderId = data.getStringExtra("orderId");
                String orderReason = data.getStringExtra("orderReason");
                if (activity != null) {
                    activity.startWait();
                }
                // The outcome arrives as a BasketOrderCancelEvent.
                BasketApiClient.getInstance().cancelOrder(orderId, orderReason);
            }
        }
    }


    @Override
    public void onConfirmReceiptClick(final BasketOrderListItem item) {
        // Asks for confirmation first. Only the positive button shows the wait indicator and sends
        // the receipt request; the negative button or dismissing the dialog does nothing.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("是否确认收货?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startWait();
                        BasketApiClient.getInstance().confirmReceipt(item.getOrderNo());
                    }
                }).setNegativeButton("取消", null).setCancelable(true).create().show();
    }


    /**
     * Not filtered by status, so every attached order fragment reloads from page 1 after a
     * successful cancel. A failed cancel only shows the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BasketOrderCancelEvent event) {
        activity.endWait();
        if (event.getResult() == null) return;
        if (event.getResult().resCode != 1) {
            showMessage(event.getResult().getResDesc());
            return;
        }
        pageNo = 1;
        lazyLoad();
    }

    /**
     * Reloads from page 1 whatever the event holds. lazyLoad shows the wait indicator again until
     * the new list arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BasketOrderReceivedEvent event) {
        activity.endWait();
        pageNo = 1;
        lazyLoad();
    }

    /**
     * A payment success likewise ends the current wait and refreshes the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PaySuccessEvent event) {

        activity.endWait();
        pageNo = 1;
        lazyLoad();

    }

}
