/*
 * Wires the fragment's title text view and six clickable views from an inflated layout. The
 * constructor looks each id up under source, stores the title in the fragment, and gives each of
 * the six views a debouncing listener that calls the fragment's onClick with the clicked view, so
 * onClick must tell them apart by id. The six views are kept here only so unbind can take their
 * listeners off again. Unbind must follow the constructor and may run once.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds HomeInterestedFragment's 1 view field and the clicks of first, second, third, fourth,
 * fifth, sixth, as ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class HomeInterestedFragment_ViewBinding<T extends HomeInterestedFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the sign that the bindings
   * are already gone.
   */
  protected T target;

  /**
   * Kept only for unbind: the anonymous listener captures target, so the view must lose that
   * listener to stop holding the fragment.
   */
  private View firstView;
  private View secondView;
  private View thirdView;
  private View fourthView;
  private View fifthView;
  private View sixthView;

  @UiThread
  public HomeInterestedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.first, "method 'onClick'");
    firstView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until the main thread runs the reset
    // posted after the previous click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "method 'onClick'");
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fourth, "method 'onClick'");
    fourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fifth, "method 'onClick'");
    fifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sixth, "method 'onClick'");
    sixthView = view;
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
    // A second call fails here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
    fourthView.setOnClickListener(null);
    fourthView = null;
    fifthView.setOnClickListener(null);
    fifthView = null;
    sixthView.setOnClickListener(null);
    sixthView = null;

    this.target = null;
  }
}
