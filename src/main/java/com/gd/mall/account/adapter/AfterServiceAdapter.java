/*
 * Shows return requests as list rows, each with shop, goods, order number, reason and sections
 * that depend on the item's state. BaseListAdapter gets the row layout from getLayoutId and new
 * holders from createViewHolder, and each MyHolder fills its bound views for one position in
 * bindData. The row buttons cast the context to AfterServiceActivity and call back into it, so the
 * adapter must be created with that activity as its context. The numeric state decides which
 * button label, sections and separators appear.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.AfterServiceActivity;
import com.gd.mall.account.activity.OrderDetailActivity;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.ReturnOrderListGoodsItem;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

public class AfterServiceAdapter extends BaseListAdapter<ReturnOrderListGoodsItem> {

    private String reasons[];

    public AfterServiceAdapter(Context context) {
        super(context);
        reasons = context.getResources().getStringArray(R.array.return_reason_array);
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        return new MyHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.after_service_list_item_layout;
    }

    /**
     * Its fields are filled by the AfterServiceAdapter$MyHolder_ViewBinding class, which assigns
     * them directly, so they must stay non-private and non-final.
     */
    class MyHolder extends ViewHolder<ReturnOrderListGoodsItem> {

        @BindView(R.id.shop_icon)
        ImageView shopIcon;
        @BindView(R.id.shop_name)
        TextView shopName;
        @BindView(R.id.order_status)
        TextView orderStatus;
        @BindView(R.id.order_id)
        TextView orderId;
        @BindView(R.id.goods_icon)
        ImageView goodsIcon;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.goods_num)
        TextView goodsNum;
        @BindView(R.id.price_layout)
        LinearLayout priceLayout;
        @BindView(R.id.after_reason)
        TextView afterReason;
        @BindView(R.id.line_address)
        View lineAddress;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.ll_address)
        LinearLayout llAddress;
        @BindView(R.id.line_logistics)
        View lineLogistics;
        @BindView(R.id.tv_logistics)
        TextView tvLogistics;
        @BindView(R.id.ll_logistics)
        LinearLayout llLogistics;
        @BindView(R.id.btn_cancel)
        Button btnCancel;
        @BindView(R.id.ll_cancel)
        LinearLayout llCancel;
        @BindView(R.id.line_refuse)
        View lineRefuse;
        @BindView(R.id.tv_refuse)
        TextView tvRefuse;
        @BindView(R.id.ll_refuse)
        LinearLayout llRefuse;

        @Override
        public void bindData(final int position, List<ReturnOrderListGoodsItem> list) {
            final ReturnOrderListGoodsItem item = list.get(position);
            shopName.setText(item.getStore_name());
            orderStatus.setText(item.getState_text());
            // The text is the reason alone, or the reason, a comma and the description when a
            // description exists. For example, reason R with description D shows "R,D".
            afterReason.setText(item.getApply_reason() + (TextUtils.isEmpty(item.getApply_desc()) ? "" : "," + item.getApply_desc()));
            goodsNum.setText("x " + String.valueOf(item.getDetailItem().getNum()));
            goodsPrice.setText("￥" + String.valueOf(item.getDetailItem().getPrice()));
            goodsName.setText(item.getDetailItem().getName());
            orderId.setText("订单号：" + item.getOrdersn());
            // Tapping the order number opens the order detail screen for that ordersn.
            orderId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("ordersn", item.getOrdersn());
                    context.startActivity(intent);
                }
            });
            ImageLoader2.load(context, item.getStore_pic(), shopIcon);
            ImageLoader2.load(context, item.getDetailItem().getImage(), goodsIcon);

            // States 0 and 2 show the action button. State 0 cancels the request by its id and
            // state 2 opens logistics entry keyed by ordersn, and both pass position so the
            // activity can update that row. Other states hide the button row and clear its
            // listener, because a reused holder may still carry one from an earlier item.
            if (item.getState() == 0 || item.getState() == 2) {
                llCancel.setVisibility(View.VISIBLE);
                if (item.getState() == 0) {
                    btnCancel.setText("取消售后申请");
                } else {
                    btnCancel.setText("填写物流单号");
                }
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The state is read again from the captured item when the button is
                        // clicked, so the same check as the label decides which activity method
                        // runs.
                        if (item.getState() == 0) {
                            ((AfterServiceActivity) context).cancelReturnApply(String.valueOf(item.getId()), position);
                        } else {
                            ((AfterServiceActivity) context).addLogisticsInfo(String.valueOf(item.getOrdersn()), position);
                        }
                    }
                });

            } else {
                llCancel.setVisibility(View.GONE);
                btnCancel.setOnClickListener(null);
            }

            // States above 1 show the return address and logistics and hide the refusal. State 1
            // shows only the refusal reason, and state 0 or lower hides all three. Every branch
            // sets all six views, because holders are reused across rows in different states.
            if (item.getState() > 1) {
                llAddress.setVisibility(View.VISIBLE);
                lineAddress.setVisibility(View.VISIBLE);
                llLogistics.setVisibility(View.VISIBLE);
                lineLogistics.setVisibility(View.VISIBLE);
                llRefuse.setVisibility(View.GONE);
                lineRefuse.setVisibility(View.GONE);

                // Logistics text appears only when a company name exists: the company, two spaces,
                // a label and the tracking number. Otherwise the text is cleared so a reused row
                // shows no old value.
                if (!TextUtils.isEmpty(item.logisticsCompanyName))
                    tvLogistics.setText(item.logisticsCompanyName + "  单号：" + item.logisticsSn);
                else
                    tvLogistics.setText(null);
                tvAddress.setText(item.returnAddress);
            } else if (item.getState() == 1) {
                llAddress.setVisibility(View.GONE);
                lineAddress.setVisibility(View.GONE);
                llLogistics.setVisibility(View.GONE);
                lineLogistics.setVisibility(View.GONE);
                llRefuse.setVisibility(View.VISIBLE);
                lineRefuse.setVisibility(View.VISIBLE);
                tvRefuse.setText(item.refuse_reason);
            } else {
                llAddress.setVisibility(View.GONE);
                lineAddress.setVisibility(View.GONE);
                llLogistics.setVisibility(View.GONE);
                lineLogistics.setVisibility(View.GONE);
                llRefuse.setVisibility(View.GONE);
                lineRefuse.setVisibility(View.GONE);
            }
        }
    }
}
