/*
 * Shows order-status shortcuts on the account screen: a count badge over each of five statuses,
 * plus a link to all orders. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy. While the user is logged in, each onResume asks ApiUtils for order counts, and the
 * answer arrives as an OrderCountEvent on the main thread. A result code of 1 updates the badges;
 * any other code goes to ApiUtils error handling and a toast. Taps reach onClick, which calls
 * openOrderList with a fixed status number that picks the target screen.
 */
package com.gd.mall.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.activity.AfterServiceActivity;
import com.gd.mall.account.activity.OrderActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.OrderCountResultBody;
import com.gd.mall.event.OrderCountEvent;
import com.gd.mall.utils.AnalyticsUtils;
import com.gd.mall.utils.ApiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountOrderFragment extends BaseFragment {

    /**
     * Badge counters, hidden until a count above zero arrives.
     */
    @BindView(R.id.tv_wait_pay_count)
    public TextView mWaitPayCount;
    @BindView(R.id.tv_wait_send_count)
    public TextView mWaitSendCount;
    @BindView(R.id.tv_wait_to_owner_count)
    public TextView mWaitToOwnerCount;
    @BindView(R.id.tv_wait_back_pay_count)
    public TextView mWaitPayBackCount;
    @BindView(R.id.tv_wait_to_comment_count)
    public TextView mWaitCommentCount;
    @BindView(R.id.tv_all_order)
    public RelativeLayout mAllOrder;
    /**
     * Tappable rows; the view binding attaches onClick to each of them.
     */
    @BindView(R.id.rl_wait_pay)
    public RelativeLayout mRlWaitPayLayout;
    @BindView(R.id.rl_wait_send)
    public RelativeLayout mRlWaitSendLayout;
    @BindView(R.id.rl_wait_to_owner)
    public RelativeLayout mRlWaitToOwnerLayout;
    @BindView(R.id.rl_wait_back_pay)
    public RelativeLayout mRlWaitPayBackLayout;
    @BindView(R.id.rl_wait_to_comment)
    public RelativeLayout mRlWaitCommentLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, so this call must stay in a callback that runs once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle arguments) {
        // Badges start hidden and appear only after updateOrderCount sees a positive count.
        mWaitPayCount.setVisibility(View.GONE);
        mWaitSendCount.setVisibility(View.GONE);
        mWaitToOwnerCount.setVisibility(View.GONE);
        mWaitPayBackCount.setVisibility(View.GONE);
        mWaitCommentCount.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are requested on each resume, so returning to this screen refreshes the badges.
        // Logged-out users get all badges hidden instead.
        if (MyApplication.isLogin()) {
            ApiUtils.getInstance().requestOrderCount();
            enableOrderClicks();
        } else {
            resetOrderCounts();
        }
    }

    /**
     * Delivered on the main thread, so badge views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OrderCountEvent event) {
        // A resCode of 1 means success here. Any other code is handed to ApiUtils.doException, and
        // the result's description is shown as a message.
        if (event.getResult().getResCode() == 1) {
            updateOrderCount(event.getResult().getData());
        } else {
            ApiUtils.getInstance().doException(getContext(), event.getResult().getResCode());
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * A null body leaves the badges unchanged. Each badge shows only for a positive count:
     * notpayCount 3 shows "3" on the wait-pay badge, while 0 or a negative value hides it.
     * waitrogCount feeds the wait-send badge and waitconfirmCount the wait-to-owner badge, so
     * renaming either side must keep these pairings.
     */
    private void updateOrderCount(OrderCountResultBody orderCountBody) {
        if (null == orderCountBody) {
            return;
        }
        int notpayCount = orderCountBody.getNotpayCount();
        if (notpayCount > 0) {
            mWaitPayCount.setVisibility(View.VISIBLE);
            mWaitPayCount.setText(String.valueOf(notpayCount));
        } else {
            mWaitPayCount.setVisibility(View.GONE);
        }
        int waitrogCount = orderCountBody.getWaitrogCount();
        if (waitrogCount > 0) {
            mWaitSendCount.setVisibility(View.VISIBLE);
            mWaitSendCount.setText(String.valueOf(waitrogCount));
        } else {
            mWaitSendCount.setVisibility(View.GONE);
        }
        int returnsCount = orderCountBody.getReturnsCount();
        if (returnsCount > 0) {
            mWaitPayBackCount.setVisibility(View.VISIBLE);
            mWaitPayBackCount.setText(String.valueOf(returnsCount));
        } else {
            mWaitPayBackCount.setVisibility(View.GONE);
        }
        int waitcommentCount = orderCountBody.getWaitcommentCount();
        if (waitcommentCount > 0) {
            mWaitCommentCount.setVisibility(View.VISIBLE);
            mWaitCommentCount.setText(String.valueOf(waitcommentCount));
        } else {
            mWaitCommentCount.setVisibility(View.GONE);
        }
        int waitconfirmCount = orderCountBody.getWaitconfirmCount();
        if (waitconfirmCount > 0) {
            mWaitToOwnerCount.setVisibility(View.VISIBLE);
            mWaitToOwnerCount.setText(String.valueOf(waitconfirmCount));
        } else {
            mWaitToOwnerCount.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the five status rows clickable; the all-orders row is not touched here.
     */
    private void enableOrderClicks() {
        mRlWaitPayLayout.setClickable(true);
        mRlWaitSendLayout.setClickable(true);
        mRlWaitToOwnerLayout.setClickable(true);
        mRlWaitPayBackLayout.setClickable(true);
        mRlWaitCommentLayout.setClickable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_order_fragment_layout;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Hides all five badges but leaves their text; old numbers stay until the next positive count
     * overwrites them.
     */
    private void resetOrderCounts() {
        mWaitPayCount.setVisibility(View.GONE);
        mWaitSendCount.setVisibility(View.GONE);
        mWaitToOwnerCount.setVisibility(View.GONE);
        mWaitPayBackCount.setVisibility(View.GONE);
        mWaitCommentCount.setVisibility(View.GONE);
    }

    /**
     * Each row passes a fixed status number to openOrderList, and all-orders passes -1. Every tap
     * except the refund row also sends an analytics event first.
     */
    @OnClick({R.id.rl_wait_pay, R.id.rl_wait_send, R.id.rl_wait_to_owner, R.id.rl_wait_back_pay, R.id.rl_wait_to_comment, R.id.tv_all_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wait_pay:
                AnalyticsUtils.trackEvent(getContext(), "Click_Waiting_Pay");
                openOrderList(0);
                break;
            case R.id.rl_wait_send:
                AnalyticsUtils.trackEvent(getContext(), "Click_Waiting_Send");
                openOrderList(2);
                break;
            case R.id.rl_wait_to_owner:
                AnalyticsUtils.trackEvent(getContext(), "Click_Waiting_To_Owner");
                openOrderList(5);
                break;
            case R.id.rl_wait_back_pay:
                openOrderList(4);
                break;
            case R.id.rl_wait_to_comment:
                AnalyticsUtils.trackEvent(getContext(), "Click_Waiting_To_Comment");
                openOrderList(10);
                break;
            case R.id.tv_all_order:
                AnalyticsUtils.trackEvent(getContext(), "Click_All_Order");
                openOrderList(-1);
                break;
            default:
        }
    }

    // status 4 (refunds) opens the after-sale screen instead of the order list
    private void openOrderList(int status) {
        // Other statuses go to OrderActivity with the number in the order_type extra; for example,
        // the wait-send row gives order_type 2. The refund branch adds no extra.
        Intent intent = null;
        if (status == 4) {
            intent = new Intent(getActivity(), AfterServiceActivity.class);
        } else {
            intent = new Intent(getActivity(), OrderActivity.class);
            intent.putExtra("order_type", status);
        }
        startActivity(intent);
    }
}
