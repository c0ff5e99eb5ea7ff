/*
 * Finds every annotated view of BasketHomeFragment in the inflated layout and fails at once if an
 * id is absent or the view has another type. The search and back buttons are wired to
 * onClickSearch and onClickBack through debouncing listeners. unbind nulls all the view fields and
 * detaches those two listeners, so the fragment must not touch its views afterwards; a second
 * unbind throws.
 */
package com.gd.mall.basket.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.YCViewPager;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;
import com.gd.mall.view.viewpager.YCCirclePageIndicator;

public class BasketHomeFragment_ViewBinding<T extends BasketHomeFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the search button view itself, not a listener, so that unbind can remove the click
   * handler set on it.
   */
  private View searchClickListener;
  /**
   * Holds the back button view for the same reason.
   */
  private View backClickListener;

  @UiThread
  public BasketHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and appears in the error if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClickSearch'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    searchClickListener = view;
    // Debouncing filters rapid repeated taps, so a double tap does not launch the search screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch(v);
      }
    });
    // These views have no click method, so a typed lookup is enough.
    target.categoryViewpager = Utils.findRequiredViewAsType(source, R.id.category_viewpager, "field 'categoryViewpager'", YCViewPager.class);
    target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.category_indicator, "field 'categoryIndicator'", YCCirclePageIndicator.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'mRefreshView'", YCPullToRefreshNestedScrollLayout.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.yc_base_ui_nested_scroll_id_content, "field 'mRvGoods'", FrameLayout.class);
    // The view variable is reused; the search view was already saved in searchClickListener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClickBack'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
    target.ivHomeAd = Utils.findRequiredViewAsType(source, R.id.iv_home_ad, "field 'ivHomeAd'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.layoutGuide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'layoutGuide'", LinearLayout.class);
    target.btnSahre = Utils.findRequiredViewAsType(source, R.id.btn_sahre, "field 'btnSahre'", TextView.class);
    target.ycBaseUiNestedScrollIdTab = Utils.findRequiredViewAsType(source, R.id.yc_base_ui_nested_scroll_id_tab, "field 'ycBaseUiNestedScrollIdTab'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSearch = null;
    target.categoryViewpager = null;
    target.categoryIndicator = null;
    target.mRefreshView = null;
    target.mRvGoods = null;
    target.backBtn = null;
    target.ivHomeAd = null;
    target.tvLevel = null;
    target.tvDate = null;
    target.ivWeather = null;
    target.tvTemperature = null;
    target.ivStoreLogo = null;
    target.tvStoreAddress = null;
    target.tvFans = null;
    target.layoutGuide = null;
    target.btnSahre = null;
    target.ycBaseUiNestedScrollIdTab = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    searchClickListener.setOnClickListener(null);
    searchClickListener = null;
    backClickListener.setOnClickListener(null);
    backClickListener = null;

    this.target = null;
  }
}
