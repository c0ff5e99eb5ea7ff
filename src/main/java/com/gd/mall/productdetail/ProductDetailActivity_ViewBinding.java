/*
 * Binds the views of ProductDetailActivity's layout to the activity's fields and connects
 * clickable views to its handler methods. The constructor finds each id in the given root view,
 * fails on any id that is missing, and keeps every view it sets a listener on. unbind then nulls
 * the activity's fields and removes those listeners, and it may be called only once.
 */
package com.gd.mall.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * The view fields here keep each clicked view only so unbind can remove its listener. The back,
   * enter-store, consumer-server, cart, add-to-cart and buy views have no field on the activity.
   */
  private View viewErrorView;

  private View viewBack2Top;

  private View viewBack;

  private View viewEnterStore;

  private View viewConsumerServer;

  private View viewShoppingCart;

  private View viewAddShoppingCart;

  private View viewBuy;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given type; the string names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.phoneStore = Utils.findRequiredViewAsType(source, R.id.phone_store, "field 'phoneStore'", ImageView.class);
    target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    target.mIvcollect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'mIvcollect'", ImageView.class);
    target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayout'", RelativeLayout.class);
    // The error view is both a field and a click target, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'retryClick'");
    target.errorView = Utils.castView(view, R.id.error_view, "field 'errorView'", ImageView.class);
    viewErrorView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts has run,
    // so rapid repeat taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.mNestScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mNestScrollLayout'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.back2top, "field 'mBack2Top' and method 'onClick'");
    target.mBack2Top = Utils.castView(view, R.id.back2top, "field 'mBack2Top'", ImageView.class);
    viewBack2Top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so the activity's onClick can tell which view was tapped.
        target.onClick(v);
      }
    });
    target.mFrContainer1 = Utils.findRequiredViewAsType(source, R.id.fr_container1, "field 'mFrContainer1'", FrameLayout.class);
    target.mFrContainer2 = Utils.findRequiredViewAsType(source, R.id.fr_container2, "field 'mFrContainer2'", FrameLayout.class);
    // Views bound only to methods are found without a cast, and this binding does not store them
    // on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'bakcClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bakcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_store, "method 'enterStoreClick'");
    viewEnterStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterStoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.consumerserver, "method 'consumerServerClick'");
    viewConsumerServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.consumerServerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shoppingcart, "method 'shoppingCartClick'");
    viewShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shoppingCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addshoppingcart, "method 'addShoppingCartClick'");
    viewAddShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addShoppingCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'buyClick'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of reaching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the activity no longer holds these views.
    target.mTabLayout = null;
    target.phoneStore = null;
    target.rlCollect = null;
    target.mIvcollect = null;
    target.normalLayout = null;
    target.errorView = null;
    target.viewStub = null;
    target.mNestScrollLayout = null;
    target.mBack2Top = null;
    target.mFrContainer1 = null;
    target.mFrContainer2 = null;

    // Each listener captures target, so listeners are removed before the references are dropped;
    // otherwise a view kept alive elsewhere would also keep the activity.
    viewErrorView.setOnClickListener(null);
    viewErrorView = null;
    viewBack2Top.setOnClickListener(null);
    viewBack2Top = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEnterStore.setOnClickListener(null);
    viewEnterStore = null;
    viewConsumerServer.setOnClickListener(null);
    viewConsumerServer = null;
    viewShoppingCart.setOnClickListener(null);
    viewShoppingCart = null;
    viewAddShoppingCart.setOnClickListener(null);
    viewAddShoppingCart = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;

    // Nulling target last marks the binding as cleared for the check above.
    this.target = null;
  }
}
