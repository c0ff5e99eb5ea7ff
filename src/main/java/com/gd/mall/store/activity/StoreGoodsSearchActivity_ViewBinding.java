/*
 * Connects the in-store search screen to its activity: the back-to-top image, search input,
 * pull-to-refresh list and empty-state text go into the activity's fields, and clicks on
 * back-to-top and back reach its single onClick. The one-argument constructor searches the
 * activity's window, while the other accepts any root. unbind clears the four fields, removes both
 * listeners and then the target, so the fields read null afterwards.
 */
package com.gd.mall.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds StoreGoodsSearchActivity's 4 view fields and the clicks of back, back2top, as
 * ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class StoreGoodsSearchActivity_ViewBinding<T extends StoreGoodsSearchActivity> implements Unbinder {
  protected T target;

  private View backView;
  private View back2topView;

  @UiThread
  public StoreGoodsSearchActivity_ViewBinding(T target) {
    // Needs the content view set first, as every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreGoodsSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back-to-top view is both a typed field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.back2top, "field 'mBack2Top' and method 'onClick'");
    target.mBack2Top = Utils.castView(view, R.id.back2top, "field 'mBack2Top'", ImageView.class);
    back2topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchView'", EditText.class);
    // The list must be a PullToRefreshListView from the pull-to-refresh library, or the lookup
    // throws naming mListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", PullToRefreshListView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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

    target.mBack2Top = null;
    target.mSearchView = null;
    target.mListView = null;
    target.mEmpty = null;

    backView.setOnClickListener(null);
    backView = null;
    back2topView.setOnClickListener(null);
    back2topView = null;

    this.target = null;
  }
}
