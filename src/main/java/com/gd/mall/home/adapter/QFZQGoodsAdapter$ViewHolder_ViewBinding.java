/*
 * Connects a QFZQGoodsAdapter.ViewHolder to its row view: the constructor looks up five views by
 * id and writes them into the holder's fields, and unbind clears those fields and the stored
 * target. Utils.findRequiredViewAsType throws when the id is absent from the view or has the wrong
 * type, naming the field in the message.
 */
package com.gd.mall.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class QFZQGoodsAdapter$ViewHolder_ViewBinding<T extends QFZQGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QFZQGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    // llContent is fetched as a plain View, so no type check is done on it.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.describe = null;
    target.price = null;
    target.btnBuy = null;
    target.llContent = null;

    // Clearing target is what makes a later unbind call fail.
    this.target = null;
  }
}
