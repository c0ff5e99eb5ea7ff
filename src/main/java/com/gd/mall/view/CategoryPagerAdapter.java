package com.gd.mall.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.gd.mall.home.fragment.BaseRefreshFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：分类页的Fragment适配器</p>
 * One page per category, each a fragment with the category name as its page title, in the order
 * they were added.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Adds a page; the pager shows it once the adapter is set (again) or notified.
     */
    public void addFragment(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    /**
     * Adds a page and tells the pager at once.
     */
    public void addPage(String title, Fragment fragment) {
        addFragment(title, fragment);
        notifyDataSetChanged();
    }

    /**
     * The fragment of a page, or null for a position with no page.
     */
    public Fragment getFragment(int position) {
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * The page shown is the one that loads: a pull-to-refresh list page is asked to load its first
     * data once it is the current page (it loads when started, or at once if already started).
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof BaseRefreshFragment) {
            ((BaseRefreshFragment) object).setPendingLoad(true);
        }
    }
}
