/*
 * Connects SettingActivity's layout to its fields and to its single onClick handler. The
 * constructor finds each of the six clickable views by id and stores three of them in the
 * activity's fields. It keeps all six privately and gives each a debouncing listener that forwards
 * to target.onClick, where the activity's switch decides by view id. unbind reverses this: it
 * nulls the activity fields, removes every listener, and drops the kept views and the target.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null to detect that it was already
     * called.
     */
    protected T target;

    /**
     * These six references exist only so unbind can detach the click listeners. The activity never
     * sees them.
     */
    private View viewDzfVoiceSetting;
    private View viewOrderVoiceSetting;
    private View viewChangePwd;
    private View viewChangePaypwd;
    private View viewAboutUs;
    private View viewLogout;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target=target;

        View view;
        // One lookup serves both the field and the listener, and castView then checks that it is a
        // LinearLayout. The description names both uses so a missing view's error says what needed
        // it.
        view=Utils.findRequiredView(source,R.id.ll_dzf_voice_setting,"field 'llDzfVoiceSetting' and method 'onClick'");
        target.llDzfVoiceSetting=Utils.castView(view,R.id.ll_dzf_voice_setting,"field 'llDzfVoiceSetting'",LinearLayout.class);
        this.viewDzfVoiceSetting=view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The divider is bound as a plain View with no cast and no listener, because the activity
        // only toggles its visibility.
        target.lineVoiceSetting=Utils.findRequiredView(source,R.id.line_voice_setting,"field 'lineVoiceSetting'");
        view=Utils.findRequiredView(source,R.id.ll_order_voice_setting,"field 'llOrderVoiceSetting' and method 'onClick'");
        target.llOrderVoiceSetting=Utils.castView(view,R.id.ll_order_voice_setting,"field 'llOrderVoiceSetting'",LinearLayout.class);
        this.viewOrderVoiceSetting=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Rows that only trigger the click handler are not stored in activity fields, only in this
        // binding.
        view=Utils.findRequiredView(source,R.id.ll_change_pwd,"method 'onClick'");
        this.viewChangePwd=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view=Utils.findRequiredView(source,R.id.ll_change_paypwd,"method 'onClick'");
        this.viewChangePaypwd=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);

            }
        });
        view=Utils.findRequiredView(source,R.id.ll_about_us,"method 'onClick'");
        this.viewAboutUs=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view=Utils.findRequiredView(source,R.id.btn_logout,"method 'onClick'");
        this.viewLogout=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target=this.target;
        // Calling unbind twice throws, because the first call nulls the target.
        if (target==null)throw new IllegalStateException("Bindings already cleared.");
        target.llDzfVoiceSetting=null;
        target.lineVoiceSetting=null;
        target.llOrderVoiceSetting=null;
        // The listener is removed before the reference is dropped. Otherwise the view would keep
        // holding the anonymous listener, and through it the activity.
        this.viewDzfVoiceSetting.setOnClickListener(null);
        this.viewDzfVoiceSetting=null;
        this.viewOrderVoiceSetting.setOnClickListener(null);
        this.viewOrderVoiceSetting=null;
        this.viewChangePwd.setOnClickListener(null);
        this.viewChangePwd=null;
        this.viewChangePaypwd.setOnClickListener(null);
        this.viewChangePaypwd=null;
        this.viewAboutUs.setOnClickListener(null);
        this.viewAboutUs=null;
        this.viewLogout.setOnClickListener(null);
        this.viewLogout=null;
        // Clearing the target last marks the binding as spent for the check above.
        this.target=null;
    }
}
