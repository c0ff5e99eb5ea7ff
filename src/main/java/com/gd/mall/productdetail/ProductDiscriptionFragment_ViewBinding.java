/*
 * Binds the WebView and ViewStub of ProductDiscriptionFragment's layout into its fields, and
 * unbind nulls them once; a second unbind throws IllegalStateException.
 */
package com.gd.mall.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ProductDiscriptionFragment_ViewBinding<T extends ProductDiscriptionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductDiscriptionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in source with these types, or binding fails with an error that names
    // the field.
    target.wvIntro = Utils.findRequiredViewAsType(source, R.id.wv_intro, "field 'wvIntro'", WebView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, so this check catches repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvIntro = null;
    target.viewStub = null;

    this.target = null;
  }
}
