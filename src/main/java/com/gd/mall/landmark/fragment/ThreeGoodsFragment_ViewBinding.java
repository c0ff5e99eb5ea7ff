/*
 * Binds the ImageViews with ids img_1 to img_3 in a source view to the img1 to img3 fields of a
 * ThreeGoodsFragment and forwards their clicks to its onViewClicked. unbind clears the fields and
 * listeners and nulls target, so a second unbind throws.
 */
package com.gd.mall.landmark.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ThreeGoodsFragment_ViewBinding<T extends ThreeGoodsFragment> implements Unbinder {
  protected T target;

  private View img1View;

  private View img2View;

  private View img3View;

  /**
   * Throws IllegalStateException if any of the three ids is missing or is not an ImageView.
   */
  @UiThread
  public ThreeGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
    img1View = view;
    // The debounced listener holds the fragment through the captured target until unbind removes
    // it; all three images share one handler that is told apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img_2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img_3, "field 'img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;

    // Listeners are removed before the View references are dropped; otherwise each view would keep
    // the fragment reachable.
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;

    this.target = null;
  }
}
