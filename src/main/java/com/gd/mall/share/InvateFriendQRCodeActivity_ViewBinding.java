/*
 * Looks up the invite-QR activity's views by id and stores them in its fields, and routes clicks
 * from the close and share buttons to its onClick. Both button listeners are debounced and forward
 * the clicked view unchanged, so onClick tells the buttons apart by id. Calling unbind once after
 * construction clears the fields and detaches both listeners.
 */
package com.gd.mall.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class InvateFriendQRCodeActivity_ViewBinding<T extends InvateFriendQRCodeActivity> implements Unbinder {

    protected T target;

    /**
     * The button views are kept only so that unbind can detach their listeners.
     */
    private View closeButton;
    private View shareButton;

    @UiThread
    public InvateFriendQRCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.flShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'flShare'", FrameLayout.class);
        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mCodeView'", ImageView.class);

        // If the id is missing from the layout, findRequiredView fails here during binding instead
        // of later on first use.
        closeButton = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        shareButton = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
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
        // Calling unbind a second time finds target already null and throws instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flShare = null;
        target.mCodeView = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
        shareButton.setOnClickListener(null);
        shareButton = null;

        this.target = null;
    }
}
