/*
 * Wires views found under a layout root into fields of a CouponResultActivity and sends taps on
 * three of them to the activity's onClick, then undoes all of it in unbind. The constructor looks
 * up each view by id and fails if a required view is missing or has the wrong type. The three
 * clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind works only once, because it clears target and a second call throws.
 */
package com.gd.mall.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class CouponResultActivity_ViewBinding<T extends CouponResultActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings are already
   * gone.
   */
  protected T target;

  /**
   * Held apart from the target's own fields so the listener can still be removed in unbind after
   * those fields are nulled.
   */
  private View viewBack2Top;

  private View viewOrderSale;

  private View viewBack;

  @UiThread
  public CouponResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", PullToRefreshGridView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchView'", EditText.class);
    // Found and cast in two steps because the same view receives both a field and a listener; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.back2top, "field 'mBack2Top' and method 'onClick'");
    target.mBack2Top = Utils.castView(view, R.id.back2top, "field 'mBack2Top'", ImageView.class);
    viewBack2Top = view;
    // A debouncing listener, so a burst of quick taps reaches onClick as a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout_with_type_select, "field 'mSearchLayout'", RelativeLayout.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", RelativeLayout.class);
    target.layoutBrand = Utils.findRequiredViewAsType(source, R.id.layout_brand, "field 'layoutBrand'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_sale, "field 'mOrderSale' and method 'onClick'");
    target.mOrderSale = Utils.castView(view, R.id.order_sale, "field 'mOrderSale'", TextView.class);
    viewOrderSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The back view is bound only to onClick, with no field on the target, so viewBack is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mEmpty = null;
    target.mTitle = null;
    target.mSearchView = null;
    target.mBack2Top = null;
    target.mSearchLayout = null;
    target.layoutProduct = null;
    target.layoutBrand = null;
    target.mOrderSale = null;
    target.layoutPrice = null;
    target.line = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    viewBack2Top.setOnClickListener(null);
    viewBack2Top = null;
    viewOrderSale.setOnClickListener(null);
    viewOrderSale = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
