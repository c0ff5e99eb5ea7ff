/*
 * Binds the image and name views of a sub-category holder by id and clears both on unbind.
 */
package com.gd.mall.category;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public final class CatSubAdapter$CatSubVH_ViewBinding
  implements Unbinder
{
  private CatSubAdapter.CatSubVH target;
  
  @UiThread
  public CatSubAdapter$CatSubVH_ViewBinding(CatSubAdapter.CatSubVH target, View view)
  {
    this.target = target;
    // Throws if the inflated view lacks the id, or if the view there is of a different type.
    target.subImg = Utils.findRequiredViewAsType(view, R.id.sub_img, "field 'subImg'", ImageView.class);
    target.tvSubName = Utils.findRequiredViewAsType(view, R.id.sub_name, "field 'tvSubName'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    CatSubAdapter.CatSubVH target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.subImg = null;
    target.tvSubName = null;
    this.target = null;
  }
}
