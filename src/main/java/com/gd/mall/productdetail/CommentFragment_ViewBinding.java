/*
 * Finds the fragment's list, degree text and empty view, plus five filter labels whose taps all go
 * to target.onClick, which tells them apart by view id. The five label views are also kept in
 * fields of their own so unbind can remove the listeners set here. unbind then clears every field
 * the constructor filled and leaves target null, so a second unbind throws.
 */
package com.gd.mall.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds CommentFragment's 8 view fields and the clicks of all, good, average, bad, havepic, as
 * ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind, which removes these listeners; all five are null afterwards.
   */
  private View allView;
  private View goodView;
  private View averageView;
  private View badView;
  private View havepicView;

  @UiThread
  public CommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each labelled view: found as a plain View, cast for the field, then given the
    // listener.
    View view;
    // Fails at once if an id is missing or of the wrong class; the quoted text names the field in
    // the error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", PullToRefreshListView.class);
    target.mCommentDegree = Utils.findRequiredViewAsType(source, R.id.comment_degree, "field 'mCommentDegree'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", TextView.class);
    // The message names both the field and the method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = Utils.castView(view, R.id.all, "field 'mTvAll'", TextView.class);
    allView = view;
    // DebouncingOnClickListener drops taps that follow one another too closely, across all such
    // listeners, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good, "field 'mTvGood' and method 'onClick'");
    target.mTvGood = Utils.castView(view, R.id.good, "field 'mTvGood'", TextView.class);
    goodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.average, "field 'mTvAverage' and method 'onClick'");
    target.mTvAverage = Utils.castView(view, R.id.average, "field 'mTvAverage'", TextView.class);
    averageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bad, "field 'mTvBad' and method 'onClick'");
    target.mTvBad = Utils.castView(view, R.id.bad, "field 'mTvBad'", TextView.class);
    badView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.havepic, "field 'mTvHavePic' and method 'onClick'");
    target.mTvHavePic = Utils.castView(view, R.id.havepic, "field 'mTvHavePic'", TextView.class);
    havepicView = view;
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

    // Fields first, then listeners, then target; the listener views must still be set at this
    // point, which is why this may run only once.
    target.mListView = null;
    target.mCommentDegree = null;
    target.mEmptyView = null;
    target.mTvAll = null;
    target.mTvGood = null;
    target.mTvAverage = null;
    target.mTvBad = null;
    target.mTvHavePic = null;

    // Removing the listener also drops its reference to target, so a view that outlives the
    // fragment does not keep it alive.
    allView.setOnClickListener(null);
    allView = null;
    goodView.setOnClickListener(null);
    goodView = null;
    averageView.setOnClickListener(null);
    averageView = null;
    badView.setOnClickListener(null);
    badView = null;
    havepicView.setOnClickListener(null);
    havepicView = null;

    // A null target makes any further unbind throw.
    this.target = null;
  }
}
