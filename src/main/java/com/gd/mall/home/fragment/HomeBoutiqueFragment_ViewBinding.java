/*
 * For each of the eight images, the constructor stores the view in a fragment field and in a
 * private field of its own. It also attaches a debounced listener that forwards the tap to the
 * fragment's onViewClicked. unbind must run once: it nulls the fragment fields, removes every
 * listener and drops the target. A second call throws IllegalStateException.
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
 * Binds HomeBoutiqueFragment's 8 view fields and the clicks of img_1, img_2, img_3, img_4, img_5,
 * img_6, img_7, img_8, as ButterKnife.bind looks this class up by name. Supports one bind and one
 * unbind.
 */
public class HomeBoutiqueFragment_ViewBinding<T extends HomeBoutiqueFragment> implements Unbinder {
  /**
   * The target is null after unbind, which is how a repeat unbind is detected.
   */
  protected T target;

  /**
   * These private copies exist so unbind can still remove the listeners after the fragment's own
   * fields have been nulled.
   */
  private View img1View;
  private View img2View;
  private View img3View;
  private View img4View;
  private View img5View;
  private View img6View;
  private View img7View;
  private View img8View;

  @UiThread
  public HomeBoutiqueFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each image. Each of the eight blocks below finds the view,
    // casts it into the fragment field, keeps the private copy and sets the listener.
    View view;
    // findRequiredView throws IllegalStateException when img_1 is absent. castView throws it when
    // the view is not an ImageView, with the quoted text in the message.
    view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
    img1View = view;
    // The debounced listener drops a click when another debounced click was handled before the
    // main thread ran its re-enable step. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every image calls the same method and passes the clicked view, so the fragment must tell
        // the eight images apart from that view.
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
    view = Utils.findRequiredView(source, R.id.img_5, "field 'img5' and method 'onViewClicked'");
    target.img5 = Utils.castView(view, R.id.img_5, "field 'img5'", ImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_6, "field 'img6' and method 'onViewClicked'");
    target.img6 = Utils.castView(view, R.id.img_6, "field 'img6'", ImageView.class);
    img6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_7, "field 'img7' and method 'onViewClicked'");
    target.img7 = Utils.castView(view, R.id.img_7, "field 'img7'", ImageView.class);
    img7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_8, "field 'img8' and method 'onViewClicked'");
    target.img8 = Utils.castView(view, R.id.img_8, "field 'img8'", ImageView.class);
    img8View = view;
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

    // The fragment fields are nulled before the listeners are removed. That is why the private
    // copies are needed.
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;

    // Removing the listener stops the view from keeping the anonymous listener, and through it the
    // fragment, reachable.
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
    img7View.setOnClickListener(null);
    img7View = null;
    img8View.setOnClickListener(null);
    img8View = null;

    // The target is cleared last, so any later unbind fails at the guard.
    this.target = null;
  }
}
