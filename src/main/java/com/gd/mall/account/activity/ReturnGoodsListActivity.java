/*
 * Lists each goods item of one order as selectable rows and starts the return form for the chosen
 * goods. The order comes in as a Parcelable extra. constructReturnGoodsList flattens it into
 * OrderRowItem rows whose type tells OrderListAdapter which layout to use, and the adapter calls
 * back gotoActions when a row's action button is pressed. A per-row button sends that row's goods,
 * while the single submit row at the end gathers every goods row the user ticked. Either way the
 * result is a ReturnApplyRequestBody handed to ReturnGoodsActivity.
 */
package com.gd.mall.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.account.adapter.OrderListAdapter;
import com.gd.mall.account.adapter.OrderListAdapter.ActionButton;
import com.gd.mall.account.adapter.OrderListAdapter.GoodsSummaryItem;
import com.gd.mall.account.adapter.OrderListAdapter.OrderActionListener;
import com.gd.mall.account.adapter.OrderListAdapter.OrderNoItem;
import com.gd.mall.account.adapter.OrderListAdapter.OrderRowItem;
import com.gd.mall.account.adapter.OrderListAdapter.OrderStatusItem;
import com.gd.mall.account.adapter.OrderListAdapter.SelectableGoodsItem;
import com.gd.mall.account.adapter.OrderListAdapter.ShopItem;
import com.gd.mall.account.adapter.OrderListAdapter.ValueHolder;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.OrderListItem;
import com.gd.mall.bean.OrderListItemGoodsInfo;
import com.gd.mall.bean.ReturnApplyRequestBody;

import java.util.ArrayList;

public class ReturnGoodsListActivity extends TitleBarBasicActivity implements OrderActionListener {

    public static final String ORDER_INFO = "order_info";

    private static final String TAG = "ReturnGoodsListActivity";

    private OrderListItem mOrderInfo;

    /**
     * Flat row list for the adapter, built once in initData; the order of entries is the display
     * order.
     */
    private ArrayList<OrderRowItem> mOrderItems = new ArrayList<OrderRowItem>();

    protected OrderListAdapter mOrderAdapter;

    @BindView(R.id.goods_list)
    public ListView mGoodsList;
    @BindView(R.id.tv_empty_view)
    public View mEmptyView;

    @Override
    public View ContentView() {
        View contentView = View.inflate(this, R.layout.return_goods_list_activity, null);
        ButterKnife.bind(this, contentView);
        setTitle("退换货列表");
        initData();
        return contentView;
    }

    private void initData() {
        Intent intent = getIntent();
        mOrderInfo = intent.getParcelableExtra(ORDER_INFO);
        // Rows must exist before setItems so that the empty check below sees the real count.
        constructReturnGoodsList();

        mOrderAdapter = new OrderListAdapter(this, this);
        mGoodsList.setAdapter(mOrderAdapter);
        mOrderAdapter.setItems(mOrderItems);
        // With no rows, the list is hidden and the empty view shown instead.
        if (mOrderAdapter.getCount() <= 0) {
            mGoodsList.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        mOrderAdapter.notifyDataSetChanged();
    }

    private void constructReturnGoodsList() {
        // Each goods item gets its own block of six rows that repeats the shop and order number,
        // so two goods give twelve rows plus the final submit row. mOrderInfo and its item list
        // must be non-null.
        for (OrderListItemGoodsInfo info: mOrderInfo.getItems()) {
            addSpacerRow(mOrderInfo);
            addShopRow(mOrderInfo); // Shop
            addOrderNoRow(mOrderInfo); // order sn
            addGoodsRow(mOrderInfo, info); // 勾选子项
            addSummaryRow(mOrderInfo, info); // Summary
            addStatusRow(mOrderInfo, info); // Status
        }
        addSubmitRow(mOrderInfo);
    }

    private void addSubmitRow(OrderListItem order) {
        OrderRowItem orderRowItem = new OrderRowItem(order);
        // Type 7 is the submit row, and its data is a ValueHolder built from that type.
        orderRowItem.type = 7;
        orderRowItem.data = new ValueHolder(orderRowItem.type);
        mOrderItems.add(orderRowItem);
    }

    private void addShopRow(OrderListItem order) {
        OrderRowItem orderRowItem = new OrderRowItem(order);
        orderRowItem.type = 0;
        orderRowItem.data = new ShopItem(order.getStore_name(), order.getStatus_text(), order.getStore_pic());
        mOrderItems.add(orderRowItem);
    }

    private void addOrderNoRow(OrderListItem order) {
        OrderRowItem orderRowItem = new OrderRowItem(order);
        orderRowItem.type = 6;
        orderRowItem.data = new OrderNoItem(order.getId(),order.getSn());
        mOrderItems.add(orderRowItem);
    }

    private void addGoodsRow(OrderListItem order, OrderListItemGoodsInfo info) {
        OrderRowItem orderRowItem = new OrderRowItem(order);
        orderRowItem.type = 1;
        SelectableGoodsItem item = new SelectableGoodsItem(info);
        // Goods rows start unticked. getReturnApplyInfo reads checked from this same object, so a
        // selection is only seen if the tick is stored here.
        item.checkable = true;
        item.checked = false;
        orderRowItem.data = item;
        mOrderItems.add(orderRowItem);
    }

    private void addSummaryRow(OrderListItem order, OrderListItemGoodsInfo info) {
        int cnt = info.getNum();
        double total_price = 0;
        // The total is the price added num times; for example, num 3 at 2.5 gives 7.5, and a num
        // of 0 or less gives 0.
        for (int i = 0; i < info.getNum(); i++) {
            total_price += info.getPrice();
        }
        // Shipping is the whole order's amount, repeated in every goods block.
        double shipping_price =order.getShipping_amount();
        OrderRowItem orderRowItem = new OrderRowItem(order);
        orderRowItem.type = 2;
        orderRowItem.data = new GoodsSummaryItem(total_price, cnt, shipping_price);
        mOrderItems.add(orderRowItem);
    }

    private void addStatusRow(OrderListItem order, OrderListItemGoodsInfo info) {
        OrderRowItem orderRowItem = new OrderRowItem(order);
        orderRowItem.type = 3;
        // Status 100 is the same for every goods row here. goodsInfo is set so gotoActions can
        // send only this row's goods sn.
        orderRowItem.data = new OrderStatusItem(100);
        orderRowItem.goodsInfo = info;
        mOrderItems.add(orderRowItem);
    }

    private void addSpacerRow(OrderListItem order) {
        OrderRowItem emptyRowItem = new OrderRowItem(order);
        emptyRowItem.type = 4;
        mOrderItems.add(emptyRowItem);
    }

    private void addDividerRow(OrderListItem order) {
        OrderRowItem bottomRowItem = new OrderRowItem(order);
        bottomRowItem.type = 5;
        mOrderItems.add(bottomRowItem);
    }

    @Override
    public void gotoActions(Context ctx, OrderRowItem rowItem, ActionButton b) {
        // Action code 8 opens the form for one row: the row's own goods sn if it has one,
        // otherwise every goods sn of the order, comma-joined, e.g. "A1,B2". The bottom type 7 row
        // also carries code 8 (AfterSalesHolder) but submits the ticked goods.
        if (b.code == 8 && rowItem.type != 7) {
            Intent intent = new Intent(this, ReturnGoodsActivity.class);
            ReturnApplyRequestBody body = new ReturnApplyRequestBody();
            body.setOrder_id(rowItem.orderItem.getId());
            if (rowItem.goodsInfo != null) {
                body.setGoodsns(rowItem.goodsInfo.getSn());
            } else if (rowItem.orderItem != null && rowItem.orderItem.getItems() != null) {
                StringBuilder sb = new StringBuilder();
                for (OrderListItemGoodsInfo info: rowItem.orderItem.getItems()) {
                    sb.append(info.getSn()).append(",");
                }
                // Drops the trailing comma; if nothing longer than a single comma was built,
                // goodsns stays unset.
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length()-1);
                    body.setGoodsns(sb.toString());
                }
            }
            intent.putExtra(ReturnGoodsActivity.RETURN_GOODSINFO, body);
            startActivity(intent);
        } else if (rowItem.type == 7) {
            ReturnApplyRequestBody body = getReturnApplyInfo();
            if (body != null) {
                Intent intent = new Intent(this, ReturnGoodsActivity.class);
                intent.putExtra(ReturnGoodsActivity.RETURN_GOODSINFO, body);
                startActivity(intent);
            } else {
                showMessage("请点击商品信息行中，左边的选择按钮");
            }
        }
    }

    private ReturnApplyRequestBody getReturnApplyInfo() {
        // Walks the adapter's rows rather than mOrderItems, using getItemViewType to find goods
        // rows (type 1).
        int cnt = mOrderAdapter.getCount();
        StringBuilder sb = new StringBuilder();
        ReturnApplyRequestBody body = new ReturnApplyRequestBody();
        for (int i = 0; i < cnt; i++) {
            if (i == 0) {
                // The order id comes from the first row's order, since every row here belongs to
                // the same order.
                body.setOrder_id(((OrderRowItem) mOrderAdapter.getItem(0)).orderItem.getId());
            }
            int type = mOrderAdapter.getItemViewType(i);
            if (type == 1) {
                OrderRowItem rowItem = (OrderRowItem) mOrderAdapter.getItem(i);
                SelectableGoodsItem goodsItem = (SelectableGoodsItem) rowItem.data;
                if (goodsItem.checked) {
                    // Ticked sns are comma-joined; for example, A1 and B2 ticked give "A1,B2" once
                    // the trailing comma is removed.
                    sb.append(goodsItem.goods.getSn()).append(",");
                }
            }
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length()-1);
            body.setGoodsns(sb.toString());
        } else {
            // Returns null when nothing is ticked, so the caller shows the prompt instead of
            // opening the form.
            body  = null;
        }
        return body;
    }
}
