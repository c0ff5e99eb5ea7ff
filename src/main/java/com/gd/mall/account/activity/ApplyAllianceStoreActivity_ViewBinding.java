/*
 * Binds the store-application screen's views from a source view into the target activity's fields,
 * and sends clicks on the save button and the area chooser to the activity's single onClick. The
 * constructor looks up each required view by id and casts it, failing at once if a view is missing
 * or has the wrong type. unbind nulls those fields and removes the two click listeners. unbind can
 * run only once, since a second call throws.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.gd.mall.R;

public class ApplyAllianceStoreActivity_ViewBinding<T extends ApplyAllianceStoreActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener that the constructor sets on this view.
     */
    private View btnSaveView;

    private View chooseAreaView;

    @UiThread
    public ApplyAllianceStoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", EditText.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", EditText.class);
        target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", EditText.class);
        // Looked up as a plain View first because the same instance fills btnSave and also
        // receives the click listener, so the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ImageView.class);
        btnSaveView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a burst of taps
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local view variable is reused here, and both clickable views call the same
        // target.onClick, which has to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.rl_choose_area, "field 'mChoose' and method 'onClick'");
        target.mChoose = Utils.castView(view, R.id.rl_choose_area, "field 'mChoose'", RelativeLayout.class);
        chooseAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_region_address, "field 'mAddressTv'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mIvCenterLocation = Utils.findRequiredViewAsType(source, R.id.iv_center_location, "field 'mIvCenterLocation'", ImageView.class);
        target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
        target.layoutBusinessLicense = Utils.findRequiredViewAsType(source, R.id.layout_business_license, "field 'layoutBusinessLicense'", LinearLayout.class);
        target.layoutId = Utils.findRequiredViewAsType(source, R.id.layout_id, "field 'layoutId'", LinearLayout.class);
        target.layoutStoreTitle = Utils.findRequiredViewAsType(source, R.id.layout_store_title, "field 'layoutStoreTitle'", LinearLayout.class);
        target.layoutStore = Utils.findRequiredViewAsType(source, R.id.layout_store, "field 'layoutStore'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null only at the end of a previous unbind, so this guard makes any repeat
        // call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvStoreName = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvId = null;
        target.tvReference = null;
        target.btnSave = null;
        target.mChoose = null;
        target.mAddressTv = null;
        target.tvAddress = null;
        target.mMapView = null;
        target.mIvCenterLocation = null;
        target.tvLoc = null;
        target.layoutBusinessLicense = null;
        target.layoutId = null;
        target.layoutStoreTitle = null;
        target.layoutStore = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // anonymous listeners that capture target.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        chooseAreaView.setOnClickListener(null);
        chooseAreaView = null;

        this.target = null;
    }
}
