/*
 * Shows the user's orders in a `ViewPager` under a `TabStrip`, with one `OrderFragment` per status
 * code, and opens on the tab chosen by the `order_type` extra. `initData` must run before
 * `initTitlebarStart`, because `setCurrentItem` needs the adapter to be set. Tab titles come from
 * each fragment's `getTitle`.
 */
package com.gd.mall.account.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.account.fragment.OrderFragment;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.view.TabStrip;

import java.util.ArrayList;

public class OrderActivity extends TitleBarBasicActivity {
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.title_bar)
    public TabStrip mTabStrip;

    /**
     * Pages in list order, which is also tab order: status codes -1, 0, 2, 5 and 10.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.order_activity_layout, null);
        ButterKnife.bind(this, view);
        setTitle("我的订单");
        initData();
        initTitlebarStart();
        return view;
    }


    private void initData() {
        OrderFragment allOrderFragment = new OrderFragment(-1, this);
        mFragmentList.add(allOrderFragment);
        OrderFragment unpayFragment = new OrderFragment(0, this);
        mFragmentList.add(unpayFragment);
        OrderFragment sendFragment = new OrderFragment(2, this);
        mFragmentList.add(sendFragment);
        OrderFragment waitCommentFragment = new OrderFragment(5, this);
        mFragmentList.add(waitCommentFragment);
        OrderFragment reFundFragment = new OrderFragment(10, this);
        mFragmentList.add(reFundFragment);

        OrderFragment completeFragment = new OrderFragment(4, this);
        // The tab strip is attached after the adapter, so it reads the pages and titles that the
        // adapter supplies.
        mViewPager.setAdapter(new OrderFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
        mTabStrip.setViewPager(mViewPager);
    }

    private class OrderFragmentPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = null;

        public OrderFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The cast holds because `initData` only adds `OrderFragment` instances to this list.
            OrderFragment fragemnt = (OrderFragment) fragments.get(position);
            return fragemnt.getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void initTitlebarStart() {

        Intent intent = getIntent();

        int type = -1;
        if (null != intent) {
            type = intent.getIntExtra("order_type", -1);

        }
        // Maps a status code to its tab position; for example code 5 opens position 3 and code 10
        // opens position 4. A missing extra gives -1 and the first tab, and unknown codes leave
        // the pager where it is.
        switch (type) {
            case -1:
                mViewPager.setCurrentItem(0);
                break;
            case 0:
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                mViewPager.setCurrentItem(2);
                break;
            case 4:
                mViewPager.setCurrentItem(5);
                break;
            case 5:
                mViewPager.setCurrentItem(3);
                break;
            case 10:
                mViewPager.setCurrentItem(4);
                break;
            default:
                break;

        }
    }


}
