/*
 * Binds BasketGoodsActivity's layout to the activity. The constructor finds each required view by
 * id, assigns the typed fields on the target and wires seven views' clicks to the matching
 * activity methods; unbind reverses this. The target has to be set before any click can reach it,
 * and after unbind every bound field on the activity is null.
 */
package com.gd.mall.basket.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.ScrollWebView;

public class BasketGoodsActivity_ViewBinding<T extends BasketGoodsActivity> implements Unbinder {
    /**
     * Becomes null in unbind and then marks the bindings as already cleared.
     */
    protected T target;

    /**
     * These references are kept only so unbind can remove the listeners from the same views later.
     */
    private View backToTopView;
    private View errorRetryView;
    private View backView;
    private View homeView;
    private View shoppingCartView;
    private View addCartView;
    private View buyView;

    @UiThread
    public BasketGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field and the method when the layout has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.back2top, "field 'mBack2Top' and method 'onClick'");
        target.mBack2Top = Utils.castView(view, R.id.back2top, "field 'mBack2Top'", ImageView.class);
        backToTopView = view;
        // Butterknife's DebouncingOnClickListener drops a click that comes right after another one
        // before the main thread has moved on. The same listener type is used for all seven click
        // bindings.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.normalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'retryClick'");
        target.errorView = Utils.castView(view, R.id.error_view, "field 'errorView'", ImageView.class);
        errorRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryClick();
            }
        });
        target.phoneStore = Utils.findRequiredViewAsType(source, R.id.phone_store, "field 'phoneStore'", ImageView.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
        target.layoutGoodsInfo = Utils.findRequiredViewAsType(source, R.id.layout_goods_info, "field 'layoutGoodsInfo'", FrameLayout.class);
        target.mNestScrollLayout = Utils.findRequiredViewAsType(source, R.id.mNestScrollLayout, "field 'mNestScrollLayout'", NestedScrollView.class);
        target.wvIntro = Utils.findRequiredViewAsType(source, R.id.wv_intro, "field 'wvIntro'", ScrollWebView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        // The back, home, basket, add and buy views bind only a click method and no field, so just
        // the listener's view is kept.
        view = Utils.findRequiredView(source, R.id.back, "method 'bakcClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bakcClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_home, "method 'homeClick'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_shoppingcart, "method 'shoppingCartClick'");
        shoppingCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shoppingCartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.addshoppingcart, "method 'addShoppingCartClick'");
        addCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addShoppingCartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.buy, "method 'buyClick'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBack2Top = null;
        target.normalLayout = null;
        target.errorView = null;
        target.phoneStore = null;
        target.viewStub = null;
        target.layoutGoodsInfo = null;
        target.mNestScrollLayout = null;
        target.wvIntro = null;
        target.mTabLayout = null;

        // Removing each listener drops the reference its anonymous class holds to the activity.
        backToTopView.setOnClickListener(null);
        backToTopView = null;
        errorRetryView.setOnClickListener(null);
        errorRetryView = null;
        backView.setOnClickListener(null);
        backView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        shoppingCartView.setOnClickListener(null);
        shoppingCartView = null;
        addCartView.setOnClickListener(null);
        addCartView = null;
        buyView.setOnClickListener(null);
        buyView = null;

        this.target = null;
    }
}
