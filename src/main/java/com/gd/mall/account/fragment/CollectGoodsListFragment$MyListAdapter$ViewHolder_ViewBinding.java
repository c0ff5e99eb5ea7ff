/*
 * Binds the five views of one collected-goods list row into its view holder: the image, name,
 * price, status and delete views. unbind clears them again. The holder's bindData fills these
 * fields for each row, showing or hiding the price, status and delete views.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class CollectGoodsListFragment$MyListAdapter$ViewHolder_ViewBinding<T extends CollectGoodsListFragment.MyListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CollectGoodsListFragment$MyListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or holds a different view type there,
        // so a layout mismatch fails while the row is being created.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.name, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.price, "field 'textView2'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon = null;
        target.textView1 = null;
        target.textView2 = null;
        target.tvStatus = null;
        target.tvDelete = null;

        this.target = null;
    }
}
