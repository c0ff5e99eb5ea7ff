/*
 * Shows a flattened list of orders as rows of eight kinds. Each OrderRowItem carries a type from 0
 * to 7, which getView maps to one builder, and a data object whose class must match that type.
 * Each builder inflates its layout once and keeps the child views in a holder stored in the view's
 * tag, so recycled views only need rebinding. Taps on the shop name, status, goods rows and order
 * number start activities directly. Action and after-sales buttons instead pass the row and an
 * ActionButton holding a numeric code to the OrderActionListener, and checkbox changes are written
 * back into the row's SelectableGoodsItem.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.activity.AfterServiceActivity;
import com.gd.mall.account.activity.OrderDetailActivity;
import com.gd.mall.bean.OrderListItem;
import com.gd.mall.bean.OrderListItemGoodsInfo;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.utils.Utils;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Flattened rows, several per order; null until setItems is called, which makes getCount
     * return 0.
     */
    private ArrayList<OrderRowItem> items;
    /**
     * May be null, in which case taps on the action and after-sales buttons do nothing.
     */
    private OrderActionListener listener;

    public OrderListAdapter(final Context context, OrderActionListener actionListener) {
        super();
        this.context = context;
        this.listener = actionListener;
    }

    /**
     * Keeps the caller's list reference and does not refresh the view itself, so the caller must
     * call notifyDataSetChanged after setting or changing items.
     */
    public void setItems(ArrayList<OrderRowItem> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Only reached if the list view asks before setItems, because getCount is 0 while items is
        // null.
        if (items == null) {
            return IGNORE_ITEM_VIEW_TYPE;
        }
        // Must be between 0 and 7 to match getViewTypeCount, since the list view keeps a separate
        // recycle pool for each type.
        return items.get(position).type;
    }

    @Override
    public boolean isEnabled(int position) {
        int viewType = getItemViewType(position);
        // Shop headers, summaries, spacers, dividers and order-number rows cannot be selected;
        // goods, action and after-sales rows can, and so can any other type value.
        switch (viewType) {
            case 0:
            case 2:
            case 4:
            case 5:
            case 6:
                return false;
            default:
                return true;
        }
    }

    @Override
    public int getViewTypeCount() {
        // One type for each builder, 0 to 7. Because recycling is per type, a convertView always
        // comes from the same builder, so the tag casts in the builders hold.
        return 8;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when setItems replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View retView = convertView;
        switch (type) {
            case 0:
                retView = createShopView(position, convertView, parent);
                break;
            case 1:
                retView = createGoodsView(position, convertView, parent);
                break;
            case 2:
                retView = createSummaryView(position, convertView, parent);
                break;
            case 3:
                retView = createActionView(position, convertView, parent);
                break;
            case 4:
                retView = createSpacerView(position, convertView, parent);
                break;
            case 5:
                retView = createDividerView(position, convertView, parent);
                break;
            case 6:
                retView = createOrderIdView(position, convertView, parent);
                break;
            case 7:
                retView = createAfterSalesView(position, convertView, parent);
                break;
            // An unknown type returns convertView exactly as it was passed in, with nothing bound.
            default:
                break;
        }
        return retView;
    }

    /**
     * Binds the shop header row, which expects a ShopItem in row.data.
     */
    private View createShopView(int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder;
        View retView;
        if (convertView == null) {
            holder = new ShopViewHolder();
            retView = LayoutInflater.from(context).inflate(R.layout.order_type0_layout, parent, false);

            holder.shopIcon = (ImageView) retView.findViewById(R.id.shop_icon);
            holder.shopName = (TextView) retView.findViewById(R.id.shop_name);
            holder.orderStatusView = (TextView) retView.findViewById(R.id.order_status);
            // The holder goes in the tag so that a reused view skips the findViewById lookups.
            retView.setTag(holder);
        } else {
            retView = convertView;
            holder = (ShopViewHolder) retView.getTag();
        }
        // Listeners are set again on every bind so that a recycled view's clicks act on this row's
        // order, not on the one it showed before.
        final OrderRowItem row = (OrderRowItem) getItem(position);
        final ShopItem type = (ShopItem) row.data;
        holder.shopName.setText(type.shopName);
        holder.shopName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StoreMainActivity.startActivity(context, row.orderItem.getStore_id());
            }
        });

        holder.orderStatusView.setText(type.statusText);
        holder.orderStatusView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An order with status 4 opens AfterServiceActivity with no extras; any other
                // status opens the order detail by id.
                if (row.orderItem.getStatus() == 4) {
                    Intent intent = new Intent(context, AfterServiceActivity.class);
                    context.startActivity(intent);
                } else {
                    startOrderDetail(context, String.valueOf(row.orderItem.getId()));
                }
            }
        });
        Log.e("WEID", "createType0View type.mShopPic=" + type.shopPic);
        Utils.showGdsHead(type.shopPic, holder.shopIcon, R.drawable.shop);

        return retView;
    }

    /**
     * Binds one goods line, which expects a SelectableGoodsItem in row.data.
     */
    private View createGoodsView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        View retView;
        if (convertView == null) {
            holder = new GoodsViewHolder();
            retView = LayoutInflater.from(context).inflate(R.layout.order_type1_layout, parent, false);
            holder.goodsIcon = (ImageView) retView.findViewById(R.id.goods_icon);
            holder.goodsName = (TextView) retView.findViewById(R.id.goods_name);
            holder.goodsClass = (TextView) retView.findViewById(R.id.goods_class);
            holder.goodsSpecial = (ImageView) retView.findViewById(R.id.goods_special);
            holder.goodsPrice = (TextView) retView.findViewById(R.id.goods_price);
            holder.goodsOffPrice = (TextView) retView.findViewById(R.id.goods_off_price);
            holder.goodsNum = (TextView) retView.findViewById(R.id.goods_num);
            holder.checkBox = (CheckBox) retView.findViewById(R.id.multi_choice_btn);

            retView.setTag(holder);
        } else {
            retView = convertView;
            holder = (GoodsViewHolder) retView.getTag();
        }
        final OrderRowItem row = (OrderRowItem) getItem(position);
        final SelectableGoodsItem type = (SelectableGoodsItem) row.data;
        // A click anywhere on the goods row opens that order's detail.
        retView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startOrderDetail(context, String.valueOf(row.orderItem.getId()));
            }
        });

        // The checkbox is shown only when the item is checkable. Its checked state is still set
        // below, even while it is hidden.
        if (type.checkable) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Detach the recycled row's listener so setChecked does not update the previous item
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(type.checked);
        // Writes the change back into the row's item, so the choice survives recycling and the
        // caller can read selections from the items list.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                type.checked = isChecked;
            }
        });
        holder.goodsName.setText(type.goods.getName());
        // goodsPrice and goodsOffPrice are both filled from getPrice, and the second is drawn
        // struck through.
        holder.goodsPrice.setText("￥" + type.goods.getPrice());
        holder.goodsNum.setText("x " + type.goods.getNum());

        holder.goodsOffPrice.setText("￥" + type.goods.getPrice());
        // setFlags replaces all of the paint's flags with exactly these two, so every bind leaves
        // the same state.
        holder.goodsOffPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        Utils.showGdsIcon(context, type.goods.getImage(), holder.goodsIcon);

        return retView;
    }

    /**
     * Binds the totals row from a GoodsSummaryItem.
     */
    private View createSummaryView(int position, View convertView, ViewGroup parent) {
        GoodsSummaryHolder holder;
        View retView;
        if (convertView == null) {
            holder = new GoodsSummaryHolder();
            retView = LayoutInflater.from(context).inflate(R.layout.order_type2_layout, parent, false);
            holder.goodsNumsView = (TextView) retView.findViewById(R.id.goods_nums);
            holder.goodsPriceView = (TextView) retView.findViewById(R.id.goods_price);
            holder.expressPriceView = (TextView) retView.findViewById(R.id.express_price);
            retView.setTag(holder);
        } else {
            retView = convertView;
            holder = (GoodsSummaryHolder) retView.getTag();
        }
        OrderRowItem item = (OrderRowItem) getItem(position);
        GoodsSummaryItem type = (GoodsSummaryItem) item.data;
        // Each format string needs a specifier that fits its argument: a double for account_nums
        // (price) and express_nums, and an int for goods_nums (count). For example, a %d given a
        // double throws IllegalFormatConversionException.
        String goods_nums = context.getResources().getString(R.string.account_nums);
        String global_nums = context.getResources().getString(R.string.goods_nums);
        String express_nums = context.getResources().getString(R.string.express_nums);
        holder.expressPriceView.setText(String.format(express_nums, type.expressPrice));
        holder.goodsNumsView.setText(String.format(global_nums, type.count));
        holder.goodsPriceView.setText(String.format(goods_nums, type.price));

        return retView;
    }

    /**
     * Binds the row of up to four action buttons. The buttons shown are chosen by the
     * OrderStatusItem status in row.data.
     */
    private View createActionView(int position, View convertView, ViewGroup parent) {
        ActionButtonGroup buttons;
        View retView;
        if (convertView == null) {
            buttons = new ActionButtonGroup();
            retView = LayoutInflater.from(context).inflate(R.layout.order_type3_layout, parent, false);
            // The group's ActionButton objects already exist from its constructor; only their
            // Button references are filled in here.
            buttons.firstButton.button = (Button) retView.findViewById(R.id.func_btn_1);
            buttons.secondButton.button = (Button) retView.findViewById(R.id.func_btn_2);
            buttons.thirdButton.button = (Button) retView.findViewById(R.id.func_btn_3);
            buttons.fourthButton.button = (Button) retView.findViewById(R.id.func_btn_4);

            retView.setTag(buttons);
        } else {
            retView = convertView;
            buttons = (ActionButtonGroup) retView.getTag();
        }
        OrderListItem order = items.get(position).orderItem;
        final OrderRowItem row = (OrderRowItem) getItem(position);
        final OrderStatusItem type = (OrderStatusItem) row.data;

        // Final copy for the anonymous listeners. They pass the ActionButton rather than the
        // Button, so the listener reads the code assigned further down at the moment of the click.
        final ActionButtonGroup reservedButtons = buttons;

        buttons.firstButton.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = ((Button) v).getText().toString();
                if (listener != null) {
                    listener.gotoActions(context, row, reservedButtons.firstButton);
                }
            }
        });

        buttons.secondButton.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = ((Button) v).getText().toString();
                if (listener != null) {
                    listener.gotoActions(context, row, reservedButtons.secondButton);
                }
            }
        });

        buttons.thirdButton.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = ((Button) v).getText().toString();
                if (listener != null) {
                    listener.gotoActions(context, row, reservedButtons.thirdButton);
                }
            }
        });

        buttons.fourthButton.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = ((Button) v).getText().toString();
                if (listener != null) {
                    listener.gotoActions(context, row, reservedButtons.fourthButton);
                }
            }
        });

        // Resets the recycled group, which may still carry another order's buttons. Only the first
        // two buttons are re-enabled because only they are ever disabled below.
        buttons.firstButton.button.setVisibility(View.GONE);
        buttons.secondButton.button.setVisibility(View.GONE);
        buttons.thirdButton.button.setVisibility(View.GONE);
        buttons.fourthButton.button.setVisibility(View.GONE);
        buttons.firstButton.button.setEnabled(true);
        buttons.secondButton.button.setEnabled(true);

        // Status 0: pay (code 1) and cancel order (code 2).
        if (type.status == 0) {
            buttons.firstButton.button.setVisibility(View.VISIBLE);
            buttons.firstButton.button.setText("去付款");
            buttons.firstButton.code = 1;
            buttons.secondButton.button.setVisibility(View.VISIBLE);
            buttons.secondButton.button.setText("取消订单");
            buttons.secondButton.code = 2;

        } else if (type.status == 2) {
            // Status 2: a disabled "awaiting shipment" label (code 3) plus cancel order (code 2).
            buttons.firstButton.button.setVisibility(View.VISIBLE);
            buttons.firstButton.button.setText("待发货");
            buttons.firstButton.button.setEnabled(false);
            buttons.firstButton.code = 3;
            buttons.secondButton.button.setVisibility(View.VISIBLE);
            buttons.secondButton.button.setText("取消订单");
            buttons.secondButton.code = 2;

        } else if (type.status == 7) {
            // State of the first goods not yet commented on, or 1 when all are
            int commentState = 1;

            // With no specific goods, the order's items are scanned. For commented flags [1, 0, 1]
            // the loop stops at 0, which gives the comment button. An empty or missing list, or a
            // null orderItem, leaves the value at 1. With goodsInfo set, only that goods' flag
            // counts.
            if (row.goodsInfo == null) {
                if (row.orderItem != null && row.orderItem.getItems() != null) {
                    commentState = 1;
                    for (OrderListItemGoodsInfo good : row.orderItem.getItems()) {
                        commentState = good.getCommented();
                        if (good.getCommented() != 1) {
                            break;
                        }
                    }
                }
            } else {
                commentState = row.goodsInfo.getCommented();
            }

            buttons.firstButton.button.setVisibility(View.VISIBLE);
            buttons.firstButton.button.setText("查看物流");
            buttons.firstButton.code = 6;
            buttons.secondButton.button.setVisibility(View.VISIBLE);
            // Already commented gives a disabled button with code 5; otherwise an enabled comment
            // button with code 4. The enabled state is set in both branches.
            if (commentState == 1) {
                buttons.secondButton.button.setEnabled(false);
                buttons.secondButton.button.setText("已评论");
                buttons.secondButton.code = 5;
            } else {
                buttons.secondButton.button.setEnabled(true);
                buttons.secondButton.button.setText("去评价");
                buttons.secondButton.code = 4;
            }

        } else if (type.status == 5) {
            buttons.firstButton.button.setText("查看物流");
            buttons.firstButton.button.setVisibility(View.VISIBLE);
            buttons.firstButton.code = 6;
            // Status 5 always shows logistics (code 6). aux_state 1 adds confirm receipt (7) and
            // after-sales (8); aux_state 3 adds nothing; any other value adds confirm receipt (7),
            // delay receipt (9) and after-sales (8) across buttons two to four.
            if (row.orderItem.getAux_state() == 1) {
                buttons.secondButton.button.setVisibility(View.VISIBLE);
                buttons.secondButton.button.setText("确认收货");
                buttons.secondButton.code = 7;
                buttons.thirdButton.button.setVisibility(View.VISIBLE);
                buttons.thirdButton.button.setText("申请售后");
                buttons.thirdButton.code = 8;
            } else if (row.orderItem.getAux_state() == 3) {

            } else {
                buttons.secondButton.button.setVisibility(View.VISIBLE);
                buttons.secondButton.button.setText("确认收货");
                buttons.secondButton.code = 7;
                buttons.thirdButton.button.setVisibility(View.VISIBLE);
                buttons.thirdButton.button.setText("延迟收货");
                buttons.thirdButton.code = 9;
                buttons.fourthButton.button.setVisibility(View.VISIBLE);
                buttons.fourthButton.button.setText("申请售后");
                buttons.fourthButton.code = 8;
            }
        } else if (type.status == 100) {
            buttons.firstButton.button.setVisibility(View.VISIBLE);
            buttons.firstButton.button.setText("申请售后");
            buttons.firstButton.code = 8;
        }

        return retView;
    }

    /**
     * Spacer and divider rows are static layouts with nothing bound, so position is not read.
     */
    private View createSpacerView(int position, View convertView, ViewGroup parent) {
        View retView;
        if (convertView == null) {
            retView = LayoutInflater.from(context).inflate(R.layout.order_type4_layout, parent, false);
        } else {
            retView = convertView;
        }

        return retView;
    }

    private View createDividerView(int position, View convertView, ViewGroup parent) {
        View retView;
        if (convertView == null) {
            retView = LayoutInflater.from(context).inflate(R.layout.order_type5_layout, parent, false);
        } else {
            retView = convertView;
        }

        return retView;
    }

    /**
     * Binds the order number row from an OrderNoItem. A click opens that order's detail.
     */
    private View createOrderIdView(int position, View convertView, ViewGroup parent) {
        OrderIdHolder holder;
        View retView;
        if (convertView == null) {
            holder = new OrderIdHolder();
            retView = LayoutInflater.from(context).inflate(R.layout.order_type6_layout, parent, false);
            holder.orderIdView = (TextView) retView.findViewById(R.id.order_id);
            retView.setTag(holder);
        } else {
            retView = convertView;
            holder = (OrderIdHolder) retView.getTag();
        }
        final OrderRowItem row = (OrderRowItem) getItem(position);
        OrderNoItem type = (OrderNoItem) row.data;
        // String concatenation turns a null orderNo into the text "null" rather than throwing.
        holder.orderIdView.setText("订单号：" + type.orderNo);
        holder.orderIdView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startOrderDetail(context, String.valueOf(row.orderItem.getId()));
            }
        });

        return retView;
    }

    /**
     * The after-sales row has one button, whose code 8 is set in the holder's constructor and
     * never changed. Every tap therefore reports code 8 for this row.
     */
    private View createAfterSalesView(int position, View convertView, ViewGroup parent) {
        AfterSalesHolder buttons;
        View retView;
        if (convertView == null) {
            buttons = new AfterSalesHolder();
            retView = LayoutInflater.from(context).inflate(R.layout.order_type7_layout, parent, false);
            buttons.button.button = (Button) retView.findViewById(R.id.after_btn);

            retView.setTag(buttons);
        } else {
            retView = convertView;
            buttons = (AfterSalesHolder) retView.getTag();
        }
        final OrderRowItem row = (OrderRowItem) getItem(position);
        final AfterSalesHolder reservedButtons = buttons;
        buttons.button.button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.gotoActions(context, row, reservedButtons.button);
                }
            }
        });

        return retView;
    }

    /**
     * The four ActionButtons are created with the group so that the builder only has to attach
     * Button views and codes.
     */
    public static class ActionButtonGroup {
        private ActionButton firstButton = new ActionButton();
        private ActionButton secondButton = new ActionButton();
        private ActionButton thirdButton = new ActionButton();
        private ActionButton fourthButton = new ActionButton();

        ActionButtonGroup() {
        }
    }

    public static class AfterSalesHolder {
        private ActionButton button = new ActionButton();

        public AfterSalesHolder() {
            button.code = 8;
        }
    }

    /**
     * Used by the shop-status, goods and order-number clicks. The id is passed as a String extra
     * under the key "orderid".
     */
    private void startOrderDetail(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderid", orderId);
        context.startActivity(intent);
    }

    /**
     * Pairs a button with the action code the listener reads. From the labels set above: 1 pay, 2
     * cancel, 3 awaiting shipment, 4 comment, 5 commented, 6 logistics, 7 confirm receipt, 8
     * after-sales, 9 delay receipt.
     */
    public static class ActionButton {
        public Button button;
        public int code;
    }

    public static class GoodsViewHolder {
        private ImageView goodsIcon;
        private TextView goodsName;
        private TextView goodsClass;
        private ImageView goodsSpecial;
        private TextView goodsPrice;
        private TextView goodsOffPrice;
        private TextView goodsNum;
        private CheckBox checkBox;
    }

    public static class GoodsSummaryHolder {
        private TextView goodsNumsView;
        private TextView goodsPriceView;
        private TextView expressPriceView;
    }

    public static class ShopViewHolder {
        private ImageView shopIcon;
        private TextView shopName;
        private TextView orderStatusView;
    }

    public static class OrderIdHolder {
        private TextView orderIdView;
    }

    /**
     * type picks the builder, and data must then be a ShopItem (0), SelectableGoodsItem (1),
     * GoodsSummaryItem (2), OrderStatusItem (3) or OrderNoItem (6); types 4, 5 and 7 do not read
     * data. goodsInfo is read only for the comment state, while orderItem is needed by the click
     * handlers and by status 5's aux_state check.
     */
    public static class OrderRowItem {
        public int type;
        public Object data;
        public OrderListItemGoodsInfo goodsInfo;
        public OrderListItem orderItem;

        public OrderRowItem(OrderListItem order) {
            orderItem = order;
        }
    }

    public static class GoodsSummaryItem {
        public double price;
        public int count;
        public double expressPrice;

        public GoodsSummaryItem(double priceTotal, int countTotal, double expressPriceTotal) {
            price = priceTotal;
            count = countTotal;
            expressPrice = expressPriceTotal;
        }
    }

    /**
     * The type field here is not read by this adapter; the row type comes from OrderRowItem.type.
     */
    public static class OrderNoItem {
        public int type;
        public String orderNo;

        public OrderNoItem(int type, String orderNo) {
            this.type = type;
            this.orderNo = orderNo;
        }
    }

    public static class OrderStatusItem {
        public int status;

        public OrderStatusItem(int status) {
            this.status = status;
        }
    }

    public static class ValueHolder {
        public int value;

        public ValueHolder(int val) {
            value = val;
        }
    }

    public static class ShopItem {
        public String shopName;
        public String statusText;
        public String shopPic;

        public ShopItem(String name, String status, String pic) {
            shopName = name;
            statusText = status;
            shopPic = pic;
        }
    }

    /**
     * Both flags start false, so the checkbox stays hidden until the caller sets checkable.
     */
    public static class SelectableGoodsItem {
        public boolean checkable;
        public boolean checked;
        public OrderListItemGoodsInfo goods;

        public SelectableGoodsItem(OrderListItemGoodsInfo goodsInfo) {
            goods = goodsInfo;
        }
    }

    /**
     * Called for every action-button and after-sales tap with the row and the tapped ActionButton,
     * whose code identifies the action requested.
     */
    public interface OrderActionListener {
        public void gotoActions(Context context, OrderRowItem rowItem, ActionButton button);
    }
}
