/*
 * Wires MyTracksActivity's annotated fields to the views found by id under the given root view and
 * sends clicks on the back view to the activity's onClick through a debouncing listener. unbind
 * undoes this by clearing each field and the back listener. A second unbind throws
 * IllegalStateException, because target is then null.
 */
package com.gd.mall.mytrack.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class MyTracksActivity_ViewBinding<T extends MyTracksActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public MyTracksActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mListView'", ListView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.ckAllGoods = Utils.findRequiredViewAsType(source, R.id.ck_all_goods, "field 'ckAllGoods'", CheckBox.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", RelativeLayout.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops taps that come in too quickly after one it has just passed on.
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
    target.tvEmptyView = null;
    target.tvEdit = null;
    target.ckAllGoods = null;
    target.layoutEdit = null;
    target.btnDel = null;

    // Removing the listener leaves the back view with no reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
