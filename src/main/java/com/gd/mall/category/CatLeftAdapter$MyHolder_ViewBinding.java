/*
 * Looks up the two TextViews of a left-list row by id, stores them on the holder, and clears them
 * again on unbind.
 */
package com.gd.mall.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CatLeftAdapter$MyHolder_ViewBinding<T extends CatLeftAdapter.MyHolder>
  implements Unbinder
{
  protected T target;
  
  @UiThread
  public CatLeftAdapter$MyHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Throws if the row layout has no view with that id, or if that view is not a TextView.
    target.mName_tv = Utils.findRequiredViewAsType(view, R.id.checkTv, "field 'mName_tv'", TextView.class);
    target.mTv_title_tv = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTv_title_tv'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.mName_tv = null;
    target.mTv_title_tv = null;
    this.target = null;
  }
}
