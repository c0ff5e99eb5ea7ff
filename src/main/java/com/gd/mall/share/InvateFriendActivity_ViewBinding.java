/*
 * Wires click handling for InvateFriendActivity by hand. The constructor looks up six required
 * views by id in the source view, stores each in a field, and gives each a
 * DebouncingOnClickListener that forwards to target.onClick, where the view id picks the action.
 * unbind may run only once: it detaches every listener, drops the view references and clears
 * target, and a second call throws IllegalStateException.
 */
package com.gd.mall.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class InvateFriendActivity_ViewBinding<T extends InvateFriendActivity> implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    protected T target;

    private View backButton;
    private View wxButton;
    private View circleButton;
    private View qqButton;
    private View faceButton;
    private View linkButton;

    @UiThread
    public InvateFriendActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout; the string names the bound
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backButton = view;
        // The debouncing listener lets one click through and ignores others until its posted reset
        // runs, so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wx, "method 'onClick'");
        wxButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_circle, "method 'onClick'");
        circleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qq, "method 'onClick'");
        qqButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_face, "method 'onClick'");
        faceButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_link, "method 'onClick'");
        linkButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, which capture target.
        backButton.setOnClickListener(null);
        backButton = null;
        wxButton.setOnClickListener(null);
        wxButton = null;
        circleButton.setOnClickListener(null);
        circleButton = null;
        qqButton.setOnClickListener(null);
        qqButton = null;
        faceButton.setOnClickListener(null);
        faceButton = null;
        linkButton.setOnClickListener(null);
        linkButton = null;

        this.target = null;
    }
}
