/*
 * Pages through a caller-owned list of BaseFragment instances with FragmentStatePagerAdapter,
 * which can drop off-screen fragments and restore their saved state. A null or empty list, checked
 * through ListUtils, gives zero pages.
 */
package com.gd.mall.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gd.mall.basic.BaseFragment;
import com.gd.mall.utils.ListUtils;

import java.util.List;

public class FragmentStateListAdapter extends FragmentStatePagerAdapter {


    private List<BaseFragment> fragments;

    public FragmentStateListAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance, so list order must match page order.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(fragments) ? 0 : fragments.size();
    }

    // Makes every page be recreated on notifyDataSetChanged().
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
