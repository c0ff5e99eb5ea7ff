/*
 * Binds AddressActivity's views from a source view hierarchy into the activity's fields, and sends
 * clicks on the default-address checkbox, the area row and the save button to the activity's
 * single onClick method through debouncing listeners. The constructor does all the lookups at
 * once, and unbind later clears those fields and detaches the listeners, so the two calls must be
 * made in that order and unbind only once.
 */
package com.gd.mall.account.activity;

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

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
    /**
     * Held until unbind; setting it to null is what marks the bindings as cleared.
     */
    protected T target;
    /**
     * The clickable views are kept here only so that unbind can remove their listeners.
     */
    private View defaultAddrView;
    private View chooseAreaView;
    private View saveAddressView;

    @UiThread
    public AddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error message when the id is missing from the
        // layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.default_addr_btn, "field 'mDefaultAddressCb' and method 'onClick'");
        target.mDefaultAddressCb = Utils.castView(view, R.id.default_addr_btn, "field 'mDefaultAddressCb'", CheckBox.class);
        this.defaultAddrView = view;
        // All three listeners call the same target.onClick, so that method must tell the views
        // apart by the clicked view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_choose_area, "field 'mChoose' and method 'onClick'");
        target.mChoose = Utils.castView(view, R.id.rl_choose_area, "field 'mChoose'", RelativeLayout.class);
        this.chooseAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views without click handlers are found and cast in one call, and no reference is kept
        // because there is nothing to detach later.
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_region_address, "field 'mAddressTv'", TextView.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.text_persion, "field 'mNameEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        target.mAddressInfoEt = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'mAddressInfoEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save_address, "field 'mSaveAddressBtn' and method 'onClick'");
        target.mSaveAddressBtn = Utils.castView(view, R.id.btn_save_address, "field 'mSaveAddressBtn'", Button.class);
        this.saveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mZipEt = Utils.findRequiredViewAsType(source, R.id.et_address_zip, "field 'mZipEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call finds target already null and throws.
        AddressActivity t = this.target;
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");

        t.mDefaultAddressCb = null;
        t.mChoose = null;
        t.mAddressTv = null;
        t.mNameEt = null;
        t.mPhoneEt = null;
        t.mAddressInfoEt = null;
        t.mSaveAddressBtn = null;
        t.mZipEt = null;

        // Removing the listeners drops their captured reference to the activity so the views no
        // longer hold it.
        this.defaultAddrView.setOnClickListener(null);
        this.defaultAddrView = null;
        this.chooseAreaView.setOnClickListener(null);
        this.chooseAreaView = null;
        this.saveAddressView.setOnClickListener(null);
        this.saveAddressView = null;

        this.target = null;
    }
}
