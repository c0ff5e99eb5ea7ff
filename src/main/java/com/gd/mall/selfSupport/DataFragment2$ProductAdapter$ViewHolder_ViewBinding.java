/*
 * Binds the product row holder's views for DataFragment2's list. The constructor looks up seven
 * views in the inflated row by id and assigns them to the holder's fields; findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind nulls the same fields and drops the
 * target.
 */
package com.gd.mall.selfSupport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class DataFragment2$ProductAdapter$ViewHolder_ViewBinding<T extends DataFragment2.ProductAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public DataFragment2$ProductAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each description string names the holder field, so a lookup failure reports which field
		// could not be bound.
		target.mIcon_iv = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'mIcon_iv'", ImageView.class);
		target.mName_tv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName_tv'", TextView.class);
		target.mCount_tv = Utils.findRequiredViewAsType(source, R.id.tv_sail_count, "field 'mCount_tv'", TextView.class);
		target.mPrice_tv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice_tv'", TextView.class);
		target.mAdd_iv = Utils.findRequiredViewAsType(source, R.id.iv_add_to_cart, "field 'mAdd_iv'", ImageView.class);
		target.mktprice_tv = Utils.findRequiredViewAsType(source, R.id.tv_mkt_price, "field 'mktprice_tv'", TextView.class);
		target.mGo_bt = Utils.findRequiredViewAsType(source, R.id.btn_go_buy, "field 'mGo_bt'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Because the target is cleared at the end of unbind, a second call on the same binding
		// throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the holder's fields lets the row views be collected once the holder outlives
		// them.
		target.mIcon_iv = null;
		target.mName_tv = null;
		target.mCount_tv = null;
		target.mPrice_tv = null;
		target.mAdd_iv = null;
		target.mktprice_tv = null;
		target.mGo_bt = null;

		this.target = null;
	}
}
