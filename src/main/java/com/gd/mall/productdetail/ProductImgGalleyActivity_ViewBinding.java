/*
 * Binds the gallery activity's pager and download button and clears them on unbind. The
 * one-argument constructor reads them from the activity's own window.
 */
package com.gd.mall.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds ProductImgGalleyActivity's 2 view fields, as ButterKnife.bind looks this class up by name.
 * Supports one bind and one unbind.
 */
public class ProductImgGalleyActivity_ViewBinding<T extends ProductImgGalleyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductImgGalleyActivity_ViewBinding(T target) {
    // Searches the whole window's decor view, so it works only after setContentView has put vp and
    // btn_download in place; otherwise the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductImgGalleyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;
    target.btnDownload = null;

    this.target = null;
  }
}
