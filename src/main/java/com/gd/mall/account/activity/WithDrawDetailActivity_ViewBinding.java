/*
 * Binds the withdrawal-detail screen. The constructor stores a pull-to-refresh list, an
 * empty-state text and a title text in the target's fields, and sends clicks on the back view to
 * target.onClick. unbind clears those fields, removes the click listener and drops the target; a
 * second unbind throws because the target is already null.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WithDrawDetailActivity_ViewBinding<T extends WithDrawDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener installed on it.
   */
  private View backButton;

  @UiThread
  public WithDrawDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", PullToRefreshListView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    backButton = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // The debouncing listener filters rapid repeat clicks before forwarding one to the target.
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mEmpty = null;
    target.mTitle = null;

    // Removing the listener stops the back view from calling into the target once the target is
    // released.
    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
