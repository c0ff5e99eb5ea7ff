/*
 * Puts the store home screen's views into fields of a BasketStoreHomeActivity and sends taps on
 * the back, search and share buttons to its onClickBack, onClickSearch and onClickShare methods.
 * The constructor looks up each view by id under source and casts it to the field's type. It keeps
 * the three buttons in private fields so that unbind can remove their listeners later. unbind
 * clears every field it set on the target, and a second call throws because target is already
 * null.
 */
package com.gd.mall.basket.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.YCViewPager;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;
import com.gd.mall.view.viewpager.YCCirclePageIndicator;

public class BasketStoreHomeActivity_ViewBinding<T extends BasketStoreHomeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener it sets, since the activity stores no field for
     * these buttons.
     */
    private View backBtnView;

    private View searchBtnView;

    private View shareBtnView;

    @UiThread
    public BasketStoreHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not under source or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.categoryViewpager = Utils.findRequiredViewAsType(source, R.id.category_viewpager, "field 'categoryViewpager'", YCViewPager.class);
        target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.category_indicator, "field 'categoryIndicator'", YCCirclePageIndicator.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'mRefreshView'", YCPullToRefreshNestedScrollLayout.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.layoutGuide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'layoutGuide'", LinearLayout.class);
        target.ycBaseUiNestedScrollIdTab = Utils.findRequiredViewAsType(source, R.id.yc_base_ui_nested_scroll_id_tab, "field 'ycBaseUiNestedScrollIdTab'", LinearLayout.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
        // The view variable is reused for each button, and the lookup text names the handler
        // method because the button is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickBack'");
        backBtnView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }

        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickSearch'");
        searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch(p0);
            }

        });
        view = Utils.findRequiredView(source, R.id.btn_sahre, "method 'onClickShare'");
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare(p0);
            }

        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails with
        // IllegalStateException rather than a NullPointerException on the button views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.categoryViewpager = null;
        target.categoryIndicator = null;
        target.mRefreshView = null;
        target.tvLevel = null;
        target.ivStoreLogo = null;
        target.tvStoreAddress = null;
        target.tvFans = null;
        target.layoutGuide = null;
        target.ycBaseUiNestedScrollIdTab = null;
        target.viewStub = null;

        // The anonymous listeners capture target, so they are removed from the views before the
        // references are dropped.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;

        // Cleared last, so any later unbind call hits the check above.
        this.target = null;
    }
}
