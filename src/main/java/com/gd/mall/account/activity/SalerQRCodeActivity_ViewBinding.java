/*
 * Butter Knife binding for SalerQRCodeActivity. It assigns the QR image, detail row, save button,
 * setting and amount containers, display text and clear text to the activity, and attaches
 * debounced click listeners to six views. Five of these call the activity's onClick and the clear
 * view calls onClickClear, so onClick must tell its views apart by id. Each clickable view is kept
 * in its own field so unbind can remove its listener. unbind clears the activity fields, then
 * detaches and drops the six views, then drops target.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class SalerQRCodeActivity_ViewBinding<T extends SalerQRCodeActivity> implements Unbinder {
    protected T target;
    private View viewSaveQrcode;
    private View viewBack;
    private View viewSettingCoupons;
    private View viewLayoutDetail;
    private View viewClear;
    private View viewSettingAmount;

    @UiThread
    public SalerQRCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mCodeView = (ImageView) Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeView'", ImageView.class);
        // For a view that is both a field and a click target, the lookup is split.
        // findRequiredView gets the view, castView checks its type, and the same view then gets
        // the listener.
        View view = Utils.findRequiredView(source, R.id.layout_detail, "field 'layoutDetail' and method 'onClick'");
        target.layoutDetail = (LinearLayout) Utils.castView(view, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
        this.viewLayoutDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_qrcode, "field 'btnSaveQrcode' and method 'onClick'");
        target.btnSaveQrcode = (Button) Utils.castView(view, R.id.btn_save_qrcode, "field 'btnSaveQrcode'", Button.class);
        this.viewSaveQrcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are bound as fields only. They get no listener here and are not kept for
        // unbind.
        target.mLlSettingContainer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_setting_container, "field 'mLlSettingContainer'", LinearLayout.class);
        target.mLlAmountContainer = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_amount_container, "field 'mLlAmountContainer'", LinearLayout.class);
        target.mTvDisplay = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_display, "field 'mTvDisplay'", TextView.class);
        // The clear view goes to onClickClear instead of onClick.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onClickClear'");
        target.mTvClear = (TextView) Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        this.viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClickClear(p0);
            }
        });
        // back, tv_setting_amount and tv_setting_coupons have no activity field. Only this binding
        // holds them, and they exist to receive clicks.
        this.viewBack = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.viewBack.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.viewSettingAmount = Utils.findRequiredView(source, R.id.tv_setting_amount, "method 'onClick'");
        this.viewSettingAmount.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.viewSettingCoupons = Utils.findRequiredView(source, R.id.tv_setting_coupons, "method 'onClick'");
        this.viewSettingCoupons.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws, because the first call leaves target null.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mCodeView = null;
        target.layoutDetail = null;
        target.btnSaveQrcode = null;
        target.mLlSettingContainer = null;
        target.mLlAmountContainer = null;
        target.mTvDisplay = null;
        target.mTvClear = null;
        // Removing each listener releases the anonymous class that holds the activity through
        // target; the view reference is then released too.
        this.viewLayoutDetail.setOnClickListener(null);
        this.viewLayoutDetail = null;
        this.viewSaveQrcode.setOnClickListener(null);
        this.viewSaveQrcode = null;
        this.viewClear.setOnClickListener(null);
        this.viewClear = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewSettingAmount.setOnClickListener(null);
        this.viewSettingAmount = null;
        this.viewSettingCoupons.setOnClickListener(null);
        this.viewSettingCoupons = null;
        this.target = null;
    }
}
