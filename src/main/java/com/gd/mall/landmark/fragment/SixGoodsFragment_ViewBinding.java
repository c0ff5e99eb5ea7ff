/*
 * Finds six ImageViews with ids img_1 to img_6 in the source view, assigns them to the img1 to
 * img6 fields of a SixGoodsFragment, and routes every click on them to its onViewClicked.
 * Construction and unbind form a strict pair. The constructor fills the fragment fields and keeps
 * each View privately, and unbind clears those fields, removes the listeners through the kept
 * Views and finally nulls target. A second unbind then throws instead of repeating the work.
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

public class SixGoodsFragment_ViewBinding<T extends SixGoodsFragment> implements Unbinder {
  protected T target;

  /**
   * Retained so that unbind can reach the View and remove its listener even after target.img1 is
   * null; img2View to img6View match their own ids.
   */
  private View img1View;

  private View img2View;

  private View img3View;

  private View img4View;

  private View img5View;

  private View img6View;

  /**
   * Runs on the UI thread. Every one of the six ids must exist and be an ImageView, or
   * findRequiredView or castView throws IllegalStateException naming the field, leaving the
   * earlier images bound.
   */
  @UiThread
  public SixGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
    img1View = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked sees one click per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One handler serves all six images; it receives the tapped View, which is the only way to
        // tell which image fired.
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
    view = Utils.findRequiredView(source, R.id.img_5, "field 'img5' and method 'onViewClicked'");
    target.img5 = Utils.castView(view, R.id.img_5, "field 'img5'", ImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_6, "field 'img6' and method 'onViewClicked'");
    target.img6 = Utils.castView(view, R.id.img_6, "field 'img6'", ImageView.class);
    img6View = view;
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
    // A null target means bindings were already cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;

    // The listener captured the constructor's target parameter, so it keeps the fragment alive
    // until removed here; the View reference is dropped only after that.
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img5View.setOnClickListener(null);
    img5View = null;
    img6View.setOnClickListener(null);
    img6View = null;

    // Cleared last so that the guard reflects a complete release.
    this.target = null;
  }
}
