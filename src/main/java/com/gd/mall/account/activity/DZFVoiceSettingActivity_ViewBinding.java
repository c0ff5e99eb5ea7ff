/*
 * Copies the three required switch views out of the settings layout into the activity's fields,
 * and clears them on unbind. Each lookup uses the view's id and expected type. Unbind nulls the
 * fields and the target, so calling it a second time throws.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.suke.widget.SwitchButton;

public class DZFVoiceSettingActivity_ViewBinding<T extends DZFVoiceSettingActivity> implements Unbinder {
  /**
   * Held only until unbind clears it.
   */
  protected T target;

  @UiThread
  public DZFVoiceSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'btnVoice'", SwitchButton.class);
    target.btnVibrate = Utils.findRequiredViewAsType(source, R.id.btn_vibrate, "field 'btnVibrate'", SwitchButton.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnVoice = null;
    target.btnVibrate = null;
    target.btnSwitch = null;

    this.target = null;
  }
}
