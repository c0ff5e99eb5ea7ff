/*
 * Binds the view fields of HomeYzfFragment to the views with matching ids inside the given source
 * view, and clears them again on unbind. The constructor fills all eleven fields. unbind sets each
 * of them back to null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Generic over T, so the same binding also serves subclasses of HomeYzfFragment.
 */
public class HomeYzfFragment_ViewBinding<T extends HomeYzfFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeYzfFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.gv1 = Utils.findRequiredViewAsType(source, R.id.gv_1, "field 'gv1'", GridView.class);
    target.gv2 = Utils.findRequiredViewAsType(source, R.id.gv_2, "field 'gv2'", GridView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", ImageView.class);
    target.tvLeagueSn = Utils.findRequiredViewAsType(source, R.id.tv_league_sn, "field 'tvLeagueSn'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.btnReapply = Utils.findRequiredViewAsType(source, R.id.btn_reapply, "field 'btnReapply'", ImageView.class);
    target.layoutApply = Utils.findRequiredViewAsType(source, R.id.layout_apply, "field 'layoutApply'", LinearLayout.class);
    target.layoutApplySuccess = Utils.findRequiredViewAsType(source, R.id.layout_apply_success, "field 'layoutApplySuccess'", RelativeLayout.class);
    target.layoutApplying = Utils.findRequiredViewAsType(source, R.id.layout_applying, "field 'layoutApplying'", RelativeLayout.class);
    target.layoutApplyWrong = Utils.findRequiredViewAsType(source, R.id.layout_apply_wrong, "field 'layoutApplyWrong'", LinearLayout.class);
    target.layoutApplyRefuse = Utils.findRequiredViewAsType(source, R.id.layout_apply_refuse, "field 'layoutApplyRefuse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the destroyed view hierarchy be released.
    target.gv1 = null;
    target.gv2 = null;
    target.btnApply = null;
    target.tvLeagueSn = null;
    target.tvRefuseReason = null;
    target.btnReapply = null;
    target.layoutApply = null;
    target.layoutApplySuccess = null;
    target.layoutApplying = null;
    target.layoutApplyWrong = null;
    target.layoutApplyRefuse = null;

    // Dropping the target is what makes a second unbind fail.
    this.target = null;
  }
}
