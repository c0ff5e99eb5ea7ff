/*
 * Binds the AddNewSelfRefPointActivity layout's views to its fields and routes their events to its
 * handler methods; unbind reverses this. The constructor looks up each required view by id and
 * casts it. For tv_address, tv_search and et_input it also keeps the view, so unbind can detach
 * the listener later. Clicks pass through DebouncingOnClickListener before reaching the activity.
 */
package com.gd.mall.basket.pickupcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class AddNewSelfRefPointActivity_ViewBinding<T extends AddNewSelfRefPointActivity> implements Unbinder {
  protected T target;

  private View tvSearchView;

  private View tvAddressView;

  private View etInputView;

  @UiThread
  public AddNewSelfRefPointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClickMap'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClickSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRvItems'", YCPullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_input, "field 'mEtInput' and method 'onEditorAction'");
    target.mEtInput = Utils.castView(view, R.id.et_input, "field 'mEtInput'", EditText.class);
    etInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value is passed back, so the activity decides whether the editor
        // action is consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvAddress = null;
    target.mTvSearch = null;
    target.mTvDesc = null;
    target.mTvEmpty = null;
    target.mRvItems = null;
    target.mEtInput = null;

    // Removing the listeners means the views no longer hold callbacks that reach the activity.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ((TextView) etInputView).setOnEditorActionListener(null);
    etInputView = null;

    this.target = null;
  }
}
