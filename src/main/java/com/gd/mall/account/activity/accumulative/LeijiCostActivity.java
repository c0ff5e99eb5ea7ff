/*
 * Hosts two tabbed pages of accumulated spending, a gold-coin record list and the current-month
 * cash list, and lets the user filter the first page by month. ContentView builds the views, the
 * tabs and a month picker; the right icon in the title bar opens that picker and is visible only
 * on the first tab. listfragment is shared by the pager adapter and the picker callback, which
 * uses it to reach the fragment on screen.
 */
package com.gd.mall.account.activity.accumulative;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gd.mall.R;
import com.gd.mall.account.fragment.ConverRecordFragment;
import com.gd.mall.account.fragment.GDGoldCoinRecordFragment;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.view.TabStrip;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 累计消费明细页
 */
public class LeijiCostActivity extends TitleBarBasicActivity {

    @BindView(R.id.viewpager) // 列表
    public ViewPager viewPager;
    @BindView(R.id.title_bar) // tab
    public TabStrip tabs;
    private TimePickerView pvTime; // 时间选择器
    private List<Fragment> listfragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Views are bound before showTabsViewPager touches viewPager and tabs; in the picker builder
     * the later setType call leaves only the year and month columns.
     */
    @Override
    public View ContentView() {
        View rootView = View.inflate(this, R.layout.activity_conversion_record, null);
        ButterKnife.bind(this, rootView);
        setTitle("累计消费明细");
        initViews(rootView);
        showTabsViewPager();

        // 时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // The chosen date goes to the page currently selected; only the record fragment types
            // expose filterByMonth, so on the cash tab the selection does nothing.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // 按照当前用户选中的月份账单进行过滤筛选
                Fragment fragment = listfragment.get(viewPager.getCurrentItem());
                if (fragment instanceof ConverRecordFragment) {
                    ((ConverRecordFragment) fragment).filterByMonth(date);
                } else if (fragment instanceof GDGoldCoinRecordFragment) {
                    ((GDGoldCoinRecordFragment) fragment).filterByMonth(date);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true}) //显示格式
                .setCancelText("取消").setSubmitText("确认") // 取消和确认按钮文字
                .setContentTextSize(16).setTitleSize(18)
                .setTitleText("请选择查询月份").setOutSideCancelable(true)
                .isCyclic(true).setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE)
                .setTitleBgColor(0xFFCF3036).setBgColor(Color.WHITE)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .isCenterLabel(false).isDialog(true)
                .build();
        return rootView;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews(View rootView) {
        // The search drawable serves as the icon that opens the month picker.
        setRightIcon(com.gd.mall.R.drawable.self_support_search);
    }

    private CurrentMonthCashListFragment cashFragment; // 现金消费的fragment
    private GDGoldCoinRecordFragment goldCoinFragment; // 金币消费的页

    private void showTabsViewPager() {
        List<String> listTitles = new ArrayList<String>();
        listfragment = new ArrayList<Fragment>();
        // The order of adds fixes the page indices used elsewhere: 0 is the gold-coin list, 1 the
        // cash list.
        goldCoinFragment = new GDGoldCoinRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "16");
        goldCoinFragment.setArguments(bundle);
        listfragment.add(goldCoinFragment);
        listTitles.add("商城累计总消费");
        cashFragment = new CurrentMonthCashListFragment();
        listfragment.add(cashFragment);
        listTitles.add("累计现金消费");

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), listfragment, listTitles));
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The month-filter icon is shown only on page 0, the only page whose fragment
                // handles filterByMonth.
                if (position == 0) {
                    setRightVisiable(true);
                } else {
                    setRightVisiable(false);
                }
            }
        });
    }

    @Override
    protected void rightIconOnClick() {
        // pvTime is assigned in ContentView, so this relies on ContentView having run first.
        pvTime.show();
    }

    @Override
    public boolean showRight() {
        return true;
    }

    /**
     * Pager adapter over parallel fragment and title lists, which must have the same length and
     * order.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment f = (Fragment) super.instantiateItem(container, position);
            // FragmentPagerAdapter may return a fragment already held by the FragmentManager, such
            // as one restored after recreation, instead of the one from getItem; storing it keeps
            // listfragment pointing at the instance on screen for the picker callback.
            fragments.set(position, f);
            return f;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
