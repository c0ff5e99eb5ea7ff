/*
 * Shows a list of shop orders in a RecyclerView, one row per order, and turns taps on a row and
 * its two action buttons into calls on an OnOrderActionListener. onBindViewHolder fills a row from
 * a BasketOrderListItem (first goods item, totals, goods count, order number, shop) and then sets
 * status label and button look from the numeric order status. Each button's tag holds the bound
 * order; the two shared click listeners read it back and, depending on the order's status, ask the
 * listener to pay, confirm receipt or cancel.
 */
package com.gd.mall.basket.order.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.basket.bean.BasketOrderInfoItem;
import com.gd.mall.basket.bean.BasketOrderListItem;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

public class BasketOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed in and may be null, in which case getItemCount reports 0 rows.
     */
    private List<BasketOrderListItem> orderList;
    /**
     * May be null; every callback path checks it before calling.
     */
    private OnOrderActionListener listener;

    public BasketOrderAdapter(List<BasketOrderListItem> orderList, OnOrderActionListener listener) {
        this.orderList = orderList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basket_order_list, parent, false);
        // Every row uses this holder type, which the cast in onBindViewHolder relies on.
        OrderItemViewHolder viewHolder = new OrderItemViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BasketOrderListItem listItem = orderList.get(position);
        OrderItemViewHolder mH = (OrderItemViewHolder) holder;

        // 初始化商品展示
        List<BasketOrderInfoItem> orderItemDTO = listItem.getOrderItemDTO();
        // Caps the goods shown at one: sizes 0, 1 and 3 give 0, 1 and 1, so only the first goods
        // item is drawn. getOrderItemDTO must not return null.
        int groupCount = orderItemDTO.size() > 1 ? 1 : orderItemDTO.size();
        for (int i = 0; i < groupCount; i++) {
            BasketOrderInfoItem orderItem = orderItemDTO.get(i);
            // Assumes child i of the goods container is a LinearLayout whose child 0 is the image
            // and child 1 the name TextView.
            LinearLayout linearLayout = (LinearLayout) mH.mLlGoodsIcon.getChildAt(i);
            ImageView mIvGoodsIcon = (ImageView) linearLayout.getChildAt(0);
            ImageLoader2.load(orderItem.getGoodsImage(), mIvGoodsIcon);
            TextView goodsName = (TextView) linearLayout.getChildAt(1);
            goodsName.setText(orderItem.getGoodsName());

        }

        // 订单价格
        mH.mGoodsPrice.setText("总价:¥" + CommonUtils.formatDecimal(listItem.getActualAmount(), 2));

        // 运费
        mH.mSendPrice.setText("(包含运费:¥" + CommonUtils.formatDecimal(listItem.getDeliveryAmount(), 2) + ")");

        // 订单总商品数
        mH.mGoodsNum.setText(String.format("共%s件商品", listItem.getBuyGoodsCount()));

        // 订单编号
        mH.mTvPickNumber.setText(String.format("订单编号: %s", listItem.getOrderNo()));

        // 店名
        mH.mTvShopName.setText(listItem.getStoreName());
        // 店铺头像
        ImageLoader2.load(listItem.getStoreImage(), mH.mIvShopIcon);

        // Reset before the switch because holders are recycled: statuses 10, 3, 4, 9 and unknown
        // ones never touch this button, so without the reset a previous row's cancel button would
        // stay visible.
        mH.mTvAction1.setVisibility(View.GONE);
        // Status 0 shows the main button and the cancel button; 1 and 2 hide the main button and
        // show cancel; 4 shows only the main button; 10, 3 and 9 show only the label; any other
        // value hides the label and the main button.
        switch (listItem.getOrderStatus()) {
            case 0:
                mH.mOrderStatus.setVisibility(View.VISIBLE);
                mH.mTvAction.setVisibility(View.VISIBLE);
                mH.mOrderStatus.setText("待付款");
                mH.mTvAction.setText("去付款");
                mH.mTvAction.setTextColor(Color.parseColor("#FF0000"));
                mH.mTvAction.setBackgroundResource(R.drawable.bg_red_corner_shape);

                mH.mTvAction1.setVisibility(View.VISIBLE);
                mH.mTvAction1.setText("取消订单");
                mH.mTvAction1.setTextColor(Color.parseColor("#777777"));
                mH.mTvAction1.setBackgroundResource(R.drawable.bg_grey_corner_shape);
                break;
            case 1:
                mH.mOrderStatus.setVisibility(View.VISIBLE);
                mH.mTvAction.setVisibility(View.GONE);
                mH.mOrderStatus.setText("已支付");
                mH.mTvAction.setText("  ");
                mH.mTvAction.setTextColor(Color.parseColor("#777777"));
                mH.mTvAction.setBackgroundResource(R.drawable.bg_grey_corner_shape);

                mH.mTvAction1.setVisibility(View.VISIBLE);
                mH.mTvAction1.setText("取消订单");
                mH.mTvAction1.setTextColor(Color.parseColor("#777777"));
                mH.mTvAction1.setBackgroundResource(R.drawable.bg_grey_corner_shape);
                break;
            case 2:
                mH.mOrderStatus.setVisibility(View.VISIBLE);
                mH.mTvAction.setVisibility(View.GONE);
                mH.mOrderStatus.setText("已接单");
                mH.mTvAction.setText("  ");
                mH.mTvAction.setTextColor(Color.parseColor("#777777"));
                mH.mTvAction.setBackgroundResource(R.drawable.bg_grey_corner_shape);

                mH.mTvAction1.setVisibility(View.VISIBLE);
                mH.mTvAction1.setText("取消订单");
                mH.mTvAction1.setTextColor(Color.parseColor("#777777"));
                mH.mTvAction1.setBackgroundResource(R.drawable.bg_grey_corner_shape);
                break;
            case 10:
                mH.mOrderStatus.setVisibility(View.VISIBLE);
                mH.mTvAction.setVisibility(View.GONE);
                mH.mOrderStatus.setText("已提货");
                mH.mTvAction.setText("  ");
                mH.mTvAction.setTextColor(Color.parseColor("#FF0000"));
                mH.mTvAction.setBackgroundResource(R.drawable.bg_red_corner_shape);
                break;
            case 3:
                mH.mOrderStatus.setVisibility(View.VISIBLE);
                mH.mTvAction.setVisibility(View.GONE);
                mH.mOrderStatus.setText("已拒绝");
                mH.mTvAction.setText("  ");
                mH.mTvAction.setTextColor(Color.parseColor("#777777"));
                mH.mTvAction.setBackgroundResource(R.drawable.bg_grey_corner_shape);
                break;
            case 4:
                mH.mOrderStatus.setVisibility(View.VISIBLE);
                mH.mTvAction.setVisibility(View.VISIBLE);
                mH.mOrderStatus.setText("待提货");
                mH.mTvAction.setText("确认收货");
                mH.mTvAction.setTextColor(Color.parseColor("#FF0000"));
                mH.mTvAction.setBackgroundResource(R.drawable.bg_red_corner_shape);
                break;
            case 9:
                mH.mOrderStatus.setVisibility(View.VISIBLE);
                mH.mTvAction.setVisibility(View.GONE);
                mH.mOrderStatus.setText("已取消");
                mH.mTvAction.setText("");
                mH.mTvAction.setTextColor(Color.parseColor("#777777"));
                mH.mTvAction.setBackgroundResource(R.drawable.bg_grey_corner_shape);
                break;
            // The label stays hidden here even though its text is still replaced below.
            default:
                mH.mOrderStatus.setVisibility(View.GONE);
                mH.mTvAction.setVisibility(View.GONE);
                break;
        }

        // Replaces the label text chosen in the switch with the item's own status text; the switch
        // still decides visibility and button style.
        mH.mOrderStatus.setText(listItem.getOrderStatusText());
        // Rebinding the tag on every bind keeps a recycled holder from acting on an order it
        // showed earlier.
        mH.mTvAction.setTag(listItem);
        mH.mTvAction.setOnClickListener(actionClickListener);


        mH.mTvAction1.setTag(listItem);
        mH.mTvAction1.setOnClickListener(cancelClickListener);

        // A new listener is made on each bind so it captures this position's listItem.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(listItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default type, the same for every position, so onCreateViewHolder ignores
        // viewType.
        return super.getItemViewType(position);
    }

    /**
     * Holds the views of one order row; ButterKnife.bind in the constructor fills the annotated
     * fields from itemView.
     */
    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_status)
        TextView mOrderStatus;
        @BindView(R.id.ll_goods_icon)
        ConstraintLayout mLlGoodsIcon;
        @BindView(R.id.goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.send_price)
        TextView mSendPrice;
        @BindView(R.id.goods_num)
        TextView mGoodsNum;
        @BindView(R.id.tv_action)
        TextView mTvAction;
        @BindView(R.id.tv_action_1)
        TextView mTvAction1;
        @BindView(R.id.tv_pick_number)
        TextView mTvPickNumber;
        @BindView(R.id.tv_shop_name)
        TextView mTvShopName;
        @BindView(R.id.iv_shop_icon)
        ImageView mIvShopIcon;

        public OrderItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared by all rows; reads the order from the clicked view's tag and uses its status at click
     * time. Status 0 calls onPayClick, 4 calls onConfirmReceiptClick, and other statuses do
     * nothing, matching the statuses for which bind makes this button visible.
     */
    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BasketOrderListItem tag = (BasketOrderListItem) v.getTag();
            int orderStatus = tag.getOrderStatus();
            switch (orderStatus) {
                case 0:
                    if (listener != null) {
                        listener.onPayClick(tag);
                    }
                    break;
                case 4:
                    if (listener != null) {
                        listener.onConfirmReceiptClick(tag);
                    }
                    break;
            }
        }
    };

    /**
     * Calls onCancelClick only for statuses 0, 1 and 2, the same statuses for which bind shows the
     * cancel button; taps in any other status are ignored.
     */
    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BasketOrderListItem tag = (BasketOrderListItem) v.getTag();
            switch (tag.getOrderStatus()) {
                case 0:
                case 1:
                case 2:
                    if (listener != null) {
                        listener.onCancelClick(tag);
                    }
                    break;
            }
        }
    };


    /**
     * Receives row taps and button actions; each method gets the BasketOrderListItem of the row
     * involved.
     */
    public interface OnOrderActionListener {
        void onItemClick(BasketOrderListItem item);

        void onPayClick(BasketOrderListItem item);

        void onCancelClick(BasketOrderListItem item);

        void onConfirmReceiptClick(BasketOrderListItem item);

    }
}
