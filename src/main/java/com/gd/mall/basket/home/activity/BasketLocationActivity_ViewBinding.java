/*
 * Connects BasketLocationActivity's annotated fields and its click handler to views found under a
 * source view. The constructor looks up twelve views by id and casts each to its field's type. For
 * the four clickable views it sets a debouncing listener that calls target.onClick, and it keeps
 * those four views so unbind can detach them. unbind nulls every field, removes the listeners and
 * drops the target, and it can succeed only once.
 */
package com.gd.mall.basket.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.gd.mall.R;

public class BasketLocationActivity_ViewBinding<T extends BasketLocationActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the bindings as already
     * gone.
     */
    protected T target;
    /**
     * Held only so unbind can remove the listener set on this view.
     */
    private View btnCancelView;
    private View btnConfirmView;
    private View btnSearchView;
    private View btnCancelSearchView;

    @UiThread
    public BasketLocationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mIvCenterLocation = Utils.findRequiredViewAsType(source, R.id.iv_center_location, "field 'mIvCenterLocation'", ImageView.class);
        // Looked up and cast in two steps, so the same view both fills the field and receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run on the main thread, so a burst of taps calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners route into the same onClick, which switches on the view id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", ListView.class);
        target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel_search, "field 'btnCancelSearch' and method 'onClick'");
        target.btnCancelSearch = Utils.castView(view, R.id.btn_cancel_search, "field 'btnCancelSearch'", TextView.class);
        btnCancelSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLvSuggestSearch = Utils.findRequiredViewAsType(source, R.id.lv_poiSearch, "field 'mLvSuggestSearch'", ListView.class);
        target.llPoiSearch = Utils.findRequiredViewAsType(source, R.id.ll_poiSearch, "field 'llPoiSearch'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields keeps the activity from holding on to views after unbinding.
        target.mMapView = null;
        target.mIvCenterLocation = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.lvAddress = null;
        target.layoutMap = null;
        target.btnSearch = null;
        target.layoutAddress = null;
        target.etSearch = null;
        target.btnCancelSearch = null;
        target.mLvSuggestSearch = null;
        target.llPoiSearch = null;

        // Removing the listeners stops the views from reaching the target through them.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        btnCancelSearchView.setOnClickListener(null);
        btnCancelSearchView = null;

        this.target = null;
    }
}
