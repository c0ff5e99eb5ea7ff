/*
 * Binds the pull-to-refresh list and the empty-state text of the record fragment to its fields in
 * the constructor. unbind() clears them and refuses a second call.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ConverRecordFragment_ViewBinding<T extends ConverRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ConverRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; a missing ID or a wrong view type throws with the quoted field
    // name.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", PullToRefreshListView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mListView = null;
    target.mEmpty = null;

    this.target = null;
  }
}
