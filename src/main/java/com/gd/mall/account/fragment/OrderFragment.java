/*
 * Shows one tab of the account's order list, filtered by orderType, and handles every action a row
 * button can start. Loading goes through ApiUtils, and the answers come back as EventBus events.
 * Each list handler drops events whose id differs from orderType, since every registered instance
 * receives them. A successful page is merged into orderItems or returnItems, flattened into typed
 * rows in displayItems and handed to OrderListAdapter. Actions either call the API directly or
 * open another activity, and results from those activities come back through onActivityResult to
 * send a cancel request or reload from page 1.
 */
package com.gd.mall.account.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.CancelOrderActivity;
import com.gd.mall.account.activity.CommentGoodsActivity;
import com.gd.mall.account.activity.CommentGoodsListActivity;
import com.gd.mall.account.activity.PostInfoActivity;
import com.gd.mall.account.activity.ReturnGoodsActivity;
import com.gd.mall.account.activity.ReturnGoodsListActivity;
import com.gd.mall.account.adapter.OrderListAdapter;
import com.gd.mall.account.callback.DialogClickListener;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.GoodsAddCommentRequestBody;
import com.gd.mall.bean.OrderDetailItem;
import com.gd.mall.bean.OrderListItem;
import com.gd.mall.bean.OrderListItemGoodsInfo;
import com.gd.mall.bean.PreOrderCancelResultBody;
import com.gd.mall.bean.ReturnApplyRequestBody;
import com.gd.mall.bean.ReturnOrderListResultItem;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.OrderCancelEvent;
import com.gd.mall.event.OrderConfirmEvent;
import com.gd.mall.event.OrderDelayEvent;
import com.gd.mall.event.OrderListEvent;
import com.gd.mall.event.PreOrderCancelEvent;
import com.gd.mall.event.ReturnOrderListEvent;
import com.gd.mall.pay.activity.PaySelectActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint flags fragments that have non-default constructors. This one is built with an order type
 * and a host activity, and the annotation turns that check off.
 */
@SuppressLint("ValidFragment")
public class OrderFragment extends BaseFragment implements OrderListAdapter.OrderActionListener {
    @BindView(R.id.main_content)
    public PullToRefreshListView mListView;
    protected OrderListAdapter adapter;
    protected ArrayList<OrderListItem> orderItems = new ArrayList<>();
    protected ArrayList<ReturnOrderListResultItem> returnItems = new ArrayList<>();
    /**
     * Next page to request, starting at 1. A successful load advances it only while it is not past
     * totalPages, so once every page is loaded it ends one above the last page.
     */
    private int pageIndex = 1;
    /**
     * Page count reported by the last successful response. Pull-up compares pageIndex against it
     * to decide whether more pages exist.
     */
    private int totalPages;
    /**
     * Flat row list shown by the adapter. It is cleared and rebuilt from the whole cached order
     * list after each successful load.
     */
    ArrayList<OrderListAdapter.OrderRowItem> displayItems = new ArrayList<>();
    /**
     * Selects both the request and the tab title. It is also matched against each event's id, so a
     * fragment only reacts to responses for its own tab.
     */
    protected int orderType;
    private String title;
    private BasicActivity activity;

    public OrderFragment() {

    }

    /**
     * Resolves the tab title from orderType: -1, 0, 2, 5, 10 and 4 each map to a string resource,
     * and any other value leaves the title null. The activity must be non-null here, because its
     * base context is read at once. An instance the framework recreates goes through the no-arg
     * constructor instead, leaving orderType 0 and activity null; the calls on activity below are
     * null-checked.
     */
    public OrderFragment(int orderType, BasicActivity activity) {
        this.activity = activity;
        Context context = this.activity.getBaseContext();
        this.orderType = orderType;
        switch (this.orderType) {
            case -1:
                this.title = context.getString(R.string.all_order);
                break;
            case 0:
                this.title = context.getString(R.string.wait_pay_order);
                break;
            case 2:
                this.title = context.getString(R.string.wait_send_order);
                break;
            case 5:
                this.title = context.getString(R.string.wait_confirm_order);
                break;
            case 10:
                this.title = context.getString(R.string.wait_comment_order);
                break;
            case 4:
                this.title = context.getString(R.string.wait_back_order);
                break;
            default:
                break;
        }

    }

    /**
     * Null when orderType is not one of the values mapped in the constructor.
     */
    public String getTitle() {

        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving for the
        // fragment's whole lifetime, including while another tab is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initListView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // Every time the tab becomes visible it reloads from page 1. The list view may still
            // be unbound if this hint arrives before the views exist, hence the null check, but
            // the request is sent either way.
            pageIndex = 1;
            if (mListView != null) {
                mListView.setRefreshing();
            }

            loadData();
        }
    }

    /**
     * Sets up pulling in both directions: pulling down reloads page 1, and pulling up asks for
     * pageIndex if it is within totalPages. The adapter gets this fragment as its
     * OrderActionListener, so row buttons end up in gotoActions.
     */
    private void initListView() {
        View emptyView = rootView.findViewById(R.id.tv_empty_view);
        mListView.setEmptyView(emptyView);
        mListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mListView.getLoadingLayoutProxy().setReleaseLabel("松手刷新");
        mListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载中");
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = "上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                pageIndex = 1;

                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalPages 3, pageIndex is 4 once pages 1 to 3 have loaded. This
                // check then fails, and the footer is released with a no-more message instead of a
                // request.
                if (pageIndex <= totalPages) {
                    loadData();
                } else {
                    if (mListView != null) {
                        // The refresh indicator is released from a runnable posted 300 ms later,
                        // not inside this callback.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        }, 300);
                        showMessage("没有更多了");
                    }
                }
            }
        });
        adapter = new OrderListAdapter(getContext(), this);
        mListView.setAdapter(adapter);
    }

    /**
     * Shows the host's wait indicator, then picks the endpoint by tab: 10 asks for orders waiting
     * for comment, 4 for return orders, and anything else for the general order list. Each request
     * uses a page size of 20 and passes the tab type that the event handlers later match.
     */
    private void loadData() {
        if (activity != null) {
            activity.startWait();
        }
        if (orderType == 10) {
            ApiUtils.getInstance().requestWaitComment(pageIndex, 20, 10);
        } else if (orderType == 4) {
            ApiUtils.getInstance().requestReturnOrderList(pageIndex, 20, 4);
        } else {
            requestOrderList2();
        }
    }

    /**
     * Requests the general order list for the current pageIndex. It is also called directly after
     * cancel, confirm, delay and return results, which skips the tab-specific branch in loadData.
     */
    public void requestOrderList2() {
        String userId = "";
        ApiUtils.getInstance().requestOrderList(userId, pageIndex, 20,
                orderType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReturnOrderListEvent event) {
        // Events for another tab's type are ignored before they touch the wait indicator or the
        // list.
        if (orderType != event.getId()) {
            return;
        }
        if (activity != null) {
            activity.endWait();
        }

        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        // Only resCode 1 counts as success. Any other code shows resDesc and keeps the existing
        // rows and page position.
        if (event.getResult().getResCode() == 1) {
            totalPages = event.getResult().getData().getPages();

            // Page 1 replaces the cache with the returned list, or leaves it empty when that list
            // is null, while later pages append. The rows are then rebuilt from the whole cache,
            // not just the new page.
            if (pageIndex > 1) {
                returnItems.addAll(event.getResult().getData().getList());
            } else {
                returnItems.clear();
                if (event.getResult().getData().getList() != null) {
                    returnItems = event.getResult().getData().getList();
                }
            }
            buildReturnItems(returnItems);
            adapter.setItems(displayItems);
            adapter.notifyDataSetChanged();
            // Advancing only while pageIndex is within totalPages keeps it at most totalPages + 1.
            // That is the value the pull-up check treats as the end.
            if (pageIndex <= totalPages) {
                pageIndex++;
            }

        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {
        if (orderType != event.getId()) {
            return;
        }
        if (activity != null) {
            activity.endWait();
        }

        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        // A null result still completes the refresh and ends the wait above, but leaves the rows
        // and pageIndex untouched.
        if (event.getResult() == null) {
            return;
        }
        if (event.getResult().getResCode() == 1) {
            totalPages = event.getResult().getData().getPages();

            if (pageIndex > 1) {
                orderItems.addAll(event.getResult().getData().getList());
            } else {
                orderItems.clear();
                if (event.getResult().getData().getList() != null) {

                    orderItems = event.getResult().getData().getList();
                }
            }
            buildOrderItems();
            adapter.setItems(displayItems);
            adapter.notifyDataSetChanged();
            if (pageIndex <= totalPages) {
                pageIndex++;
            }

        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // Only an instance that is attached and visible ends the wait indicator, while every
        // instance clears its own refresh indicator.
        if (activity != null && isAdded() && isVisible()) {
            activity.endWait();
        }
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderCancelEvent event) {
        // A missing result ends the wait in whichever instance receives it, before any tab check.
        if (event.getResult() == null) {
            if (activity != null) {
                activity.endWait();
            }
            return;
        }

        if (event.getResult().getResCode() == 1) {
            // The tab check sits only on the success branch. On success the matching tab keeps a
            // wait indicator up and reloads page 1. A failure ends the wait and shows resDesc in
            // every registered instance.
            if (orderType != event.getId()) {
                return;
            }

            if (activity != null) {
                activity.startWait();
            }
            pageIndex = 1;
            requestOrderList2();
        } else {
            if (activity != null) {
                activity.endWait();
            }
        }
        showMessage(event.getResult().getResDesc());
    }

    /**
     * Turns a return-order record into an OrderListItem so the same row builders can be reused.
     * Only these are copied: id, creation time, store name and picture, type text as status text,
     * and each goods line's id, image, name, count and price. Other fields, such as the order
     * amount, keep whatever a new OrderListItem holds.
     */
    private OrderListItem toOrderListItem(ReturnOrderListResultItem from) {
        OrderListItem to = new OrderListItem();
        to.setId(from.getId());
        to.setCreate_time(from.getCreate_time());
        to.setStore_name(from.getStore_name());
        to.setStore_pic(from.getStore_pic());
        to.setStatus_text(from.getType_text());
        ArrayList<OrderDetailItem> orderDetailItems = from.getItems();
        ArrayList<OrderListItemGoodsInfo> items = new ArrayList<>();
        for (OrderDetailItem detailItem : orderDetailItems) {
            OrderListItemGoodsInfo item = new OrderListItemGoodsInfo();
            item.setGoods_id(detailItem.getGoods_id());
            item.setImage(detailItem.getImage());
            item.setName(detailItem.getName());
            item.setNum(detailItem.getNum());
            item.setPrice(detailItem.getPrice());
            items.add(item);
        }
        to.setItems(items);
        return to;
    }

    // 处理退货商品
    private ArrayList<OrderListAdapter.OrderRowItem> buildReturnItems(ArrayList<ReturnOrderListResultItem> orderItems) {
        // Rows are written into displayItems, and the returned list stays empty. Unlike the
        // general list, no status row follows the amount row.
        ArrayList<OrderListAdapter.OrderRowItem> rowItems = new ArrayList<>();
        displayItems.clear();
        for (ReturnOrderListResultItem item : orderItems) {
            OrderListItem orderListItem = toOrderListItem(item);
            addDividerRow(orderListItem);
            addStoreHeader(orderListItem);
            addOrderSnRow(orderListItem);
            for (OrderListItemGoodsInfo orderItemGoodsInfo : orderListItem.getItems()) {
                addGoodsRow(orderListItem, orderItemGoodsInfo);
                addFooterRow(orderListItem);
            }
            addAmountRow(orderListItem);
        }

        return rowItems;
    }

    /**
     * Flattens orderItems into adapter rows, one group per order, in this sequence: divider (4),
     * store header (0), order number (6), then a goods row (1) and a footer (5) for each goods
     * line, then amount (2) and status (3). Example: an order with two goods lines yields 4, 0, 6,
     * 1, 5, 1, 5, 2, 3, which is nine rows. An order with a null goods list still gets its header,
     * number, amount and status rows.
     */
    private ArrayList<OrderListAdapter.OrderRowItem> buildOrderItems() {
        ArrayList<OrderListAdapter.OrderRowItem> rowItems = new ArrayList<>();
        displayItems.clear();
        for (OrderListItem item : orderItems) {
            addDividerRow(item);
            addStoreHeader(item);
            addOrderSnRow(item);
            if (item.getItems() != null) {
                for (OrderListItemGoodsInfo orderItemGoodsInfo : item.getItems()) {
                    addGoodsRow(item, orderItemGoodsInfo);
                    addFooterRow(item);
                }
            }
            addAmountRow(item);
            addStatusRow(item);

        }

        return rowItems;
    }

    private void addStoreHeader(OrderListItem orderItem) {
        // Each row keeps a reference to its whole order, so the button handlers can reach it
        // through item.orderItem.
        OrderListAdapter.OrderRowItem rowItem = new OrderListAdapter.OrderRowItem(orderItem);
        rowItem.type = 0;
        rowItem.data = new OrderListAdapter.ShopItem(orderItem.getStore_name(), orderItem.getStatus_text(), orderItem.getStore_pic());
        displayItems.add(rowItem);
    }

    private void addOrderSnRow(OrderListItem orderItem) {
        OrderListAdapter.OrderRowItem rowItem = new OrderListAdapter.OrderRowItem(orderItem);
        rowItem.type = 6;
        rowItem.data = new OrderListAdapter.OrderNoItem(orderItem.getId(),
                orderItem.getSn());
        displayItems.add(rowItem);
    }

    private void addGoodsRow(OrderListItem orderItem, OrderListItemGoodsInfo orderItemGoodsInfo) {
        OrderListAdapter.OrderRowItem rowItem = new OrderListAdapter.OrderRowItem(orderItem);
        rowItem.type = 1;
        rowItem.data = new OrderListAdapter.SelectableGoodsItem(orderItemGoodsInfo);
        displayItems.add(rowItem);
    }

    /**
     * Totals the goods counts for the summary row; for example, lines with counts 2 and 3 give 5.
     * The amount and shipping amount are taken as stored on the order, not recomputed from the
     * lines.
     */
    private void addAmountRow(OrderListItem orderItem) {
        double amount = orderItem.getOrder_amount();
        int totalQuantity = 0;
        if (orderItem.getItems() != null) {
            for (OrderListItemGoodsInfo item : orderItem.getItems()) {
                totalQuantity += item.getNum();
            }
        }


        double shipping_amount = orderItem.getShipping_amount();
        OrderListAdapter.OrderRowItem rowItem = new OrderListAdapter.OrderRowItem(orderItem);
        rowItem.type = 2;
        rowItem.data = new OrderListAdapter.GoodsSummaryItem(amount, totalQuantity, shipping_amount);
        displayItems.add(rowItem);
    }

    private void addStatusRow(OrderListItem orderItem) {
        OrderListAdapter.OrderRowItem rowItem = new OrderListAdapter.OrderRowItem(orderItem);
        rowItem.type = 3;
        rowItem.data = new OrderListAdapter.OrderStatusItem(orderItem.getStatus());
        displayItems.add(rowItem);
    }

    private void addDividerRow(OrderListItem orderItem) {
        // Divider and footer rows carry no data object, only the order reference and the type.
        OrderListAdapter.OrderRowItem rowItem = new OrderListAdapter.OrderRowItem(orderItem);
        rowItem.type = 4;
        displayItems.add(rowItem);
    }

    private void addFooterRow(OrderListItem orderItem) {
        OrderListAdapter.OrderRowItem rowItem = new OrderListAdapter.OrderRowItem(orderItem);
        rowItem.type = 5;
        displayItems.add(rowItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_base_fragment;
    }

    /**
     * Called by the adapter when a row button is pressed. Rapid repeat clicks are dropped by the
     * fast-click check. Then button.code picks the action: 1 pay, 2 cancel, 4 comment, 7 confirm
     * receipt, 8 return goods, 6 shipping info, 9 delay; other codes do nothing.
     */
    @Override
    public void gotoActions(Context context, final OrderListAdapter.OrderRowItem item, OrderListAdapter.ActionButton button) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (button.code) {
            case 1:
                startPay(context, item);
                break;
            case 2:
                cancelOrder(context, item);
                break;
            case 4:
                startComment(context, item);
                break;
            case 7:
                confirmReceipt(context, item, orderType);
                break;
            case 8:
                startReturnGoods(context, item);
                break;
            case 6:
                openPostInfo(context, item);
                break;
            case 9:
                requestDelay(context, item, orderType);
                break;
            default:
                break;
        }
    }

    private void openPostInfo(Context context, OrderListAdapter.OrderRowItem item) {
        PostInfoActivity.startActivity(activity, item.orderItem.getId());
    }

    private void startReturnGoods(Context context, OrderListAdapter.OrderRowItem item) {
        // An order with several goods lines opens the list screen with the whole order. A single
        // line goes straight to the return form, pre-filled with the order id and that line's sn.
        // Both use request code 2, which reloads page 1 on RESULT_OK.
        if (item.orderItem.getItems().size() > 1) {
            Intent tostart = new Intent(context, ReturnGoodsListActivity.class);
            tostart.putExtra("order_info", item.orderItem);
            startActivityForResult(tostart, 2);
        } else {
            Intent tostart = new Intent(context, ReturnGoodsActivity.class);
            ReturnApplyRequestBody body = new ReturnApplyRequestBody();
            body.setOrder_id(item.orderItem.getId());
            body.setGoodsns(item.orderItem.getItems().get(0).getSn());
            tostart.putExtra("return_goodsinfo", body);
            startActivityForResult(tostart, 2);
        }


    }

    private void requestDelay(Context context, OrderListAdapter.OrderRowItem item, int type) {
        // The outcome arrives as an OrderDelayEvent tagged with this tab's type.
        ApiUtils.getInstance().requestOrderDelay(item.orderItem.getId(), type);
    }

    private void cancelOrder(Context context, OrderListAdapter.OrderRowItem item) {
        final int orderId = item.orderItem.getId();
        // Cancelling is refused outright when the status text contains 已出库. Store id 1 first
        // checks with the server through preOrderCancel and continues in the PreOrderCancelEvent
        // handler; any other store opens the cancel screen directly.
        if (item.orderItem.getStatus_text().contains("已出库")) {
            showMessage("商品已出库,不能取消");
        } else {
            if (item.orderItem.getStore_id() == 1) {
                if (activity != null) {
                    activity.startWait();
                }
                ApiUtils.getInstance().preOrderCancel(orderId, orderType);
            } else {
                startCancelOrderActivity(orderId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PreOrderCancelEvent event) {
        if (orderType != event.getId()) {
            return;
        }

        if (activity != null) {
            activity.endWait();
        }

        if (event.getResult() == null) return;

        String resDesc = event.getResult().resDesc;
        if (event.getResult().getResCode() == 1) {
            final int orderId = ((PreOrderCancelResultBody) event.getResult().data).orderId;
            double shipDelta = ((PreOrderCancelResultBody) event.getResult().data).shipDelta;
            // A message together with a non-zero shipDelta asks for confirmation first: the right
            // button goes on to the cancel screen, and the left one drops the cancel. With no
            // message or a zero delta, it goes on directly.
            if (!TextUtils.isEmpty(resDesc) && shipDelta != 0) {
                UiUtils.showUpgradeDialog(getContext(), "提示", resDesc, "取消", "确定", new DialogClickListener() {

                    @Override
                    public void doRightBtnClick() {

                        startCancelOrderActivity(orderId);
                    }

                    @Override
                    public void doLeftBtnClick() {

                    }
                });

            } else {
                startCancelOrderActivity(orderId);
            }
        } else {
            showMessage(resDesc);
        }
    }

    /**
     * Uses request code 1; on RESULT_OK, onActivityResult reads the returned order id and reason
     * and sends the actual cancel request.
     */
    private void startCancelOrderActivity(int orderId) {
        CancelOrderActivity.startActivityForResult(this, orderId, 1);
    }

    private void confirmReceipt(Context context, final OrderListAdapter.OrderRowItem item, final int type) {
        // Nothing is sent until the right button is pressed. The request carries the tab type, so
        // the resulting OrderConfirmEvent reaches this instance, which reloads page 1 on success.
        UiUtils.showUpgradeDialog(getContext(), "提示", "确认收货？", "取消", "确定", new DialogClickListener() {

            @Override
            public void doRightBtnClick() {
                ApiUtils.getInstance().requestOrderConfirm(item.orderItem.getId(), type);
                if (activity != null) {
                    activity.startWait();
                }
            }

            @Override
            public void doLeftBtnClick() {

            }
        });

    }

    private void startComment(Context context, OrderListAdapter.OrderRowItem item) {
        Intent toStart = new Intent();
        // Same split as returns: several goods lines open the comment list with the whole order,
        // while one line opens the single-comment form for the first goods id. Request code 3
        // reloads through loadData on RESULT_OK.
        if (item.orderItem.getItems().size() > 1) {
            toStart.putExtra("order_info", item.orderItem);
            toStart.setClass(context, CommentGoodsListActivity.class);
            startActivityForResult(toStart, 3);
        } else {
            GoodsAddCommentRequestBody body = new GoodsAddCommentRequestBody();
            body.setStoreId(item.orderItem.getStore_id());
            body.setOrderId(item.orderItem.getId());
            toStart.putExtra("comment_body", body);
            body.setGoodsId(item.orderItem.getItems().get(0).getGoods_id());
            toStart.setClass(context, CommentGoodsActivity.class);
            startActivityForResult(toStart, 3);

        }
    }

    /**
     * Starts the payment chooser without waiting for a result. The amount travels as a string, so
     * 12.5 becomes "12.5", and isSelf is true only when the order's flag equals 1.
     */
    private void startPay(Context context, OrderListAdapter.OrderRowItem item) {
        int orderId = item.orderItem.getId();
        Intent toStart = new Intent(context, PaySelectActivity.class);
        toStart.putExtra("orderId", orderId);
        toStart.putExtra("money", "" + item.orderItem.getOrder_amount());
        toStart.putExtra("from", 1);
        toStart.putExtra("isSelf", item.orderItem.getIsSelf() == 1);
        context.startActivity(toStart);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderConfirmEvent event) {
        if (orderType != event.getId()) {
            return;
        }

        if (activity != null) {
            activity.endWait();
        }

        // Success reloads page 1 of the general list. The server message is shown whether or not
        // it succeeded.
        if (event.getResult().getResCode() == 1) {
            pageIndex = 1;
            requestOrderList2();
        }
        showMessage(event.getResult().getResDesc());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDelayEvent event) {
        if (orderType != event.getId()) {
            return;
        }

        if (activity != null) {
            activity.endWait();
        }
        if (event.getResult().getResCode() == 1) {
            pageIndex = 1;
            requestOrderList2();
        }
        showMessage(event.getResult().getResDesc());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Code 1 comes from the cancel screen, code 2 from the return
        // screens and code 3 from the comment screens.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Falls back to -1 when the screen returned no order id. The cancel outcome
                // arrives later as an OrderCancelEvent.
                int orderId = data.getIntExtra("order_id", -1);
                String reason = data.getStringExtra("order_reason");
                if (activity != null) {
                    activity.startWait();
                }
                ApiUtils.getInstance().requestOrderCancel(orderId, reason,
                        orderType);

            } else if (requestCode == 2) {
                pageIndex = 1;
                if (activity != null) {
                    activity.startWait();
                }
                requestOrderList2();
            } else if (requestCode == 3) {
                pageIndex = 1;
                loadData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate; without it, the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
