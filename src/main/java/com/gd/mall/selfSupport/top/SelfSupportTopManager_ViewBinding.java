/*
 * Looks up every view that SelfSupportTopManager displays in the given root, stores them in its
 * fields, and nulls them all on unbind. The two strips are built as arrays in a fixed order, four
 * ids for the first and five for the second. The show methods index slots by that order, so
 * changing it changes which image goes where. Calling unbind a second time throws, because the
 * target is already null.
 */
package com.gd.mall.selfSupport.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class SelfSupportTopManager_ViewBinding<T extends SelfSupportTopManager> implements Unbinder
{
  protected T target;

  @UiThread
  public SelfSupportTopManager_ViewBinding(T target, View source) {
    this.target = target;

    // Construction fails with an error that names the field if any id is missing from the root.
    target.layoutYouhui = Utils.findRequiredViewAsType(source, R.id.layout_youhui, "field 'layoutYouhui'", ViewGroup.class);
    target.imgTop1 = Utils.findRequiredViewAsType(source, R.id.img_top_1, "field 'imgTop1'", ImageView.class);
    target.layoutChaozhi = Utils.findRequiredViewAsType(source, R.id.layout_chaozhi, "field 'layoutChaozhi'", ViewGroup.class);
    // img_top_1 is looked up a second time here, so imgTop1 and the first element of img1Arr are
    // the same view.
    target.img1Arr = Utils.arrayOf(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.img_top_1, "field 'img1Arr'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_1_1, "field 'img1Arr'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_1_2, "field 'img1Arr'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_1_3, "field 'img1Arr'", ImageView.class)});
    target.img2Arr = Utils.arrayOf(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.img_2_1, "field 'img2Arr'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_2_2, "field 'img2Arr'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_2_3, "field 'img2Arr'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_2_4, "field 'img2Arr'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_2_5, "field 'img2Arr'", ImageView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutYouhui = null;
    target.imgTop1 = null;
    target.layoutChaozhi = null;
    target.img1Arr = null;
    target.img2Arr = null;

    this.target = null;
  }
}
