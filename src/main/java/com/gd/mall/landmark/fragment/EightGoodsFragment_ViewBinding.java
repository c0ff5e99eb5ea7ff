/*
 * Wires eight ImageViews with ids img_1 to img_8 from a source view into the img1 to img8 fields
 * of an EightGoodsFragment, and sends clicks on all of them to its onViewClicked. The constructor
 * does every lookup and listener setup in one pass. unbind reverses that work: it clears the
 * fragment's fields, detaches each listener through the View kept in the matching imgNView field,
 * and finally drops the target. The target reference also serves as the bound or unbound flag, so
 * unbind can succeed only once per instance.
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

public class EightGoodsFragment_ViewBinding<T extends EightGoodsFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null last; a null value is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.img1 so that unbind can still remove the listener after the fragment's
   * field has been cleared; img2View to img8View play the same role.
   */
  private View img1View;

  private View img2View;

  private View img3View;

  private View img4View;

  private View img5View;

  private View img6View;

  private View img7View;

  private View img8View;

  /**
   * Must run on the UI thread, and every id must resolve. findRequiredView throws
   * IllegalStateException naming the field and method when a view is absent, and castView throws
   * the same way when the view is not an ImageView. A layout missing any of the eight ids
   * therefore aborts binding midway, with the earlier images already wired.
   */
  @UiThread
  public EightGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.img_1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img_1, "field 'img1'", ImageView.class);
    img1View = view;
    // The listener captures the constructor's final target parameter, not this.target, so clearing
    // the field later does not cut this link; only removing the listener in unbind does.
    // Debouncing drops rapid repeat clicks, so one double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight images share this handler, so onViewClicked must tell them apart using the
        // clicked View v.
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
    view = Utils.findRequiredView(source, R.id.img_7, "field 'img7' and method 'onViewClicked'");
    target.img7 = Utils.castView(view, R.id.img_7, "field 'img7'", ImageView.class);
    img7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_8, "field 'img8' and method 'onViewClicked'");
    target.img8 = Utils.castView(view, R.id.img_8, "field 'img8'", ImageView.class);
    img8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides this method to call super so these references
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of dereferencing the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;

    // Removing the listener breaks the view-to-fragment reference held by the anonymous listener,
    // which nulling img1View alone would leave in place; each following pair repeats this for one
    // image.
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

    // Cleared last, so the guard above trips only once all fields and listeners have been
    // released.
    this.target = null;
  }
}
