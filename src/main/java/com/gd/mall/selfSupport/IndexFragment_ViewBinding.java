/*
 * Wires the views of an IndexFragment layout into the fragment's fields and sends taps on seven
 * container views to the fragment's single onClick method. The constructor must run on the UI
 * thread over an already inflated layout. Each required lookup throws if its id is missing or the
 * view has the wrong type, so no field is ever left null. The seven clickable views are kept in
 * private fields only so that unbind can detach their listeners later. unbind releases everything
 * and can succeed only once; a second call throws.
 */
package com.gd.mall.selfSupport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;

/**
 * T lets a subclass of IndexFragment reuse this binder. The fields are written on the target
 * directly, so they must be visible from this package.
 */
public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind. Null afterwards marks the binding as cleared.
     */
    protected T target;
    /**
     * These seven views get click listeners but no fragment field. They are remembered here only
     * so unbind can remove those listeners.
     */
    private View viewTopLeft;
    private View viewTopRightTop;
    private View viewTopRightBottom;
    private View viewMiddleProduct;
    private View viewBottomLeft;
    private View viewBottomMiddle;
    private View viewBottomRight;

    @UiThread
    public IndexFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // One reused local carries each clickable view from its lookup to its listener and its
        // private field.
        View view;
        // The quoted description appears in the exception message when the id is absent or the
        // view cannot be cast, which tells you which binding failed.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", LoopViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mFirstTitle'", TextView.class);
        target.mTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'mTopLeft'", ImageView.class);
        target.mProduct1Icon = Utils.findRequiredViewAsType(source, R.id.iv_product1, "field 'mProduct1Icon'", ImageView.class);
        target.mProduct2Icon = Utils.findRequiredViewAsType(source, R.id.iv_product2, "field 'mProduct2Icon'", ImageView.class);
        target.mMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'mMiddleTitle'", TextView.class);
        target.mMiddleIcon = Utils.findRequiredViewAsType(source, R.id.iv_middle_icon, "field 'mMiddleIcon'", ImageView.class);
        target.mBottomLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left, "field 'mBottomLeftTitle'", TextView.class);
        target.mBottpmLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_left, "field 'mBottpmLeftIcon'", ImageView.class);
        target.mBottomMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_middle, "field 'mBottomMiddleTitle'", TextView.class);
        target.mBottomMiddleIcon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_middle, "field 'mBottomMiddleIcon'", ImageView.class);
        target.mBottomRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right, "field 'mBottomRightTitle'", TextView.class);
        target.mBottomRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'mBottomRightIcon'", ImageView.class);

        // This is a click-only binding, so the description names the method rather than a field.
        view = Utils.findRequiredView(source, R.id.ll_top_left, "method 'onClick'");
        viewTopLeft = view;
        // All seven listeners call the same target.onClick, so the fragment must tell the tapped
        // area apart by v's id. DebouncingOnClickListener drops a click that comes in before it
        // has re-enabled itself, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });

        // The id name must match the layout resource exactly as spelled. Renaming it in one place
        // only makes this lookup throw.
        view = Utils.findRequiredView(source, R.id.ll_tol_right_top, "method 'onClick'");
        viewTopRightTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });

        view = Utils.findRequiredView(source, R.id.ll_tol_right_bottom, "method 'onClick'");
        viewTopRightBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });

        view = Utils.findRequiredView(source, R.id.ll_middle_product, "method 'onClick'");
        viewMiddleProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });

        view = Utils.findRequiredView(source, R.id.ll_bottom_left, "method 'onClick'");
        viewBottomLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });

        view = Utils.findRequiredView(source, R.id.ll_bottom_middle, "method 'onClick'");
        viewBottomMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });

        view = Utils.findRequiredView(source, R.id.ll_bottom_right, "method 'onClick'");
        viewBottomRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Copying target to a local and checking it makes a repeated unbind fail fast with a clear
        // message instead of a NullPointerException on the view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields drops its references into the view hierarchy. The fragment
        // must not use these fields after unbind.
        target.mViewPager = null;
        target.mIndicator = null;
        target.mFirstTitle = null;
        target.mTopLeft = null;
        target.mProduct1Icon = null;
        target.mProduct2Icon = null;
        target.mMiddleTitle = null;
        target.mMiddleIcon = null;
        target.mBottomLeftTitle = null;
        target.mBottpmLeftIcon = null;
        target.mBottomMiddleTitle = null;
        target.mBottomMiddleIcon = null;
        target.mBottomRightTitle = null;
        target.mBottomRightIcon = null;

        // The anonymous listeners capture target, so clearing them stops the views from keeping
        // the fragment reachable. Each view is non-null here because the constructor either set
        // all seven or threw.
        viewTopLeft.setOnClickListener(null);
        viewTopLeft = null;
        viewTopRightTop.setOnClickListener(null);
        viewTopRightTop = null;
        viewTopRightBottom.setOnClickListener(null);
        viewTopRightBottom = null;
        viewMiddleProduct.setOnClickListener(null);
        viewMiddleProduct = null;
        viewBottomLeft.setOnClickListener(null);
        viewBottomLeft = null;
        viewBottomMiddle.setOnClickListener(null);
        viewBottomMiddle = null;
        viewBottomRight.setOnClickListener(null);
        viewBottomRight = null;

        // This is cleared last, and it is what makes the null check above reject any later call.
        this.target = null;
    }
}
