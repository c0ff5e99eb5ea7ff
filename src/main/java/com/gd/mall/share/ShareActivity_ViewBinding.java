/*
 * Connects the share screen's layout to its activity: the code image goes into the activity's
 * field, and clicks on the back view and the share button both reach the activity's one onClick
 * with the clicked view as argument. unbind undoes this in full and clears the target, after which
 * a second call throws.
 */
package com.gd.mall.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds ShareActivity's 1 view field and the clicks of back, share_btn, as ButterKnife.bind looks
 * this class up by name. Supports one bind and one unbind.
 */
public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  private View backView;
  private View shareBtnView;

  @UiThread
  public ShareActivity_ViewBinding(T target) {
    // Uses the window's decor view as the search root, so setContentView has to run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
    shareBtnView = view;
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

    target.mCodeView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity before the view
    // references are released.
    backView.setOnClickListener(null);
    backView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;

    this.target = null;
  }
}
