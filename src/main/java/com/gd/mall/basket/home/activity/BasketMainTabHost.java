/*
 * A row of equally weighted tab views that switches a fixed array of fragments inside one
 * container by hide, show and attach instead of replacing them, so each tab fragment keeps its
 * state once added. Callers call setup first, then setTabViews, then setCurrentTab. A click on a
 * tab view reports onTabClicked and then switches tabs, and each real change reports onTabChanged.
 * Fragments are tagged by container id and index, and a tag set tracks the adds this host has
 * queued.
 */
package com.gd.mall.basket.home.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashSet;

/**
 * 类似 {@link android.support.v4.app.FragmentTabHost}，
 * 但通过 hide/show/attach 切换 Fragment
 */
public class BasketMainTabHost extends LinearLayout implements View.OnClickListener {

    /**
     * Tags this host has queued an add for; commits run later, so findFragmentByTag can still miss
     * a fragment added moments ago, and this set stops it from being added twice.
     */
    private final HashSet<String> addedFragmentTags = new HashSet<>();
    private FragmentManager fragmentManager;
    private TabChangeListener tabChangedListener;
    private int containerId;
    private Fragment[] fragments;
    /**
     * -1 until a tab is shown; setTabViews resets it to -1.
     */
    private int currentTab = -1;

    public BasketMainTabHost(Context context) {
        this(context, null);
    }

    public BasketMainTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setOnTabChangedListener(TabChangeListener listener) {
        tabChangedListener = listener;
    }

    public void setup(FragmentManager fragmentManager, int containerId, Fragment[] fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    /**
     * Removes the old child views and any fragments left under the tab tags, then tags each view
     * with its index for onClick and gives it zero width and weight 1 so the tabs share the row
     * equally. It must follow setup, because it uses fragmentManager.
     */
    public void setTabViews(View[] tabViews) {
        removeAllViews();
        removeTabFragments(tabViews);
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(this);
            LinearLayout.LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            addView(tabViews[i], params);
        }
        currentTab = -1;
    }

    private void removeTabFragments(View[] tabViews) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < tabViews.length; i++) {
            String tag = makeFragmentTag(i);
            removeFragment(ft, tag);
        }
        ft.commitAllowingStateLoss();
    }

    public int getTabCount() {
        return getChildCount();
    }

    public View getTabView(int index) {
        return getChildAt(index);
    }

    /**
     * Null before any tab has been shown.
     */
    public Fragment getCurrentFragment() {
        return currentTab < 0 ? null : fragments[currentTab];
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Selecting the current index is a no-op with no callback; otherwise the fragment is switched
     * first and the listener then hears the new index.
     */
    public void setCurrentTab(int index) {
        if (currentTab == index) {
            return;
        }
        switchFragment(currentTab, index);
        currentTab = index;
        if (null != tabChangedListener) {
            tabChangedListener.onTabChanged(index);
        }
    }

    /**
     * The old fragment is hidden, not removed, so its view and state stay; with no old tab (-1),
     * any fragment under the tag for index -1 is removed instead. The new fragment is reattached
     * if detached, shown if hidden, or added under its tag the first time; one that is already
     * visible needs nothing.
     */
    private void switchFragment(int oldIndex, int newIndex) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment oldFragment = oldIndex < 0 ? null : fragments[oldIndex];
        Fragment newFragment = fragments[newIndex];
        if (null == oldFragment) {
            String oldTag = makeFragmentTag(oldIndex);
            removeFragment(ft, oldTag);
        } else if (oldFragment != newFragment && oldFragment.isAdded()) {
            ft.hide(oldFragment);
        }
        if (newFragment.isDetached()) {
            ft.attach(newFragment);
        } else if (newFragment.isHidden()) {
            ft.show(newFragment);
        } else if (!newFragment.isAdded()) {
            String newTag = makeFragmentTag(newIndex);
            addFragment(ft, newFragment, newTag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Example: container id 5 and index 2 give android:tab:5:2.
     */
    private String makeFragmentTag(int index) {
        return "android:tab:" + containerId + ":" + index;
    }

    /**
     * Clears whatever the manager holds under the tag, then adds the fragment only if this host
     * has not already queued an add for that tag.
     */
    private void addFragment(FragmentTransaction ft, Fragment fragment, String tag) {
        removeFragment(ft, tag);
        if (!addedFragmentTags.contains(tag)) {
            ft.add(containerId, fragment, tag);
            addedFragmentTags.add(tag);
        }
    }

    private void removeFragment(FragmentTransaction ft, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (null != fragment) {
            ft.remove(fragment);
            addedFragmentTags.remove(tag);
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer index set in setTabViews. The listener hears the click even when
        // the tab is already current, while setCurrentTab reports a change only if the index
        // differs.
        int tab = (int) view.getTag();
        if (tabChangedListener != null) {
            tabChangedListener.onTabClicked(tab);
        }
        setCurrentTab(tab);
    }

    public interface TabChangeListener {
        void onTabClicked(int tabIndex);
        void onTabChanged(int tabIndex);
    }
}
