/*
 * Serves a view pager from two parallel lists, the fragments and their tab titles, filled in call
 * order by addFragment.
 */
package com.gd.mall.productdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {


    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<String>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Add every page before attaching the adapter. getCount reads the fragment list size, and
     * getPageTitle uses the same index into titles.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null)
            return fragments.get(position);
        return null;
    }

    @Override
    public int getCount() {
        if (fragments != null)
            return fragments.size();
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException for a position beyond the added pages.
        return titles.get(position);
    }
}
