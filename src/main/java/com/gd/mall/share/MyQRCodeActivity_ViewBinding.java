/*
 * Connects the QR-code screen's layout to its activity. The constructor looks up the code
 * container and the code image by id and stores them in the activity's fields. It then routes
 * clicks on the back and share views to the activity's single onClick, which must tell them apart
 * by the clicked view. unbind reverses each step and drops the target, so the activity's fields
 * read null afterwards and a second unbind throws.
 */
package com.gd.mall.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds MyQRCodeActivity's 2 view fields and the clicks of back, img_share, as ButterKnife.bind
 * looks this class up by name. Supports one bind and one unbind.
 */
public class MyQRCodeActivity_ViewBinding<T extends MyQRCodeActivity> implements Unbinder {
  protected T target;

  private View backView;
  private View imgShareView;

  @UiThread
  public MyQRCodeActivity_ViewBinding(T target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", RelativeLayout.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept so unbind can remove this listener, which holds the activity.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    imgShareView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutCode = null;
    target.mCodeView = null;

    backView.setOnClickListener(null);
    backView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;

    this.target = null;
  }
}
