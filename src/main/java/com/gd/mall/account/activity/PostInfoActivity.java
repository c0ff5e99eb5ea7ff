/*
 * Shows the recipient, carrier and tracking history for one order, driven by two EventBus replies.
 * Opening the screen, tapping the network-error view or pulling down sends an order-detail
 * request. Its OrderDetailEvent supplies the address and tracking number. When a number exists, a
 * tracking request follows, and its GetOrderTrackInfoEvent fills the timeline rows. Both handlers
 * run on the main thread and switch which of the content, error and empty views are visible.
 */
package com.gd.mall.account.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.OrderDetailDlvs;
import com.gd.mall.bean.OrderDetailResult;
import com.gd.mall.bean.OrderDetailResultBody;
import com.gd.mall.bean.OrderTrackInfo;
import com.gd.mall.event.GetOrderTrackInfoEvent;
import com.gd.mall.event.OrderDetailEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.UiUtils;
import com.gd.mall.view.X5WebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostInfoActivity extends TitleBarBasicActivity {

    private TextView mRecieveName;
    private TextView mPhone;
    private TextView mPostNum;
    private TextView mRecieveAddress;
    private TextView mPostStatu;
    private TextView mPostCompany;
    private TextView mPostCardNum;
    private LinearLayout mPostStatuList;
    /**
     * Read from the "orderId" extra, or -1 when that extra is missing. It is sent with every
     * detail and tracking request.
     */
    private int orderId;
    private LinearLayout mNetErrorView;
    private PullToRefreshScrollView mMainView;
    private OrderDetailResultBody mOrderDetialData;//订单详情实体
    /**
     * 物流的快递号
     */
    private String mTranNum;
    /**
     * 物流的类型
     */
    private String mTransTypeCode;
    /**
     * 物流信息的集合
     */
    private List<OrderTrackInfo.TracesItem> mOrderPostInfoList;
    /**
     * Vertical connector beside the timeline. setPostInfo resizes it to the height of the rows
     * after they are laid out.
     */
    private View mLeftLine;
    private Button copyBtn;
    private LinearLayout mEmptyLayout;
    /**
     * Holds the timeline and is hidden when the tracking reply has no traces.
     */
    private FrameLayout postInfoLayout;
    private Button goWebBtn;

    /**
     * Does nothing when act is null. The id travels as the "orderId" extra that ContentView reads.
     */
    public static void startActivity(Activity act, int orderId) {
        if (act == null)
            return;
        Intent intent = new Intent();
        intent.setClass(act, PostInfoActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("orderId", orderId);
        intent.putExtras(extras);
        act.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the onEvent handlers only receive replies
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_post_info, null);
        // Must be read before initView, which sends the first request with this id.
        orderId = getIntent().getIntExtra("orderId", -1);
        initView(view);
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        mRecieveName = (TextView) view.findViewById(R.id.recieve_name);
        mPhone = (TextView) view.findViewById(R.id.recieve_phone);
        mPostNum = (TextView) view.findViewById(R.id.recieve_post_num);
        mRecieveAddress = (TextView) view.findViewById(R.id.recieve_address);
        mPostStatu = (TextView) view.findViewById(R.id.post_statu);
        mPostCompany = (TextView) view.findViewById(R.id.post_company);
        mPostCardNum = (TextView) view.findViewById(R.id.post_card_num);
        mPostStatuList = (LinearLayout) view.findViewById(R.id.post_status_detial);
        copyBtn = (Button) view.findViewById(R.id.btn_copy_post_num);
        mNetErrorView = (LinearLayout) view.findViewById(R.id.net_error_layout);
        mMainView = (PullToRefreshScrollView) view.findViewById(R.id.pull_to_refresh_view);
        mLeftLine = view.findViewById(R.id.left_line);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.post_info_empty_layout);
        postInfoLayout = (FrameLayout) view.findViewById(R.id.post_info_layout);
        goWebBtn = (Button) view.findViewById(R.id.go_web_btn);

        // Content and empty views start hidden and stay hidden until the tracking reply decides
        // which one to show.
        mMainView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mNetErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts the whole chain: the detail request, then the tracking request.
                startWait();
                ApiUtils.getInstance().requestOrderDetail(orderId);
            }
        });

        goWebBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the copy listener first, so the tracking number is on the clipboard, with
                // its toast, before the web page opens.
                copyBtn.performClick();
                X5WebActivity.startActivity(PostInfoActivity.this, "https://www.kuaidi100.com/");
            }

        });

        // onPullDownToRefresh sends the order-detail request again; onPullUpToRefresh does nothing.
        mMainView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ApiUtils.getInstance().requestOrderDetail(orderId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
        setTitle("物流详情");

        copyBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies the number shown on screen, which setData takes from the first delivery
                // entry or from mTranNum.
                copyText(mPostCardNum.getText().toString().trim(), PostInfoActivity.this);
                Toast.makeText(PostInfoActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        // Initial load. The wait indicator stays up until a reply handler ends it.
        startWait();
        ApiUtils.getInstance().requestOrderDetail(orderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDetailEvent event) {
        // Only replies of the order-detail type are handled; other request types are ignored here.
        if (event.getRequestTyep() == OrderDetailEvent.ORDER_DETIAL) {// 获取订单详情的返回结果
            OrderDetailResult orderDetailResult = event.getResult();
            if (orderDetailResult != null) {
                mOrderDetialData = orderDetailResult.getData();
                mTranNum = mOrderDetialData.getLogi_no();
                mTransTypeCode = mOrderDetialData.getLogi_code();
                // If the order-level number or carrier code is empty, both are taken from the
                // first delivery entry, if there is one.
                if ((TextUtils.isEmpty(mTransTypeCode) || TextUtils.isEmpty(mTranNum))
                        && mOrderDetialData.getDlvs() != null && !mOrderDetialData.getDlvs().isEmpty()) {
                    mTranNum = ((OrderDetailDlvs) mOrderDetialData.getDlvs().get(0)).getLogi_no();
                    mTransTypeCode = ((OrderDetailDlvs) mOrderDetialData.getDlvs().get(0)).getLogi_code();
                }
                // A tracking number is needed to query tracking, so fields are filled and the
                // tracking request is sent with the order id. The wait indicator stays up for that
                // reply.
                if (!TextUtils.isEmpty(mTranNum)) {
                    setData();
                    ApiUtils.getInstance().getOrderTrackInfo(String.valueOf(orderId));
                } else {
                    // 显示错误Layout
                    endWait();
                    copyBtn.setEnabled(false);
                    if (mMainView != null) {
                        mMainView.onRefreshComplete();
                    }
                    Toast.makeText(mContext, event.getError(), Toast.LENGTH_SHORT).show();
                    mMainView.setVisibility(View.GONE);
                    mNetErrorView.setVisibility(View.VISIBLE);
                }
            } else {
                // 显示错误Layout
                endWait();
                copyBtn.setEnabled(false);
                if (mMainView != null) {
                    mMainView.onRefreshComplete();
                }
                Toast.makeText(mContext, event.getError(), Toast.LENGTH_SHORT).show();
                mMainView.setVisibility(View.GONE);
                mNetErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 传入订单详情数据
     */
    private void setData() {
        mNetErrorView.setVisibility(View.GONE);
        mRecieveName.setText(mOrderDetialData.getShip_name());
        mPhone.setText(mOrderDetialData.getShip_mobile());
        // When the zip is the literal text "null", the view keeps its previous text.
        if (!"null".equals(mOrderDetialData.getShip_zip()))
            mPostNum.setText(mOrderDetialData.getShip_zip());
        mRecieveAddress.setText(mOrderDetialData.getShipping_area());
        mPostStatu.setText(mOrderDetialData.getStatusText());
        // Carrier name and tracking number come from the first delivery entry when there is one,
        // even when the order-level number was used.
        if (mOrderDetialData.getDlvs() != null && !mOrderDetialData.getDlvs().isEmpty()) {
            mPostCompany.setText(((OrderDetailDlvs) mOrderDetialData.getDlvs().get(0)).getLogi_name());
            mPostCardNum.setText(((OrderDetailDlvs) mOrderDetialData.getDlvs().get(0)).getLogi_no());
        } else {
            mPostCardNum.setText(mTranNum);
        }
    }

    /**
     * 传入获取物流接口的数据数据
     */
    private void setPostInfo() {
        mPostStatuList.removeAllViews();
        // Walks the list from its last element to its first, so the last trace becomes the top
        // row. For a size of 3, index runs 3, 2, 1 and the rows come from get(2), get(1) and
        // get(0).
        for (int index = mOrderPostInfoList.size(); index > 0; index--) {
            View item = View.inflate(this, R.layout.order_post_statu_item, null);
            ImageView dot = (ImageView) item.findViewById(R.id.dot);
            TextView msg = (TextView) item.findViewById(R.id.post_statu_msg);
            TextView time = (TextView) item.findViewById(R.id.post_statu_time);
            // True only on the first pass, so only the top row gets the red dot and the highlight
            // color. All other rows get grey dots.
            if (index == mOrderPostInfoList.size()) {
                dot.setImageDrawable(getResources().getDrawable(R.drawable.reddot));
                msg.setTextColor(getResources().getColor(R.color.action_bar_color));
                time.setTextColor(getResources().getColor(R.color.action_bar_color));
            } else {
                dot.setImageDrawable(getResources().getDrawable(R.drawable.greydot));
            }
            msg.setText(mOrderPostInfoList.get(index - 1).status);
            time.setText(mOrderPostInfoList.get(index - 1).time);
            mPostStatuList.addView(item);
        }
        // The 80 ms delay gives the new rows time to be measured, so getMeasuredHeight reflects
        // them when the line is sized.
        mPostStatuList.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The line is 1 dp wide and as tall as the row list, offset 30 dp from the left
                // and 22 dp from the top.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UiUtils.dpToPx(PostInfoActivity.this, 1),
                        mPostStatuList.getMeasuredHeight());
                params.setMargins(UiUtils.dpToPx(PostInfoActivity.this, 30), UiUtils.dpToPx(PostInfoActivity.this, 22),
                        0, 0);
                mLeftLine.setLayoutParams(params);
            }
        }, 80);

    }

    @TargetApi(11)
    @SuppressWarnings("deprecation")
    public static void copyText(String text, Context context) {
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses ClipData on API 11 and above and the older setText call below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The text serves as both the clip label and its content.
            ClipData mClipData = ClipData.newPlainText(text, text);
            clip.setPrimaryClip(mClipData);
        } else {
            clip.setText(text);
        }
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetOrderTrackInfoEvent event) {
        endWait();
        // On failure the refresh ends, the main view is hidden and the error view is shown.
        if (event.result == null || !event.result.isSuccess()) {
            if (mMainView != null) {
                mMainView.onRefreshComplete();
            }
            mMainView.setVisibility(View.GONE);
            mNetErrorView.setVisibility(View.VISIBLE);
            return;
        }
        // On a successful reply the content replaces the retry view, whether or not any traces
        // came back.
        mNetErrorView.setVisibility(View.GONE);
        mMainView.setVisibility(View.VISIBLE);

        endWait();
        if (mMainView != null) {
            mMainView.onRefreshComplete();
        }
        BaseResultNew<OrderTrackInfo> result = (BaseResultNew<OrderTrackInfo>) event.result;
        // Rows are built only when the data holds a non-empty traces list. Otherwise the reply's
        // description is toasted and the empty layout replaces the timeline.
        if (null != result && result.getData() != null &&
                null != result.getData().traces && !result.getData().traces.isEmpty()) {
            mOrderPostInfoList = ((BaseResultNew<OrderTrackInfo>) event.result).getData().traces;
            setPostInfo();
            mEmptyLayout.setVisibility(View.GONE);
            postInfoLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(mContext, result.getResDesc(), Toast.LENGTH_SHORT).show();
            mEmptyLayout.setVisibility(View.VISIBLE);
            postInfoLayout.setVisibility(View.GONE);
        }
    }

}
