/*
 * Butter Knife binding for a ChoiceBrandViewHolder. The constructor finds the title image and the
 * two containers by id in the inflated brand block and stores them in the holder. unbind sets
 * those fields and its own target to null. Each binding can be unbound once; a second call throws.
 */
package com.gd.mall.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class QualityGoodsActivity$ChoiceBrandViewHolder_ViewBinding<T extends QualityGoodsActivity.ChoiceBrandViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public QualityGoodsActivity$ChoiceBrandViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view is not of the requested
        // type, so the block layout must contain all three views.
        target.ivTitle = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.llChoiceContent = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_choice_content, "field 'llChoiceContent'", LinearLayout.class);
        target.llChoice = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivTitle = null;
        target.llChoiceContent = null;
        target.llChoice = null;
        this.target = null;
    }
}
