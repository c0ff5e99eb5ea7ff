/*
 * Finds the six title and content views of HomeActiveGoodsFragment by id and assigns them to its
 * fields, throwing at bind time if any id is missing or has another view type. unbind nulls each
 * field and then the target, so the fragment must not touch these views afterwards.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class HomeActiveGoodsFragment_ViewBinding<T extends HomeActiveGoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActiveGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvActiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'tvActiveTitle'", TextView.class);
    target.tvActiveMore = Utils.findRequiredViewAsType(source, R.id.tv_active_more, "field 'tvActiveMore'", TextView.class);
    // llGoodsContent is the container that showActiveGoods clears and refills, and llContent is
    // the one it shows or hides.
    target.llGoodsContent = Utils.findRequiredViewAsType(source, R.id.ll_goods_content, "field 'llGoodsContent'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvActiveTip = Utils.findRequiredViewAsType(source, R.id.tv_active_tip, "field 'tvActiveTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvActiveTitle = null;
    target.tvActiveMore = null;
    target.llGoodsContent = null;
    target.llTitle = null;
    target.llContent = null;
    target.tvActiveTip = null;

    this.target = null;
  }
}
