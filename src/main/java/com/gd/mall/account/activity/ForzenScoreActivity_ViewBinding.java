/*
 * Binding for ForzenScoreActivity. It fills the two balance TextViews and their row layouts from
 * the inflated view and sends clicks on both rows and the back view to the activity's onClick.
 * unbind nulls those fields and removes all three listeners.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ForzenScoreActivity_ViewBinding<T extends ForzenScoreActivity>
  implements Unbinder {
  protected T target;

  /**
   * Stores the clickable views so unbind can remove their listeners even after the target's fields
   * are cleared.
   */
  private View fansScoreView;

  private View xfqfScoreView;

  private View backView;

  @UiThread
  public ForzenScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if tv_fans_score is missing or is not a TextView.
    target.tvFansScore = Utils.findRequiredViewAsType(source, R.id.tv_fans_score, "field 'tvFansScore'", TextView.class);
    View view;
    // The row is both stored in a field and made clickable, so it is looked up once as a View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ll_fans_score, "field 'llFansScore' and method 'onClick'");
    target.llFansScore = Utils.castView(view, R.id.ll_fans_score, "field 'llFansScore'", RelativeLayout.class);
    fansScoreView = view;
    // Clicks forward to onClick, which opens the details screen for this row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvXfqfScore = Utils.findRequiredViewAsType(source, R.id.tv_xfqf_score, "field 'tvXfqfScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xfqf_score, "field 'llXfqfScore' and method 'onClick'");
    target.llXfqfScore = Utils.castView(view, R.id.ll_xfqf_score, "field 'llXfqfScore'", RelativeLayout.class);
    xfqfScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view only gets a listener and has no field on the activity.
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
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFansScore = null;
    target.llFansScore = null;
    target.tvXfqfScore = null;
    target.llXfqfScore = null;

    // All three listeners are removed, so none of the views still reaches the activity.
    fansScoreView.setOnClickListener(null);
    fansScoreView = null;
    xfqfScoreView.setOnClickListener(null);
    xfqfScoreView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
