/*
 * Wires InvateActivity's share options. The layout_face, layout_wx, layout_circle and layout_qq
 * rows go into LinearLayout fields, and those four plus back send their taps to the activity's
 * onClick. Each clicked view is also kept privately so unbind can remove its listener, and unbind
 * runs once.
 */
package com.gd.mall.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds InvateActivity's 4 view fields and the clicks of back, layout_wx, layout_circle, layout_qq,
 * layout_face, as ButterKnife.bind looks this class up by name. Supports one bind and one unbind.
 */
public class InvateActivity_ViewBinding<T extends InvateActivity> implements Unbinder {
  protected T target;

  private View backView;
  private View layoutWxView;
  private View layoutCircleView;
  private View layoutQqView;
  private View layoutFaceView;

  @UiThread
  public InvateActivity_ViewBinding(T target) {
    // Looks ids up in the window's decor view, so the content view has to be set first; any of the
    // five ids missing from it throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each row is fetched once and used for both the field and the listener. Binding starts with
    // layout_face while unbind handles it last, which makes no difference.
    view = Utils.findRequiredView(source, R.id.layout_face, "field 'layoutFace' and method 'onClick'");
    target.layoutFace = Utils.castView(view, R.id.layout_face, "field 'layoutFace'", LinearLayout.class);
    layoutFaceView = view;
    // The one onClick receives the tapped row, so it has to branch on that view. Repeated quick
    // taps after a handled one are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wx, "field 'layoutWx' and method 'onClick'");
    target.layoutWx = Utils.castView(view, R.id.layout_wx, "field 'layoutWx'", LinearLayout.class);
    layoutWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_circle, "field 'layoutCircle' and method 'onClick'");
    target.layoutCircle = Utils.castView(view, R.id.layout_circle, "field 'layoutCircle'", LinearLayout.class);
    layoutCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "field 'layoutQq' and method 'onClick'");
    target.layoutQq = Utils.castView(view, R.id.layout_qq, "field 'layoutQq'", LinearLayout.class);
    layoutQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back has no field, so backView is the only reference to it that unbind can use.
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

    target.layoutFace = null;
    target.layoutWx = null;
    target.layoutCircle = null;
    target.layoutQq = null;

    // With the fields already null, removing the listeners breaks each view's link back to the
    // activity through its anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    layoutWxView.setOnClickListener(null);
    layoutWxView = null;
    layoutCircleView.setOnClickListener(null);
    layoutCircleView = null;
    layoutQqView.setOnClickListener(null);
    layoutQqView = null;
    layoutFaceView.setOnClickListener(null);
    layoutFaceView = null;

    this.target = null;
  }
}
