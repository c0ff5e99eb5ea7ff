/*
 * Shows the goods of one order as list rows, each with a button that opens the comment screen for
 * that good. The base adapter builds rows from getLayoutId and createViewHolder, and each
 * MyHolder's bindData fills its row from the item at its position. The order given to setOrder is
 * shared by all rows and is read only when a comment button is pressed, so setOrder must be called
 * before any press. Its store id and order id go with the pressed row's goods id into the request
 * body sent to CommentGoodsActivity.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.CommentGoodsActivity;
import com.gd.mall.account.activity.CommentGoodsListActivity;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.CommentGoodsListItem;
import com.gd.mall.bean.GoodsAddCommentRequestBody;
import com.gd.mall.bean.OrderListItem;
import com.gd.mall.utils.ImageLoader2;

import java.util.List;

public class CommentGoodsAdapter extends BaseListAdapter<CommentGoodsListItem> {

    /**
     * Set only through setOrder and null until then.
     */
    private OrderListItem orderItem;

    public CommentGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws no row; buttons already bound use the new order on their next press, because they
     * read this field at click time.
     */
    public void setOrder(OrderListItem orderListItem) {
        this.orderItem = orderListItem;
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        return new MyHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_goods_list_item_layout;
    }

    /**
     * Non-static so the click handler can read the enclosing adapter's orderItem.
     */
    class MyHolder extends ViewHolder<CommentGoodsListItem> {

        @BindView(R.id.goods_icon)
        ImageView mGoodsIcon;

        @BindView(R.id.shop_icon)
        ImageView mShopIcon;

        @BindView(R.id.shop_name)
        TextView mShopName;

        @BindView(R.id.order_status)
        TextView mOrderStatus;

        @BindView(R.id.goods_num)
        TextView mGoodsNum;

        @BindView(R.id.goods_price)
        TextView mGoodsPrice;

        @BindView(R.id.goods_name)
        TextView mGoodsName;

        @BindView(R.id.comment_btn)
        Button mCommentBtn;

        @Override
        public void bindData(int position, List<CommentGoodsListItem> data) {
            final CommentGoodsListItem item = data.get(position);
            mShopName.setText(item.getStore_name());
            mOrderStatus.setText(item.getState_text());
            // Numbers go through String.valueOf so setText never receives an int, which it would
            // treat as a string resource id.
            mGoodsNum.setText(String.valueOf(item.getNum()));
            mGoodsPrice.setText(String.valueOf(item.getPrice()));
            mGoodsName.setText(item.getName());
            ImageLoader2.load(context, item.getStore_pic(), mShopIcon);
            ImageLoader2.load(context, item.getImage(), mGoodsIcon);
            // A fresh listener replaces the old one on every bind, so a recycled row's button acts
            // for the item it now shows.
            mCommentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    GoodsAddCommentRequestBody goodsAddCommentRequestBody = new GoodsAddCommentRequestBody();
                    goodsAddCommentRequestBody.setStoreId(orderItem.getStore_id());
                    goodsAddCommentRequestBody.setOrderId(orderItem.getId());
                    intent.putExtra("comment_body", goodsAddCommentRequestBody);
                    // The goods id comes from this row's item, while the store and order ids come
                    // from the shared order.
                    goodsAddCommentRequestBody.setGoodsId(item.getGoods_id());
                    // context must be a CommentGoodsListActivity, or the cast below throws
                    // ClassCastException. The result comes back to that activity.
                    intent.setClass(context, CommentGoodsActivity.class);
                    ((CommentGoodsListActivity)context).startActivityForResult(intent, CommentGoodsListActivity.REQUEST_COMMENT_GOODS);

                }
            });
        }
    }
}
