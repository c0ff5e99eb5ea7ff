/*
 * Binds AccountOrderFragment's annotated fields to views in its inflated layout and forwards row
 * clicks to the fragment's onClick. The constructor looks up each view by id, and ButterKnife's
 * required-view helpers throw if an id is missing or the view has the wrong type. The six
 * clickable views are also kept in this object's own fields so their listeners can be removed
 * later. unbind nulls the fragment's fields, removes those listeners and clears target; a second
 * call throws IllegalStateException.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class AccountOrderFragment_ViewBinding<T extends AccountOrderFragment> implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    protected T target;

    /**
     * These clickable views are kept here because unbind needs them to remove listeners after the
     * fragment's own fields are nulled.
     */
    private View allOrderView;
    private View waitPayView;
    private View waitSendView;
    private View waitToOwnerView;
    private View waitPayBackView;
    private View waitCommentView;

    /**
     * Must run on the UI thread, with source being the fragment's inflated layout root; every
     * listed id must exist there.
     */
    @UiThread
    public AccountOrderFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mWaitPayCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_count, "field 'mWaitPayCount'", TextView.class);
        target.mWaitSendCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_send_count, "field 'mWaitSendCount'", TextView.class);
        target.mWaitToOwnerCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_to_owner_count, "field 'mWaitToOwnerCount'", TextView.class);
        target.mWaitPayBackCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_back_pay_count, "field 'mWaitPayBackCount'", TextView.class);
        target.mWaitCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_to_comment_count, "field 'mWaitCommentCount'", TextView.class);

        // Uses findRequiredView followed by castView, rather than findRequiredViewAsType, so a
        // plain View reference is kept for listener cleanup while the fragment field still gets
        // the typed RelativeLayout.
        allOrderView = Utils.findRequiredView(source, R.id.tv_all_order, "field 'mAllOrder' and method 'onClick'");
        target.mAllOrder = Utils.castView(allOrderView, R.id.tv_all_order, "field 'mAllOrder'", RelativeLayout.class);
        // DebouncingOnClickListener ignores further clicks until its re-enable step posted to the
        // main thread has run, so a quick double tap reaches onClick once.
        allOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        waitPayView = Utils.findRequiredView(source, R.id.rl_wait_pay, "field 'mRlWaitPayLayout' and method 'onClick'");
        target.mRlWaitPayLayout = Utils.castView(waitPayView, R.id.rl_wait_pay, "field 'mRlWaitPayLayout'", RelativeLayout.class);
        waitPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        waitSendView = Utils.findRequiredView(source, R.id.rl_wait_send, "field 'mRlWaitSendLayout' and method 'onClick'");
        target.mRlWaitSendLayout = Utils.castView(waitSendView, R.id.rl_wait_send, "field 'mRlWaitSendLayout'", RelativeLayout.class);
        waitSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        waitToOwnerView = Utils.findRequiredView(source, R.id.rl_wait_to_owner, "field 'mRlWaitToOwnerLayout' and method 'onClick'");
        target.mRlWaitToOwnerLayout = Utils.castView(waitToOwnerView, R.id.rl_wait_to_owner, "field 'mRlWaitToOwnerLayout'", RelativeLayout.class);
        waitToOwnerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        waitPayBackView = Utils.findRequiredView(source, R.id.rl_wait_back_pay, "field 'mRlWaitPayBackLayout' and method 'onClick'");
        target.mRlWaitPayBackLayout = Utils.castView(waitPayBackView, R.id.rl_wait_back_pay, "field 'mRlWaitPayBackLayout'", RelativeLayout.class);
        waitPayBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        waitCommentView = Utils.findRequiredView(source, R.id.rl_wait_to_comment, "field 'mRlWaitCommentLayout' and method 'onClick'");
        target.mRlWaitCommentLayout = Utils.castView(waitCommentView, R.id.rl_wait_to_comment, "field 'mRlWaitCommentLayout'", RelativeLayout.class);
        waitCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this method so the fragment's fields and listeners
     * are released.
     */
    @Override
    @CallSuper
    public void unbind() {

        T target = this.target;
        // Stops a second unbind from running against fields that are already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Dropping these references lets the fragment let go of the old view tree once its view is
        // destroyed.
        target.mWaitPayCount = null;
        target.mWaitSendCount = null;
        target.mWaitToOwnerCount = null;
        target.mWaitPayBackCount = null;
        target.mWaitCommentCount = null;
        target.mAllOrder = null;
        target.mRlWaitPayLayout = null;
        target.mRlWaitSendLayout = null;
        target.mRlWaitToOwnerLayout = null;
        target.mRlWaitPayBackLayout = null;
        target.mRlWaitCommentLayout = null;

        // Each anonymous listener holds target, so listeners are removed before the view
        // references are dropped.
        allOrderView.setOnClickListener(null);
        allOrderView = null;

        waitPayView.setOnClickListener(null);
        waitPayView = null;

        waitSendView.setOnClickListener(null);
        waitSendView = null;

        waitToOwnerView.setOnClickListener(null);
        waitToOwnerView = null;

        waitPayBackView.setOnClickListener(null);
        waitPayBackView = null;

        waitCommentView.setOnClickListener(null);
        waitCommentView = null;

        // Cleared last, so the check at the top of unbind rejects any later call.
        this.target = null;
    }
}
