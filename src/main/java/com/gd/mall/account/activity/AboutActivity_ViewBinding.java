/*
 * Binds rl_welcome, rl_version and rl_contact as clickable RelativeLayout fields and tv_version as
 * a plain TextView, all taken from one source view. Every click goes to target.onClick. unbind
 * reverses this in order: target fields to null, listeners removed through the saved views, then
 * target cleared, so it can run only once.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds AboutActivity's 4 view fields and the clicks of rl_version, rl_welcome, rl_contact, as
 * ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View rlVersionView;
  private View rlWelcomeView;
  private View rlContactView;

  @UiThread
  public AboutActivity_ViewBinding(T target) {
    // Searches the activity's decor view, the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_version takes no click, so it is found and cast in one call and needs no saved view for
    // unbind.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_welcome, "field 'rlWelcome' and method 'onClick'");
    target.rlWelcome = Utils.castView(view, R.id.rl_welcome, "field 'rlWelcome'", RelativeLayout.class);
    rlWelcomeView = view;
    // Debounced wrapper; the anonymous listener holds target until unbind sets the listener to
    // null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onClick'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onClick'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    rlContactView = view;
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
    // A second unbind lands here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;
    target.rlWelcome = null;
    target.rlVersion = null;
    target.rlContact = null;

    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlWelcomeView.setOnClickListener(null);
    rlWelcomeView = null;
    rlContactView.setOnClickListener(null);
    rlContactView = null;

    this.target = null;
  }
}
