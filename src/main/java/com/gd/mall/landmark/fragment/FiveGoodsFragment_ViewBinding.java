/*
 * Binds five ImageViews with ids img_1 to img_5 inside the source view to the img1 to img5 fields
 * of a FiveGoodsFragment, and sends every click on them to its single onViewClicked method. The
 * constructor performs all lookups and listener registration. unbind undoes that work by clearing
 * the fields and detaching listeners through the stored Views. It then nulls the target so that a
 * repeat call is rejected.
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

public class FiveGoodsFragment_ViewBinding<T extends FiveGoodsFragment> implements Unbinder {
  protected T target;

  /**
   * Stored so that unbind can detach the listener after target.img1 has already been nulled; the
   * other four fields work the same way.
   */
  private View img1View;

  private View img2View;

  private View img3View;

  private View img4View;

  private View img5View;

  /**
   * If any of the five ids is missing, findRequiredView throws IllegalStateException naming the
   * field; castView does the same if the view is not an ImageView. Images earlier in the sequence
   * are then already wired.
   */
  @UiThread
  public FiveGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
    img1View = view;
    // Debouncing suppresses rapid repeat clicks, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler is shared, so the View passed in is its only way to know which of the five
        // images was tapped.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target becomes null only at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;

    // Each listener holds the fragment through the captured constructor parameter, so it must be
    // removed explicitly before the stored View is dropped.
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

    // Set last, marking the binding as fully released for the guard above.
    this.target = null;
  }
}
