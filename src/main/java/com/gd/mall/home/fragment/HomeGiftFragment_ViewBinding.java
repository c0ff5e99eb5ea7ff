/*
 * For each of the four images, the constructor binds the view into the fragment, keeps a private
 * reference and attaches a debounced click listener that calls onViewClicked. unbind must come
 * only once: it nulls the fragment's fields, detaches the listeners and then forgets the target.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds HomeGiftFragment's 4 view fields and the clicks of img_1, img_2, img_3, img_4, as
 * ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class HomeGiftFragment_ViewBinding<T extends HomeGiftFragment> implements Unbinder {
  protected T target;

  /**
   * These private references let unbind detach each listener after the fragment's fields are
   * already null.
   */
  private View img1View;
  private View img2View;
  private View img3View;
  private View img4View;

  @UiThread
  public HomeGiftFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing img_1 throws IllegalStateException whose message names the field and the
    // onViewClicked method, which are the two things bound to it.
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
    // castView throws IllegalStateException if img_1 is not an ImageView.
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
    img1View = view;
    // A second debounced click is dropped if it arrives before the main thread has reset the
    // shared click gate. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img_2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img_3, "field 'img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_4, "field 'img4' and method 'onViewClicked'");
    target.img4 = Utils.castView(view, R.id.img_4, "field 'img4'", ImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These are cleared first, and the listeners are then removed through the private copies.
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;

    // A detached listener no longer keeps the fragment reachable from the view.
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;

    // Once the target is null, any later unbind throws at the guard.
    this.target = null;
  }
}
