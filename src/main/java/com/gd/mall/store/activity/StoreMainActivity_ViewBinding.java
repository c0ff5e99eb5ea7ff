/*
 * Binds a store activity's layout views to its fields and sends clicks on eight views to the
 * activity's one onClick handler, then undoes all of that in unbind. The constructor looks up each
 * view by id in the source view and casts it where the field has a specific type. It also keeps a
 * private reference to every clickable view so that unbind can detach its listener. unbind clears
 * the activity's fields, removes the listeners and drops the target, so it works once per binding
 * and a second call throws.
 */
package com.gd.mall.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.TabStrip;

/**
 * T is bounded to the activity type so the binding can assign the target's view fields directly
 * and call its onClick method.
 */
public class StoreMainActivity_ViewBinding<T extends StoreMainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in the target's
   * mSearchView field.
   */
  private View searchViewClickable;

  private View backBtn;

  private View shareBtn;

  private View homeBtn;

  private View connectBtn;

  private View allGoodsBtn;

  private View detailsBtn;

  private View categoryBtn;

  @UiThread
  public StoreMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method that use this view; findRequiredView
    // fails with that text if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.store_search_view, "field 'mSearchView' and method 'onClick'");
    target.mSearchView = Utils.castView(view, R.id.store_search_view, "field 'mSearchView'", TextView.class);
    searchViewClickable = view;
    // Butter Knife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, so rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views forward to the same target.onClick, so the activity has to
        // tell them apart from the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    target.storeLayout = Utils.findRequiredViewAsType(source, R.id.store_info, "field 'storeLayout'", RelativeLayout.class);
    target.mStoreBgImg = Utils.findRequiredViewAsType(source, R.id.store_bg, "field 'mStoreBgImg'", ImageView.class);
    target.mStoreLogoImg = Utils.findRequiredViewAsType(source, R.id.store_icon, "field 'mStoreLogoImg'", ImageView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreNameTv'", TextView.class);
    target.mStoreScoreTv = Utils.findRequiredViewAsType(source, R.id.store_score, "field 'mStoreScoreTv'", TextView.class);
    target.mStoreCollectImg = Utils.findRequiredViewAsType(source, R.id.store_collect, "field 'mStoreCollectImg'", ImageView.class);
    target.mStoreMainPageBtn = Utils.findRequiredViewAsType(source, R.id.store_main_page_btn, "field 'mStoreMainPageBtn'", ImageView.class);
    target.mStoreAllGoodsBtn = Utils.findRequiredViewAsType(source, R.id.store_all_goods_btn, "field 'mStoreAllGoodsBtn'", ImageView.class);
    target.mStoreHotGoodsBtn = Utils.findRequiredViewAsType(source, R.id.store_hot_goods_btn, "field 'mStoreHotGoodsBtn'", ImageView.class);
    target.mStoreNewGoodsBtn = Utils.findRequiredViewAsType(source, R.id.store_new_goods_btn, "field 'mStoreNewGoodsBtn'", ImageView.class);
    target.mStoreTabLayout = Utils.findRequiredViewAsType(source, R.id.store_sub_title_bar, "field 'mStoreTabLayout'", TabStrip.class);
    target.mStoreViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mStoreViewPager'", ViewPager.class);
    target.bottomMenuLayout = Utils.findRequiredViewAsType(source, R.id.store_bottom_menu, "field 'bottomMenuLayout'", LinearLayout.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, R.id.net_error_layout, "field 'mNetErrorView'", LinearLayout.class);
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainView'", RelativeLayout.class);
    target.mAfterScrollMainView = Utils.findRequiredViewAsType(source, R.id.main_view_after_scroll, "field 'mAfterScrollMainView'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type carrying this id is accepted.
    target.mZiYingIcon = Utils.findRequiredView(source, R.id.ziyingIcon, "field 'mZiYingIcon'");
    // The stub must still be in the hierarchy when binding runs; once a ViewStub has been inflated
    // it is replaced, and the lookup or cast here would fail.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    // Views bound only for clicks are not stored on the target; the private field exists only so
    // unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "method 'onClick'");
    homeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_connect, "method 'onClick'");
    connectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_all_goods, "method 'onClick'");
    allGoodsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_detials, "method 'onClick'");
    detailsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_goods_category, "method 'onClick'");
    categoryBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so a second call fails loudly instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchView = null;
    target.storeLayout = null;
    target.mStoreBgImg = null;
    target.mStoreLogoImg = null;
    target.mStoreNameTv = null;
    target.mStoreScoreTv = null;
    target.mStoreCollectImg = null;
    target.mStoreMainPageBtn = null;
    target.mStoreAllGoodsBtn = null;
    target.mStoreHotGoodsBtn = null;
    target.mStoreNewGoodsBtn = null;
    target.mStoreTabLayout = null;
    target.mStoreViewPager = null;
    target.bottomMenuLayout = null;
    target.mNetErrorView = null;
    target.mMainView = null;
    target.mAfterScrollMainView = null;
    target.mZiYingIcon = null;
    target.viewStub = null;

    // The anonymous listeners capture the target activity, so removing them stops the views from
    // keeping the activity reachable once it is unbound.
    searchViewClickable.setOnClickListener(null);
    searchViewClickable = null;
    backBtn.setOnClickListener(null);
    backBtn = null;
    shareBtn.setOnClickListener(null);
    shareBtn = null;
    homeBtn.setOnClickListener(null);
    homeBtn = null;
    connectBtn.setOnClickListener(null);
    connectBtn = null;
    allGoodsBtn.setOnClickListener(null);
    allGoodsBtn = null;
    detailsBtn.setOnClickListener(null);
    detailsBtn = null;
    categoryBtn.setOnClickListener(null);
    categoryBtn = null;

    // Clearing the target last releases the activity and also arms the guard at the top of unbind.
    this.target = null;
  }
}
