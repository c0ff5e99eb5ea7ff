/*
 * Looks up five required views in the given source and stores each in the matching MainActivity
 * field. Every click on those views goes to target.onClick, with the clicked view passed on. The
 * private view fields exist only so unbind can detach those listeners. unbind then nulls the
 * target's fields and the target itself, so a second unbind throws.
 */
package com.gd.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds MainActivity's 5 view fields and the clicks of home, cat, shoppingcart, account, yzf, as
 * ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Becomes null after unbind; unbind checks it first, which is what makes a repeat call fail with
   * IllegalStateException.
   */
  protected T target;

  private View homeView;
  private View catView;
  private View shoppingcartView;
  private View accountView;
  private View yzfView;

  @UiThread
  public MainActivity_ViewBinding(T target) {
    // Searches the activity's decor view, so the layout must already be inflated into the window
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each block follows one pattern: a required lookup whose string only names the field and
    // method in the error it raises, a cast to the field's type, saving the view for unbind, then
    // a debounced listener that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.home, "field 'mTvHome' and method 'onClick'");
    target.mTvHome = Utils.castView(view, R.id.home, "field 'mTvHome'", TextView.class);
    homeView = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind sets its listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoppingcart, "field 'mTvShopping' and method 'onClick'");
    target.mTvShopping = Utils.castView(view, R.id.shoppingcart, "field 'mTvShopping'", TextView.class);
    shoppingcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account, "field 'mTvAccount' and method 'onClick'");
    target.mTvAccount = Utils.castView(view, R.id.account, "field 'mTvAccount'", TextView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat, "field 'mCat' and method 'onClick'");
    target.mCat = Utils.castView(view, R.id.cat, "field 'mCat'", TextView.class);
    catView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yzf, "field 'mYzf' and method 'onClick'");
    // Unlike the other four, yzf is cast to RelativeLayout, so the view under that id in the
    // layout must be one.
    target.mYzf = Utils.castView(view, R.id.yzf, "field 'mYzf'", RelativeLayout.class);
    yzfView = view;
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
    // Read into a local so the null check and the clearing below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHome = null;
    target.mTvShopping = null;
    target.mTvAccount = null;
    target.mCat = null;
    target.mYzf = null;

    // Each saved view is needed to reach its listener, so the listener is removed first; the field
    // is then nulled so this binding no longer holds the view.
    homeView.setOnClickListener(null);
    homeView = null;
    catView.setOnClickListener(null);
    catView = null;
    shoppingcartView.setOnClickListener(null);
    shoppingcartView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    yzfView.setOnClickListener(null);
    yzfView = null;

    this.target = null;
  }
}
