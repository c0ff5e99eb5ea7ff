/*
 * Binds HomeRollingAdsFragment's MarqueeView from its inflated layout and clears the reference on
 * unbind.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.MarqueeView;

/*主页广告栏*/
public class HomeRollingAdsFragment_ViewBinding<T extends HomeRollingAdsFragment> implements Unbinder {

    protected T target;

    @UiThread
    public HomeRollingAdsFragment_ViewBinding(T target, View source){
        this.target = target;

        // Throws if the layout lacks this id or the view is not a MarqueeView.
        target.mMarqueeView = Utils.findRequiredViewAsType(source,R.id.marqueeview,"field 'mMarqueeView'",MarqueeView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first call cleared target.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mMarqueeView = null;

        this.target = null;
    }

}
