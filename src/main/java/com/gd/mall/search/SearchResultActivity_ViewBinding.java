/*
 * Wires SearchResultActivity to its layout in one pass: sixteen views go into the activity's
 * fields, and nine views forward their taps to the activity's single onClick. Eight of the clicked
 * views are also fields; back is only clicked and never stored. Each clicked view is kept in a
 * private field so unbind can remove its listener, and unbind may be called at most once.
 */
package com.gd.mall.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.MultiLineRadioGroup;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds SearchResultActivity's 16 view fields and the clicks of back, img_clear_edt, order_default,
 * order_sale, order_price, back2top, img_delete_search_history, btn_search, tv_search_type, as
 * ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only for unbind; none of these is read while the bindings are live.
   */
  private View backView;
  private View imgClearEdtView;
  private View orderDefaultView;
  private View orderSaleView;
  private View orderPriceView;
  private View back2topView;
  private View imgDeleteSearchHistoryView;
  private View btnSearchView;
  private View tvSearchTypeView;

  @UiThread
  public SearchResultActivity_ViewBinding(T target) {
    // Binds against the whole window, so setContentView must have been called first. Any required
    // id absent from the layout throws IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so one lookup serves both.
    View view;
    // mListView must really be a PullToRefreshListView and mHistoryContentFlowLayout a
    // MultiLineRadioGroup; findRequiredViewAsType and castView throw if the inflated class
    // differs.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", PullToRefreshListView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchView'", EditText.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_clear_edt, "field 'mImageViewClear' and method 'onClick'");
    target.mImageViewClear = Utils.castView(view, R.id.img_clear_edt, "field 'mImageViewClear'", ImageView.class);
    imgClearEdtView = view;
    // All nine listeners call the same onClick with the tapped view, so the activity has to tell
    // the buttons apart by that view. The debouncing listener ignores taps that come in quick
    // succession after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back2top, "field 'mBack2Top' and method 'onClick'");
    target.mBack2Top = Utils.castView(view, R.id.back2top, "field 'mBack2Top'", ImageView.class);
    back2topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_default, "field 'mOrderDefault' and method 'onClick'");
    target.mOrderDefault = Utils.castView(view, R.id.order_default, "field 'mOrderDefault'", TextView.class);
    orderDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_sale, "field 'mOrderSale' and method 'onClick'");
    target.mOrderSale = Utils.castView(view, R.id.order_sale, "field 'mOrderSale'", TextView.class);
    orderSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_price, "field 'mOrderPrice' and method 'onClick'");
    target.mOrderPrice = Utils.castView(view, R.id.order_price, "field 'mOrderPrice'", TextView.class);
    orderPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // orderClassify, mLlSearchHistory and mHistoryContentFlowLayout are fields only: they get no
    // listener, so unbind just nulls them.
    target.orderClassify = Utils.findRequiredViewAsType(source, R.id.orderClassify, "field 'orderClassify'", LinearLayout.class);
    // The id is spelled ll_search_histroy in the layout resources and must keep that spelling here
    // for the lookup to succeed.
    target.mLlSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_histroy, "field 'mLlSearchHistory'", LinearLayout.class);
    target.mHistoryContentFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_history_flow_layout, "field 'mHistoryContentFlowLayout'", MultiLineRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.img_delete_search_history, "field 'mImgDeleteSearchHistory' and method 'onClick'");
    target.mImgDeleteSearchHistory = Utils.castView(view, R.id.img_delete_search_history, "field 'mImgDeleteSearchHistory'", ImageView.class);
    imgDeleteSearchHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.btn_search, "field 'mTvSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout_with_type_select, "field 'mSearchLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'typeTv' and method 'onClick'");
    target.typeTv = Utils.castView(view, R.id.tv_search_type, "field 'typeTv'", TextView.class);
    tvSearchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is bound last and only for its click. The activity has no field for it, so backView is
    // the only reference unbind has.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared first so the activity stops holding the layout's views. Each listener
    // is then removed so the views no longer reach the activity through these anonymous listeners.
    target.mListView = null;
    target.mSearchView = null;
    target.mEmpty = null;
    target.mTitle = null;
    target.mImageViewClear = null;
    target.mBack2Top = null;
    target.mOrderDefault = null;
    target.mOrderSale = null;
    target.mOrderPrice = null;
    target.orderClassify = null;
    target.mLlSearchHistory = null;
    target.mHistoryContentFlowLayout = null;
    target.mImgDeleteSearchHistory = null;
    target.mTvSearch = null;
    target.mSearchLayout = null;
    target.typeTv = null;

    // The clicked views are released in a different order from binding. The order has no effect,
    // since each one is handled on its own.
    backView.setOnClickListener(null);
    backView = null;
    imgClearEdtView.setOnClickListener(null);
    imgClearEdtView = null;
    orderDefaultView.setOnClickListener(null);
    orderDefaultView = null;
    orderSaleView.setOnClickListener(null);
    orderSaleView = null;
    orderPriceView.setOnClickListener(null);
    orderPriceView = null;
    back2topView.setOnClickListener(null);
    back2topView = null;
    imgDeleteSearchHistoryView.setOnClickListener(null);
    imgDeleteSearchHistoryView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvSearchTypeView.setOnClickListener(null);
    tvSearchTypeView = null;

    // Clearing target last makes a second unbind throw instead of reaching the already-nulled
    // views.
    this.target = null;
  }
}
