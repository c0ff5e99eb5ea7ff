/*
 * Connects SelfSupportSearchActivity's screen to its fields: the pull-to-refresh result list,
 * empty text, title, search box, search layout, back-to-top image, arrow image and three order
 * views. Seven tappable views all route to the activity's single onClick. Five of those also fill
 * fields, while back and img_clear_edt are click-only. Each required lookup throws if its id is
 * missing or has the wrong type. unbind nulls the eleven fields, detaches all seven listeners, and
 * rejects a second call.
 */
package com.gd.mall.selfSupport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelfSupportSearchActivity_ViewBinding<T extends SelfSupportSearchActivity> implements Unbinder {
    protected T target;
    /**
     * Each of these seven views carries a click listener and is kept only so unbind can remove it.
     */
    private View viewBtnSearch;
    private View viewBack2Top;
    private View viewOrderDefault;
    private View viewOrderSale;
    private View viewOrderPrice;
    private View viewBack;
    private View viewClearEdit;

    @UiThread
    public SelfSupportSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for every clickable view, so each one must be stored in its own private field
        // before the next lookup overwrites the local.
        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", PullToRefreshListView.class);
        target.mEmptyTV = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyTV'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchView'", EditText.class);

        // The description names both the field and the method, so a missing btn_search id is
        // reported for both bindings at once.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onClick'");
        target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", TextView.class);
        viewBtnSearch = view;
        // Every listener in this class calls the same target.onClick, so the activity has to
        // branch on v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout_with_type_select, "field 'mSearchLayout'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.back2top, "field 'mBack2Top' and method 'onClick'");
        target.mBack2Top = Utils.castView(view, R.id.back2top, "field 'mBack2Top'", ImageView.class);
        viewBack2Top = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });
        // The field sellectImg is bound to the id arror_down. Both names must stay exactly as they
        // appear in the fragment and layout.
        target.sellectImg = Utils.findRequiredViewAsType(source, R.id.arror_down, "field 'sellectImg'", ImageView.class);

        // The three order views share onClick with the other buttons. Each one is both a TextView
        // field and a click source.
        view = Utils.findRequiredView(source, R.id.order_default, "field 'mOrderDefault' and method 'onClick'");
        target.mOrderDefault = Utils.castView(view, R.id.order_default, "field 'mOrderDefault'", TextView.class);
        viewOrderDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });

        view = Utils.findRequiredView(source, R.id.order_sale, "field 'mOrderSale' and method 'onClick'");
        target.mOrderSale = Utils.castView(view, R.id.order_sale, "field 'mOrderSale'", TextView.class);
        viewOrderSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });

        view = Utils.findRequiredView(source, R.id.order_price, "field 'mOrderPrice' and method 'onClick'");
        target.mOrderPrice = Utils.castView(view, R.id.order_price, "field 'mOrderPrice'", TextView.class);
        viewOrderPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });

        // Click-only binding: back has no activity field, only the private viewBack kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });

        // img_clear_edt is likewise click-only. A tap reaches onClick with this view as v.
        view = Utils.findRequiredView(source, R.id.img_clear_edt, "method 'onClick'");
        viewClearEdit = view;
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
        // A second unbind fails here with IllegalStateException before any field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields comes first. Afterwards the activity must not read any of these
        // eleven views.
        target.mListView = null;
        target.mEmptyTV = null;
        target.mTitle = null;
        target.mSearchView = null;
        target.mBtnSearch = null;
        target.mSearchLayout = null;
        target.mBack2Top = null;
        target.sellectImg = null;
        target.mOrderDefault = null;
        target.mOrderSale = null;
        target.mOrderPrice = null;

        // Removing the listeners lets go of the captured target. Each view is non-null on the
        // first unbind because the constructor either assigned all seven or threw.
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
        viewBack2Top.setOnClickListener(null);
        viewBack2Top = null;
        viewOrderDefault.setOnClickListener(null);
        viewOrderDefault = null;
        viewOrderSale.setOnClickListener(null);
        viewOrderSale = null;
        viewOrderPrice.setOnClickListener(null);
        viewOrderPrice = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClearEdit.setOnClickListener(null);
        viewClearEdit = null;

        // Clearing target last is what makes the check above reject any later unbind.
        this.target = null;
    }
}
