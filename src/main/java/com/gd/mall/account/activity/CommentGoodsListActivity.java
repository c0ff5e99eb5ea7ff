/*
 * Lists the goods in one order that still have no review. The order arrives as an intent parcel;
 * each goods line becomes a list item carrying the order's store name, picture and status, and
 * lines marked as commented are left out. When a child screen returns RESULT_OK for
 * REQUEST_COMMENT_GOODS, this screen also returns RESULT_OK and closes.
 */
package com.gd.mall.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gd.mall.R;
import com.gd.mall.account.adapter.CommentGoodsAdapter;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.CommentGoodsListItem;
import com.gd.mall.bean.OrderListItem;
import com.gd.mall.bean.OrderListItemGoodsInfo;

import java.util.ArrayList;

public class CommentGoodsListActivity extends TitleBarBasicActivity {

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.comment_goods_list_activity_layout, null);
        this.setTitle("去评价商品列表");

        // initViews must run first, because initData hands its items to the adapter created there.
        initViews(view);
        initData();
        return view;
    }

    public static final String ORDER_INFO = "order_info";

    private ListView mListView;
    private CommentGoodsAdapter mCommentGoodsListAdapter;
    /**
     * Cleared at the start of initData, then refilled from the order.
     */
    protected ArrayList<CommentGoodsListItem> mOrderListData = new ArrayList<>();
    private OrderListItem mOrderInfo;

    /**
     * The request code that onActivityResult reacts to.
     */
    public static final int REQUEST_COMMENT_GOODS = 3;

    private void initData() {
        mOrderListData.clear();
        mOrderInfo = getIntent().getParcelableExtra(ORDER_INFO);
        if (mOrderInfo == null) {
            showMessage("");
            this.finish();
            return;
        }
        constructListItem(mOrderInfo);
        mCommentGoodsListAdapter.setOrder(mOrderInfo);
        mCommentGoodsListAdapter.setItems(mOrderListData);
    }

    private void initViews(View rootView) {
        mListView = (ListView) rootView.findViewById(R.id.main_content);
        View emptyView = rootView.findViewById(R.id.tv_empty_view);
        mListView.setEmptyView(emptyView);
        mCommentGoodsListAdapter = new CommentGoodsAdapter(this);
        mListView.setAdapter(mCommentGoodsListAdapter);
    }

    private void constructListItem(OrderListItem items) {
        // Goods-level fields come from each line, and store-level fields come from the order.
        for (OrderListItemGoodsInfo info : items.getItems()) {
            CommentGoodsListItem commentItem = new CommentGoodsListItem();

            commentItem.setGoods_id(info.getGoods_id());
            commentItem.setStore_pic(items.getStore_pic());
            commentItem.setImage(info.getImage());
            commentItem.setName(info.getName());
            commentItem.setNum(info.getNum());
            commentItem.setPrice(info.getPrice());
            commentItem.setStore_name(items.getStore_name());
            commentItem.setState_text(items.getStatus_text());

            // 1 marks goods that were already commented on
            if (info.getCommented() != 1) {
                mOrderListData.add(commentItem);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, or other request codes, leave this list open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMMENT_GOODS:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
