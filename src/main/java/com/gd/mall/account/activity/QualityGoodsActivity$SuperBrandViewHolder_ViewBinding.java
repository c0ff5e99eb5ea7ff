/*
 * Butter Knife binding for a SuperBrandViewHolder. The constructor looks up the brand image, the
 * title text and the goods image in source and assigns them to the holder. unbind sets those
 * fields and its own target to null, and throws if the binding was already cleared.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class QualityGoodsActivity$SuperBrandViewHolder_ViewBinding<T extends QualityGoodsActivity.SuperBrandViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public QualityGoodsActivity$SuperBrandViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if source lacks the id or holds a view of another type, so the layout
        // used must contain all three views.
        target.ivBrand = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
        target.tvTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivGoods = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivBrand = null;
        target.tvTitle = null;
        target.ivGoods = null;
        this.target = null;
    }
}
