/*
 * Binds the code input, the get-code button and the pay button of ScanPayConfirmFragment from its
 * layout, and clears them again on unbind. No click handling is attached here; the fragment sets
 * its own listeners in initViews.
 */
package com.gd.mall.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.kenny.separatededittext.SeparatedEditText;

public class ScanPayConfirmFragment_ViewBinding<T extends ScanPayConfirmFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScanPayConfirmFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or if the view found has a
    // different type.
    target.mMobileCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_confirm_code, "field 'mMobileCodeEditText'", SeparatedEditText.class);
    target.mGetCodeBtn = Utils.findRequiredViewAsType(source, R.id.bt_getCode, "field 'mGetCodeBtn'", TextView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'mPayBtn'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMobileCodeEditText = null;
    target.mGetCodeBtn = null;
    target.mPayBtn = null;

    this.target = null;
  }
}
