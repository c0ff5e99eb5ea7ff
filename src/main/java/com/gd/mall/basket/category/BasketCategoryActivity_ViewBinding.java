/*
 * Binds BasketCategoryActivity's three views and the search click handler to their ids in the
 * inflated layout, and unbind clears them again. ButterKnife's findRequired calls throw if an id
 * is missing or has the wrong type, so the source must already contain the layout. The search
 * click goes through a debouncing listener that drops quick repeated clicks. unbind may run only
 * once, because a second call throws.
 */
package com.gd.mall.basket.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.gd.mall.R;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshRecyclerView;

public class BasketCategoryActivity_ViewBinding<T extends BasketCategoryActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View searchLayout;

    @UiThread
    public BasketCategoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRvCatagory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_catagory, "field 'mRvCatagory'", RecyclerView.class);
        target.mRvItems = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRvItems'", YCPullToRefreshRecyclerView.class);
        target.mLlEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        searchLayout = butterknife.internal.Utils.findRequiredView(source, R.id.search_layout, "method 'onClickSearch'");
        searchLayout.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickeedView) {
                target.onClickSearch(clickeedView);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvCatagory = null;
        target.mRvItems = null;
        target.mLlEmpty = null;

        // Removing the listener also releases the anonymous listener's reference to the target
        // activity.
        searchLayout.setOnClickListener(null);
        searchLayout = null;

        this.target = null;
    }
}
