/*
 * Binds SettingQRCodeActivity's nine view fields from its layout and sends taps on the confirm
 * text to onClickConfirm. Eight views are looked up and cast in one step each. The confirm view is
 * found first, then cast for its field and also kept privately so unbind can remove its click
 * listener. unbind clears every field and the target, and throws if called again.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.AmountEditText;

public class SettingQRCodeActivity_ViewBinding<T extends SettingQRCodeActivity> implements Unbinder{
    protected T target;
    /**
     * Only the confirm view gets a listener, so it is the only view this binding keeps.
     */
    private View viewConfirm;

    @UiThread
    public SettingQRCodeActivity_ViewBinding(final T target, View view) {
        this.target=target;
        target.mBack=Utils.findRequiredViewAsType(view, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle=Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        target.mBtnSaveQrcode=Utils.findRequiredViewAsType(view, R.id.btn_save_qrcode, "field 'mBtnSaveQrcode'", Button.class);
        target.mTitleLayout=Utils.findRequiredViewAsType(view, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
        target.mEtAmount=Utils.findRequiredViewAsType(view, R.id.et_amount, "field 'mEtAmount'", AmountEditText.class);
        target.mLlAmount=Utils.findRequiredViewAsType(view, R.id.ll_amount_container, "field 'mLlAmount'", LinearLayout.class);
        target.mEtCoupon=Utils.findRequiredViewAsType(view, R.id.et_coupon, "field 'mEtCoupon'", EditText.class);
        target.mLlCoupon=Utils.findRequiredViewAsType(view, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
        // view2 holds the confirm view; view is the layout root passed in and is still used for
        // the lookup.
        View view2=Utils.findRequiredView(view, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClickConfirm'");
        target.mTvConfirm=Utils.castView(view2, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        this.viewConfirm=view2;
        // The debouncing listener suppresses rapid repeated taps, so one burst of taps normally
        // reaches onClickConfirm once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickConfirm(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target=this.target;
        if (target==null)throw new IllegalStateException("Bindings already cleared.");
        target.mBack=null;
        target.mTitle=null;
        target.mBtnSaveQrcode=null;
        target.mTitleLayout=null;
        target.mEtAmount=null;
        target.mLlAmount=null;
        target.mEtCoupon=null;
        target.mLlCoupon=null;
        target.mTvConfirm=null;
        // Detaching the listener first keeps the confirm view from holding the activity through
        // the anonymous listener.
        this.viewConfirm.setOnClickListener(null);
        this.viewConfirm=null;
        this.target=null;
    }
}
