/*
 * Binds a SelfSupportIndexBaseFragment's title, subtitle, banner image and goods container to its
 * fields, and forwards banner taps to the fragment's onClick. The banner view is also remembered
 * so unbind can remove its listener after nulling the fields. unbind throws if the binding was
 * already cleared.
 */
package com.gd.mall.selfSupport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;

/**
 * T allows subclasses of SelfSupportIndexBaseFragment to be bound through this same class.
 */
public class SelfSupportIndexBaseFragment_ViewBinding<T extends SelfSupportIndexBaseFragment> implements Unbinder {
    protected T target;
    private View viewBanner;

    @UiThread
    public SelfSupportIndexBaseFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.subTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subTextView'", TextView.class);
        // The view is looked up once and then cast, so the same object becomes both the bannerView
        // field and the holder of the listener.
        view = Utils.findRequiredView(source, R.id.bannerView, "field 'bannerView' and method 'onClick'");
        target.bannerView = Utils.castView(view, R.id.bannerView, "field 'bannerView'", ImageView.class);
        viewBanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });
        // goodsList is only bound; it gets no listener, so unbind just nulls it.
        target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTextView = null;
        target.subTextView = null;
        target.bannerView = null;
        target.goodsList = null;

        // viewBanner is always set when the constructor finishes, so this call cannot hit null on
        // the first unbind.
        viewBanner.setOnClickListener(null);
        viewBanner = null;

        this.target = null;
    }
}
