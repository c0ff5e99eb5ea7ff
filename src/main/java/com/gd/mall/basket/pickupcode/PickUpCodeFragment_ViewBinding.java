/*
 * Fills the fragment's view fields from an inflated layout and wires the click targets to the
 * fragment's click methods, and unbind undoes both. The constructor looks up every id in the
 * source view and fails, naming the field in its message, if a required view is missing or has the
 * wrong type. Eight clickable views are also kept in private fields so that unbind can remove
 * their listeners. Clicks pass through ButterKnife's DebouncingOnClickListener, which drops a
 * second click that arrives before the first has finished being handled. unbind may run only once,
 * because it nulls target and a second call throws.
 */
package com.gd.mall.basket.pickupcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PickUpCodeFragment_ViewBinding<T extends PickUpCodeFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The eight view fields exist only so unbind can reach the views whose click listeners it must
     * remove.
     */
    private View viewSendAddress;

    private View viewSwitchAddress;

    private View viewWaitPay;

    private View viewWaitSend;

    private View viewWaitToOwner;

    private View viewWaitToComment;

    private View viewMyCode;

    private View viewMyOrder;

    @UiThread
    public PickUpCodeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id and casts in one step, so a view of another class
        // fails here rather than at first use.
        target.mLeftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'mLeftView'", ImageView.class);
        target.mLeftClickView = Utils.findRequiredViewAsType(source, R.id.left_click_view, "field 'mLeftClickView'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'mRightView'", ImageView.class);
        target.mRightClickView = Utils.findRequiredViewAsType(source, R.id.right_click_view, "field 'mRightClickView'", LinearLayout.class);
        target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", RelativeLayout.class);
        // Views that are both a field and a click target are found once and then cast separately,
        // so the same instance gets the listener and the description names both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.tv_view_my_code, "field 'mTvViewMyCode' and method 'onClickMyCode'");
        target.mTvViewMyCode = Utils.castView(view, R.id.tv_view_my_code, "field 'mTvViewMyCode'", TextView.class);
        viewMyCode = view;
        // The anonymous listener captures the final target and forwards the click; the debouncing
        // base class suppresses repeat taps, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyCode(v);
            }
        });
        target.mTvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'mTvMyOrder'", TextView.class);
        // The view-all-orders link forwards to onClickMyOrder0, which opens order list index 0.
        view = Utils.findRequiredView(source, R.id.tv_view_my_order, "field 'mTvViewMyOrder' and method 'onClickMyOrder0'");
        target.mTvViewMyOrder = Utils.castView(view, R.id.tv_view_my_order, "field 'mTvViewMyOrder'", TextView.class);
        viewMyOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyOrder0(v);
            }
        });
        target.mTvWaitPayCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_count, "field 'mTvWaitPayCount'", TextView.class);
        // The four order status rows are wired in the same way to onClickMyOrder1 to
        // onClickMyOrder4, matching order list indexes 1 to 4.
        view = Utils.findRequiredView(source, R.id.rl_wait_pay, "field 'mRlWaitPay' and method 'onClickMyOrder1'");
        target.mRlWaitPay = Utils.castView(view, R.id.rl_wait_pay, "field 'mRlWaitPay'", RelativeLayout.class);
        viewWaitPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyOrder1(v);
            }
        });
        target.mTvWaitSendCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_send_count, "field 'mTvWaitSendCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wait_send, "field 'mRlWaitSend' and method 'onClickMyOrder2'");
        target.mRlWaitSend = Utils.castView(view, R.id.rl_wait_send, "field 'mRlWaitSend'", RelativeLayout.class);
        viewWaitSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyOrder2(v);
            }
        });
        target.mTvWaitToOwnerCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_to_owner_count, "field 'mTvWaitToOwnerCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wait_to_owner, "field 'mRlWaitToOwner' and method 'onClickMyOrder3'");
        target.mRlWaitToOwner = Utils.castView(view, R.id.rl_wait_to_owner, "field 'mRlWaitToOwner'", RelativeLayout.class);
        viewWaitToOwner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyOrder3(v);
            }
        });
        target.mTvWaitToCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_to_comment_count, "field 'mTvWaitToCommentCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wait_to_comment, "field 'mRlWaitToComment' and method 'onClickMyOrder4'");
        target.mRlWaitToComment = Utils.castView(view, R.id.rl_wait_to_comment, "field 'mRlWaitToComment'", RelativeLayout.class);
        viewWaitToComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMyOrder4(v);
            }
        });
        target.mTvWaitBackPayCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_back_pay_count, "field 'mTvWaitBackPayCount'", TextView.class);
        // The address row and the switch text get their own listeners, and only the switch path
        // checks login in the fragment.
        view = Utils.findRequiredView(source, R.id.rl_send_address, "field 'mRlSendAddress' and method 'onClickSendAddress'");
        target.mRlSendAddress = Utils.castView(view, R.id.rl_send_address, "field 'mRlSendAddress'", RelativeLayout.class);
        viewSendAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSendAddress(v);
            }
        });
        target.mTvMyAddress = Utils.findRequiredViewAsType(source, R.id.tv_my_address, "field 'mTvMyAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_switch_address, "field 'mTvSwitchAddress' and method 'onClickSwitchAddress'");
        target.mTvSwitchAddress = Utils.castView(view, R.id.tv_switch_address, "field 'mTvSwitchAddress'", TextView.class);
        viewSwitchAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSwitchAddress(v);
            }
        });
        // Fields declared as plain View use findRequiredView with no cast, since any view class
        // matches.
        target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
        target.mTvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'mTvShopPhone'", TextView.class);
        target.mTvShopPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone_number, "field 'mTvShopPhoneNumber'", TextView.class);
        target.mTvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'mTvTt'", TextView.class);
        target.mM2 = Utils.findRequiredView(source, R.id.m2, "field 'mM2'");
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        target.mM7 = Utils.findRequiredView(source, R.id.m7, "field 'mM7'");
        // These layouts, the space and the dot images are bound but have no listeners, so unbind
        // only nulls their fields.
        target.mPt1 = Utils.findRequiredViewAsType(source, R.id.pt_1, "field 'mPt1'", LinearLayout.class);
        target.mPt2 = Utils.findRequiredViewAsType(source, R.id.pt_2, "field 'mPt2'", LinearLayout.class);
        target.mPt3 = Utils.findRequiredViewAsType(source, R.id.pt_3, "field 'mPt3'", LinearLayout.class);
        target.mPt4 = Utils.findRequiredViewAsType(source, R.id.pt_4, "field 'mPt4'", LinearLayout.class);
        target.mBottomSpace = Utils.findRequiredViewAsType(source, R.id.bottom_space, "field 'mBottomSpace'", Space.class);
        target.mDot1 = Utils.findRequiredViewAsType(source, R.id.dot_1, "field 'mDot1'", CircleImageView.class);
        target.mDot2 = Utils.findRequiredViewAsType(source, R.id.dot_2, "field 'mDot2'", CircleImageView.class);
        target.mDot3 = Utils.findRequiredViewAsType(source, R.id.dot_3, "field 'mDot3'", CircleImageView.class);
        target.mDot4 = Utils.findRequiredViewAsType(source, R.id.dot_4, "field 'mDot4'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the null check turn a second unbind into an
        // IllegalStateException instead of a NullPointerException on the fields below.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the fragment's references to views of a hierarchy that may be
        // discarded; fragment code touching these fields after unbind gets null.
        target.mLeftView = null;
        target.mLeftClickView = null;
        target.mTvTitle = null;
        target.mRightView = null;
        target.mRightClickView = null;
        target.mTopBarView = null;
        target.mTvViewMyCode = null;
        target.mTvMyOrder = null;
        target.mTvViewMyOrder = null;
        target.mTvWaitPayCount = null;
        target.mRlWaitPay = null;
        target.mTvWaitSendCount = null;
        target.mRlWaitSend = null;
        target.mTvWaitToOwnerCount = null;
        target.mRlWaitToOwner = null;
        target.mTvWaitToCommentCount = null;
        target.mRlWaitToComment = null;
        target.mTvWaitBackPayCount = null;
        target.mRlSendAddress = null;
        target.mTvMyAddress = null;
        target.mTvSwitchAddress = null;
        target.mViewLine1 = null;
        target.mTvShopName = null;
        target.mTvShopAddress = null;
        target.mTvShopPhone = null;
        target.mTvShopPhoneNumber = null;
        target.mTvTt = null;
        target.mM2 = null;
        target.mIvArrow = null;
        target.mM7 = null;
        target.mPt1 = null;
        target.mPt2 = null;
        target.mPt3 = null;
        target.mPt4 = null;
        target.mBottomSpace = null;
        target.mDot1 = null;
        target.mDot2 = null;
        target.mDot3 = null;
        target.mDot4 = null;

        // Each listener holds the fragment through its captured target, so clearing it breaks the
        // view-to-fragment reference before the stored view itself is released.
        viewMyCode.setOnClickListener(null);
        viewMyCode = null;
        viewMyOrder.setOnClickListener(null);
        viewMyOrder = null;
        viewWaitPay.setOnClickListener(null);
        viewWaitPay = null;
        viewWaitSend.setOnClickListener(null);
        viewWaitSend = null;
        viewWaitToOwner.setOnClickListener(null);
        viewWaitToOwner = null;
        viewWaitToComment.setOnClickListener(null);
        viewWaitToComment = null;
        viewSendAddress.setOnClickListener(null);
        viewSendAddress = null;
        viewSwitchAddress.setOnClickListener(null);
        viewSwitchAddress = null;

        // Cleared last, after all the work that needs target, so that a later call fails at the
        // check at the top.
        this.target = null;
    }
}
