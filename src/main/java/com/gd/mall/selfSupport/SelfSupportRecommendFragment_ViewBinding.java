/*
 * Connects a SelfSupportRecommendFragment to its inflated layout. The constructor looks up the
 * three goods images, the view pager and the indicator, stores them in the fragment's fields, and
 * sends clicks on the images to the fragment's onClick. unbind reverses this by clearing those
 * fields and listeners, and may be called only once for each binding.
 */
package com.gd.mall.selfSupport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.gd.mall.R;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;

public class SelfSupportRecommendFragment_ViewBinding<T extends SelfSupportRecommendFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the goods1 image; the next two fields do the
   * same for goods2 and goods3.
   */
  private View view2131296670;

  private View view2131296671;

  private View view2131296672;

  @UiThread
  public SelfSupportRecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names if the id is missing from the
    // layout, and castView fails if the view found is not an ImageView.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.goods1, "field 'mGoods1' and method 'onClick'");
    target.mGoods1 = butterknife.internal.Utils.castView(view, R.id.goods1, "field 'mGoods1'", ImageView.class);
    view2131296670 = view;
    // DebouncingOnClickListener passes clicks on to the fragment's onClick and drops clicks that
    // come too quickly after one another.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.goods2, "field 'mGoods2' and method 'onClick'");
    target.mGoods2 = butterknife.internal.Utils.castView(view, R.id.goods2, "field 'mGoods2'", ImageView.class);
    view2131296671 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.goods3, "field 'mGoods3' and method 'onClick'");
    target.mGoods3 = butterknife.internal.Utils.castView(view, R.id.goods3, "field 'mGoods3'", ImageView.class);
    view2131296672 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", LoopViewPager.class);
    target.mIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGoods1 = null;
    target.mGoods2 = null;
    target.mGoods3 = null;
    target.mViewPager = null;
    target.mIndicator = null;

    // Removing the listeners stops the images from calling the fragment after it has been unbound.
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;

    this.target = null;
  }
}
