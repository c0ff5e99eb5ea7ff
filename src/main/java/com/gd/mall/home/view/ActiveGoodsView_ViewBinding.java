/*
 * Binds the three view fields of an ActiveGoodsView from a source view, throwing when a required
 * id is missing or has the wrong type. unbind nulls those fields and releases the target.
 */
package com.gd.mall.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ActiveGoodsView_ViewBinding<T extends ActiveGoodsView> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveGoodsView_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'ivGoodImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivGoodImage = null;
    target.tvName = null;
    target.tvRank = null;

    // Clearing target marks the bindings as released for the check above.
    this.target = null;
  }
}
