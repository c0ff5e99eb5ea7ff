/*
 * Defers data loading until the fragment is both visible to the user and past onActivityCreated.
 * Whichever of setUserVisibleHint or onActivityCreated comes second triggers tryLoad. lazyLoad
 * runs at most once per instance, since isDataLoaded is only ever set to true.
 */
package com.gd.mall.basic;

import android.os.Bundle;

import javax.annotation.Nullable;

public abstract class LazyFragment extends BaseFragment {
    private boolean isViewCreated;
    private boolean isVisibleToUser;
    private boolean isDataLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        tryLoad();
    }

    protected abstract void lazyLoad();

    public void tryLoad() {
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            lazyLoad();
            isDataLoaded = true;
        }
    }
}
