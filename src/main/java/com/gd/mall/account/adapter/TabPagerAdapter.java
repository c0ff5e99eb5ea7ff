/*
 * Supplies a ViewPager with a fixed list of fragments and their tab titles, and records the page
 * that is currently primary.
 */
package com.gd.mall.account.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    /**
     * getPageTitle indexes this array directly, so it needs an entry for every fragment position;
     * setTitles replaces the whole array.
     */
    public String[] titles = {" 宝贝", "店铺"};

    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public int currentPosition;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The stored value is the primary page's index plus 8; for example, page 1 gives 9.
        this.currentPosition = position + 8;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
