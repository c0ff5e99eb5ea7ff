/*
 * Looks up four ImageViews (img_1 to img_4) in a source view, stores them in the img1 to img4
 * fields of a FourGoodsFragment, and forwards their clicks to its onViewClicked. Each binding
 * instance is single-use. After unbind clears the fragment's fields, detaches the listeners
 * through the private View references and drops target, any further unbind throws.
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

public class FourGoodsFragment_ViewBinding<T extends FourGoodsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separate from target.img1 because unbind nulls that field before removing the listener.
   */
  private View img1View;

  private View img2View;

  private View img3View;

  private View img4View;

  /**
   * Throws IllegalStateException from findRequiredView or castView when an id is absent or its
   * view is not an ImageView.
   */
  @UiThread
  public FourGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
    img1View = view;
    // The anonymous listener keeps the fragment reachable through the final target parameter until
    // unbind removes it, and it drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four images reach this same handler, and the clicked View is what distinguishes
        // them.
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
    view = Utils.findRequiredView(source, R.id.img_4, "field 'img4' and method 'onViewClicked'");
    target.img4 = Utils.castView(view, R.id.img_4, "field 'img4'", ImageView.class);
    img4View = view;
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
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;

    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;

    // Nulled only after every listener is gone, so the null check above marks a fully released
    // binding.
    this.target = null;
  }
}
