/*
 * Puts the search screen's address label, search button, empty text, result list and input box
 * into fields of a BasketStoreSearchActivity. Taps on the label and button go to onClickMap and
 * onClickSearch, and editor actions from the input go to onEditorAction. Each view that both fills
 * a field and carries a listener is looked up once, cast, and kept in a private field, so unbind
 * can remove exactly those listeners. unbind nulls the target's fields and throws if called a
 * second time.
 */
package com.gd.mall.basket.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class BasketStoreSearchActivity_ViewBinding<T extends BasketStoreSearchActivity> implements Unbinder {
    protected T target;

    private View addressView;

    private View searchView;

    private View inputView;

    @UiThread
    public BasketStoreSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The assignment inside the call keeps the uncast view in view for the listener, while
        // castView checks that it is a TextView before storing it in the field.
        target.mTvAddress = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClickMap'"), R.id.tv_address, "field 'mTvAddress'", TextView.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMap(p0);
            }

        });

        target.mTvSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClickSearch'"), R.id.tv_search, "field 'mTvSearch'", TextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch(p0);
            }

        });

        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mRvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRvItems'", YCPullToRefreshRecyclerView.class);
        target.mEtInput = Utils.castView(view = Utils.findRequiredView(source, R.id.et_input, "field 'mEtInput' and method 'onEditorAction'"), R.id.et_input, "field 'mEtInput'", EditText.class);
        inputView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onEditorAction(p0, p1, p2);
            }

        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvAddress = null;
        target.mTvSearch = null;
        target.mTvEmpty = null;
        target.mRvItems = null;
        target.mEtInput = null;

        addressView.setOnClickListener(null);
        addressView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        ((TextView) inputView).setOnEditorActionListener(null);
        inputView = null;

        this.target = null;
    }
}
