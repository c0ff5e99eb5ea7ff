/*
 * Fills the comment row holder's view fields from the row view when constructed and clears them in
 * unbind. The target field links the two steps, and a null target marks the binding as spent.
 */
package com.gd.mall.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.NineGridView;

/**
 * Binds CommentAdapter.ViewHolder's 6 view fields, as ButterKnife.bind looks this class up by name.
 * Supports one bind and one unbind.
 */
public class CommentAdapter$ViewHolder_ViewBinding<T extends CommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'face'", ImageView.class);
    target.uname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'uname'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.rb_grade, "field 'grade'", RatingBar.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.mediaGrid = Utils.findRequiredViewAsType(source, R.id.grid_media, "field 'mediaGrid'", NineGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.face = null;
    target.uname = null;
    target.grade = null;
    target.time = null;
    target.content = null;
    target.mediaGrid = null;

    // Drops the holder so this binding keeps no reference to it.
    this.target = null;
  }
}
