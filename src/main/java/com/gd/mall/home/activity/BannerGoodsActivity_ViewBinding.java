/*
 * Binds BannerGoodsActivity's grid, empty text and title to its fields, and routes clicks on the
 * back view to the activity's onClick. unbind clears those fields, removes the click listener and
 * drops the target, so it may run only once.
 */
package com.gd.mall.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class BannerGoodsActivity_ViewBinding<T extends BannerGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View backView;

  @UiThread
  public BannerGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", PullToRefreshGridView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener passes the click on to onClick. Rapid repeat clicks are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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

    // Removing the listener stops the view from calling back into an activity whose bindings are
    // gone.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
