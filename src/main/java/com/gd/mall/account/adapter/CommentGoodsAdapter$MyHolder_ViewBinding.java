/*
 * Binds the eight view fields of a comment-goods row holder to the views with matching ids inside
 * the row, and releases them again. The constructor stores the holder and fills each field with
 * findRequiredViewAsType, which fails at once if an id is absent from the layout or the view has
 * another type. unbind nulls the same fields and then its own reference, so the holder must not
 * touch its views afterwards.
 */
package com.gd.mall.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CommentGoodsAdapter$MyHolder_ViewBinding<T extends CommentGoodsAdapter.MyHolder> implements Unbinder {
  /**
   * Holder being bound; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public CommentGoodsAdapter$MyHolder_ViewBinding(final T target, View view) {
    this.target = target;

    target.mGoodsIcon = Utils.findRequiredViewAsType(view, R.id.goods_icon, "field 'mGoodsIcon'", ImageView.class);
    target.mShopIcon = Utils.findRequiredViewAsType(view, R.id.shop_icon, "field 'mShopIcon'", ImageView.class);
    target.mShopName = Utils.findRequiredViewAsType(view, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(view, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(view, R.id.goods_num, "field 'mGoodsNum'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(view, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(view, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mCommentBtn = Utils.findRequiredViewAsType(view, R.id.comment_btn, "field 'mCommentBtn'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGoodsIcon = null;
    target.mShopIcon = null;
    target.mShopName = null;
    target.mOrderStatus = null;
    target.mGoodsNum = null;
    target.mGoodsPrice = null;
    target.mGoodsName = null;
    target.mCommentBtn = null;

    this.target = null;
  }
}
