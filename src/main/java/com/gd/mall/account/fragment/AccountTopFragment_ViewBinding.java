/*
 * Connects AccountTopFragment's annotated fields and its onClick method to the inflated layout.
 * The constructor looks up each required view by id, stores it into the fragment's field, and for
 * the nine clickable ids attaches a listener that forwards to target.onClick. unbind reverses this
 * by nulling the fields and detaching the listeners, and may be called only once.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.CircleImageView;

public class AccountTopFragment_ViewBinding<T extends AccountTopFragment> implements Unbinder {
    /**
     * Null after unbind; that null is the guard that rejects a second unbind.
     */
    protected T target;

    /**
     * The nine clickable views are kept here so that unbind can remove their listeners, including
     * the five that have no field in the fragment.
     */
    private View imageUserView;
    private View salesView;
    private View stationmasterView;
    private View guideView;
    private View messageView;
    private View personalCodeView;
    private View signView;
    private View personalChargeView;
    private View rewardRuleView;

    @UiThread
    public AccountTopFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mName'", TextView.class);
        target.mVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'mVipLevel'", TextView.class);
        // The description string goes into the error raised when the id is missing from the
        // layout; the view is then cast to the field's declared type.
        View view = Utils.findRequiredView(source, R.id.my_image_user, "field 'mImage' and method 'onClick'");
        target.mImage = Utils.castView(view, R.id.my_image_user, "field 'mImage'", CircleImageView.class);
        imageUserView = view;
        // Every listener forwards to the one onClick method, which switches on the view id; the
        // debouncing base class suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound to a field only; this view gets no click listener.
        target.mSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mSign'", ImageView.class);
        target.mLoginedView = Utils.findRequiredViewAsType(source, R.id.rl_login_view, "field 'mLoginedView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_sales_view, "field 'mSalesView' and method 'onClick'");
        target.mSalesView = Utils.castView(view, R.id.ll_sales_view, "field 'mSalesView'", LinearLayout.class);
        salesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAppVerView = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVerView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_im_stationmaster, "field 'mLlImStationmaster' and method 'onClick'");
        target.mLlImStationmaster = Utils.castView(view, R.id.ll_im_stationmaster, "field 'mLlImStationmaster'", LinearLayout.class);
        stationmasterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUpdateUserinfo = Utils.findRequiredViewAsType(source, R.id.tv_update_userinfo, "field 'tvUpdateUserinfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_guide_view, "field 'rlGuideView' and method 'onClick'");
        target.rlGuideView = Utils.castView(view, R.id.rl_guide_view, "field 'rlGuideView'", FrameLayout.class);
        guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Click-only: the view is looked up and given a listener but is stored only in this class.
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_code, "method 'onClick'");
        personalCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClick'");
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_charge, "method 'onClick'");
        personalChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reward_rule, "method 'onClick'");
        rewardRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields keeps the fragment from holding views after its layout is gone.
        target.mName = null;
        target.mVipLevel = null;
        target.mImage = null;
        target.mSign = null;
        target.mLoginedView = null;
        target.mSalesView = null;
        target.mAppVerView = null;
        target.mLlImStationmaster = null;
        target.tvUpdateUserinfo = null;
        target.rlGuideView = null;

        // Each listener is detached before its reference is dropped, so the view no longer points
        // back to the target through the anonymous listener.
        imageUserView.setOnClickListener(null);
        imageUserView = null;
        salesView.setOnClickListener(null);
        salesView = null;
        stationmasterView.setOnClickListener(null);
        stationmasterView = null;
        guideView.setOnClickListener(null);
        guideView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        personalCodeView.setOnClickListener(null);
        personalCodeView = null;
        signView.setOnClickListener(null);
        signView = null;
        personalChargeView.setOnClickListener(null);
        personalChargeView = null;
        rewardRuleView.setOnClickListener(null);
        rewardRuleView = null;

        // Cleared last, which marks the bindings as released for the guard above.
        this.target = null;
    }
}
