/*
 * Binds FactoryPriceContactDialogFragment's five views from the inflated layout and routes each
 * view's click to the fragment's onClick through a debouncing listener. The constructor finds each
 * view by id, casts it, stores it both in the fragment field and in a private field of its own,
 * then sets the listener. unbind reverses this: it nulls the fragment fields, detaches the
 * listeners and drops its own references. The private copies let the listeners be removed even
 * after the fragment's fields are cleared.
 */
package com.gd.mall.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class FactoryPriceContactDialogFragment_ViewBinding<T extends FactoryPriceContactDialogFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign it was already
   * called.
   */
  protected T target;

  private View ivCloseView;

  private View tvPhoneView;

  private View tvWxView;

  private View tvWx2View;

  private View tvPhone2View;

  @UiThread
  public FactoryPriceContactDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    // castView throws if the view found is not an ImageButton.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageButton.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same find, cast, store and listen sequence repeats for each remaining view; all of them
    // share target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onClick'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx2, "field 'tvWx2' and method 'onClick'");
    target.tvWx2 = Utils.castView(view, R.id.tv_wx2, "field 'tvWx2'", TextView.class);
    tvWx2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone2, "field 'tvPhone2' and method 'onClick'");
    target.tvPhone2 = Utils.castView(view, R.id.tv_phone2, "field 'tvPhone2'", TextView.class);
    tvPhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment fields are cleared first; the private references below still reach the views.
    target.ivClose = null;
    target.tvPhone = null;
    target.tvWx = null;
    target.tvWx2 = null;
    target.tvPhone2 = null;

    // Each listener holds the fragment, so removing it stops the view keeping the fragment
    // reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvWx2View.setOnClickListener(null);
    tvWx2View = null;
    tvPhone2View.setOnClickListener(null);
    tvPhone2View = null;

    // Marks this binder as spent for the check at the top of unbind.
    this.target = null;
  }
}
