package com.gd.mall.productdetail;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.GoodsSailRecordListResultBodyItem;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.UiUtils;

import java.util.List;

/**
 * Rows of a goods' purchase records: buyer (masked to its first and last character), quantity,
 * unit price and when it was bought.
 */
public class ProductPurshaseHistoryAdapter extends BaseListAdapter<GoodsSailRecordListResultBodyItem> {

    public ProductPurshaseHistoryAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list; null shows no rows.
     */
    public void setData(List<GoodsSailRecordListResultBodyItem> data) {
        setItems(data);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_purchase_history_item;
    }

    /**
     * "abcd" shows as "a**d", the way comment authors are shown; shorter names stay as they are.
     */
    static String maskName(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        return name.charAt(0) + "**" + name.charAt(name.length() - 1);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder<GoodsSailRecordListResultBodyItem> {
        @BindView(R.id.tv_buyer)
        TextView buyer;
        @BindView(R.id.tv_num)
        TextView num;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.tv_time)
        TextView time;

        @Override
        public void bindData(int position, List<GoodsSailRecordListResultBodyItem> items) {
            GoodsSailRecordListResultBodyItem item = items.get(position);
            buyer.setText(maskName(item.getUname()));
            num.setText("x" + item.getNum());
            price.setText("¥" + CommonUtils.formatPrice(item.getPrice()));
            // create_time is in seconds.
            time.setText(UiUtils.formatTime(item.getCreate_time() * 1000L));
        }
    }
}
