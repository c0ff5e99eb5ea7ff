/*
 * Binds the activity's form views into its fields and routes clicks on the default checkbox, the
 * area row and the save button to its onClick. The constructor looks up each view by id and fails
 * if one is missing, and keeps the three clickable views so unbind can detach their listeners.
 * unbind nulls every field and listener and throws if called a second time.
 */
package com.gd.mall.basket.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class BasketEditAddressActivity_ViewBinding<T extends BasketEditAddressActivity>
        implements
        Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners it installed.
     */
    private View defaultAddrView;
    private View chooseAreaView;
    private View saveAddressView;

    @UiThread
    public BasketEditAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and is used in the error raised when
        // the view is absent from the layout.
        view = Utils.findRequiredView(source, R.id.default_addr_btn, "field 'mDefaultAddressCb' and method 'onClick'");
        target.mDefaultAddressCb = Utils.castView(view, R.id.default_addr_btn, "field 'mDefaultAddressCb'",
                CheckBox.class);
        defaultAddrView = view;
        // ButterKnife's debouncing listener filters repeated rapid clicks before passing the view
        // to target.onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_choose_area, "field 'mChoose' and method 'onClick'");
        target.mChoose = Utils.castView(view, R.id.rl_choose_area, "field 'mChoose'", RelativeLayout.class);
        chooseAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and cast in one call.
        target.mAddressTv = Utils
                .findRequiredViewAsType(source, R.id.tv_region_address, "field 'mAddressTv'", TextView.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.text_persion, "field 'mNameEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        target.mAddressInfoEt = Utils
                .findRequiredViewAsType(source, R.id.et_address_info, "field 'mAddressInfoEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save_address, "field 'mSaveAddressBtn' and method 'onClick'");
        target.mSaveAddressBtn = Utils.castView(view, R.id.btn_save_address, "field 'mSaveAddressBtn'", Button.class);
        saveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mZipEt = Utils.findRequiredViewAsType(source, R.id.et_address_zip, "field 'mZipEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of dereferencing the listener views that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDefaultAddressCb = null;
        target.mChoose = null;
        target.mAddressTv = null;
        target.mNameEt = null;
        target.mPhoneEt = null;
        target.mAddressInfoEt = null;
        target.mSaveAddressBtn = null;
        target.mZipEt = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        defaultAddrView.setOnClickListener(null);
        defaultAddrView = null;
        chooseAreaView.setOnClickListener(null);
        chooseAreaView = null;
        saveAddressView.setOnClickListener(null);
        saveAddressView = null;

        this.target = null;
    }
}
