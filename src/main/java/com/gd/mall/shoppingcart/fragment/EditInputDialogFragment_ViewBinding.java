/*
 * Connects the quantity dialog's layout to the fragment. Each of the four buttons is stored in a
 * field, checked to be a Button or an ImageButton, and given a click listener; the count input is
 * only stored. Every listener forwards to the fragment's single onClick, so plus, minus, cancel
 * and OK are told apart there by the view passed in. The fragment supplies the root view, as there
 * is no window-based constructor here, and unbind clears the fields, then the listeners, then the
 * target.
 */
package com.gd.mall.shoppingcart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * Binds EditInputDialogFragment's 5 view fields and the clicks of image_btn_dec, image_btn_plus,
 * buttonCancel, bt_buttonOK, as ButterKnife.bind looks this class up by name. Supports one bind and
 * one unbind.
 */
public class EditInputDialogFragment_ViewBinding<T extends EditInputDialogFragment> implements Unbinder {
  protected T target;

  private View imageBtnDecView;
  private View imageBtnPlusView;
  private View buttonCancelView;
  private View btButtonOKView;

  @UiThread
  public EditInputDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout; the constructor then stops partway,
    // with earlier fields already set and no binding returned.
    view = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel' and method 'onClick'");
    // castView throws when the found view is not a Button, naming the field in the message.
    target.buttonCancel = Utils.castView(view, R.id.buttonCancel, "field 'buttonCancel'", Button.class);
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buttonOK, "field 'btButtonOK' and method 'onClick'");
    target.btButtonOK = Utils.castView(view, R.id.bt_buttonOK, "field 'btButtonOK'", Button.class);
    btButtonOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookup and type check happen in one call, as this view takes no click.
    target.editProductCount = Utils.findRequiredViewAsType(source, R.id.edit_product_count, "field 'editProductCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_btn_dec, "field 'imageBtnDec' and method 'onClick'");
    target.imageBtnDec = Utils.castView(view, R.id.image_btn_dec, "field 'imageBtnDec'", ImageButton.class);
    imageBtnDecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_btn_plus, "field 'imageBtnPlus' and method 'onClick'");
    target.imageBtnPlus = Utils.castView(view, R.id.image_btn_plus, "field 'imageBtnPlus'", ImageButton.class);
    imageBtnPlusView = view;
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
    // A second call finds target null and throws instead of failing on the already cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonCancel = null;
    target.btButtonOK = null;
    target.editProductCount = null;
    target.imageBtnDec = null;
    target.imageBtnPlus = null;

    imageBtnDecView.setOnClickListener(null);
    imageBtnDecView = null;
    imageBtnPlusView.setOnClickListener(null);
    imageBtnPlusView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    btButtonOKView.setOnClickListener(null);
    btButtonOKView = null;

    this.target = null;
  }
}
