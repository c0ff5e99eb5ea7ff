package com.gd.mall.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager of a fixed list of fragments, one page each, as HomeFragmentPagerAdapter pages them.
 */
public class FragmentListAdapter extends HomeFragmentPagerAdapter {

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
