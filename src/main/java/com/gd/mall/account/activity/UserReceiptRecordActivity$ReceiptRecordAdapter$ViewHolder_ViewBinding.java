/*
 * Binds the four TextViews of a receipt-record row holder to views found under a given root view,
 * and clears them again on unbind. The constructor fills the target's fields. unbind nulls those
 * fields and the stored target, so a second unbind call throws.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class UserReceiptRecordActivity$ReceiptRecordAdapter$ViewHolder_ViewBinding<T extends UserReceiptRecordActivity.ReceiptRecordAdapter.ViewHolder>
        implements Unbinder
{
    protected T target;
    
    @UiThread
    public UserReceiptRecordActivity$ReceiptRecordAdapter$ViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;
        
        // Each lookup passes the field name as the error text, which is reported if the id is
        // missing or the view is not a TextView.
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvTradersType = Utils.findRequiredViewAsType(source, R.id.tv_tradersType, "field 'tvTradersType'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // target is nulled at the end of a successful unbind, so any later call lands here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        
        target.tvUser = null;
        target.tvDate = null;
        target.tvMoney = null;
        target.tvTradersType = null;
        
        this.target = null;
    }
}
