/*
 * Shows a pager of three score-record pages (score details, withdrawal details and exchange
 * details) for the score type passed in the launching Intent, titled by that type. ContentView
 * reads the type, builds the fragments and their arguments in showTabsViewPager, links the pager
 * to the tab strip and then builds a year/month picker. The title bar's right icon opens that
 * picker, and the chosen date is handed to the fragment on the current page. The icon is hidden
 * while the withdrawal page is selected. ContentView must run before rightIconOnClick, because the
 * picker and the fragment list are created there.
 */
package com.gd.mall.account.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gd.mall.R;
import com.gd.mall.account.fragment.ConverRecordFragment;
import com.gd.mall.account.fragment.GDGoldCoinRecordFragment;
import com.gd.mall.account.fragment.WithDrawDetailFragment;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.view.TabStrip;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConverRecordActivity extends TitleBarBasicActivity {

    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    @BindView(R.id.title_bar)
    public TabStrip tabs;

    /**
     * Null until ContentView finishes, so the right-icon click depends on ContentView having run
     * first.
     */
    private TimePickerView pvTime;
    /**
     * Holds the pages in pager order. The same list object is handed to RecordPagerAdapter, whose
     * instantiateItem overwrites entries in place, so the picker callback always reads the
     * fragment actually attached at the current index.
     */
    private List<Fragment> listfragment;
    /**
     * Read from the "scoreType" extra with a default of 1; 1 and 2 select different titles and
     * record-type arguments.
     */
    private int mScoreType;

    /**
     * Launches this screen with the score type under the same "scoreType" key that ContentView
     * reads back.
     */
    public static void start(Context context, int scoreType) {
        Intent i = new Intent(context, ConverRecordActivity.class);
        i.putExtra("scoreType", scoreType);
        context.startActivity(i);
    }

    @Override
    protected void rightIconOnClick() {
        pvTime.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_conversion_record, null);
        ButterKnife.bind(this, view);
        // Must be read before showTabsViewPager, which copies this value into every page's
        // arguments.
        mScoreType = getIntent().getIntExtra("scoreType", 1);

        if (1 == mScoreType) {
            setTitle("奖金积分明细");
        } else {
            setTitle("网店收益积分明细");
        }
        initViews(view);
        showTabsViewPager();
        // The later setType call enables only year and month, so the chosen Date identifies a
        // month.
        pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Pass the chosen month to the fragment of the current page
                Fragment currentFragment = listfragment.get(viewPager.getCurrentItem());
                // Any page that is not a ConverRecordFragment is cast to GDGoldCoinRecordFragment.
                // Index 1 (withdrawal) is excluded only because onPageSelected hides the icon
                // there.
                if (currentFragment instanceof ConverRecordFragment) {
                    ((ConverRecordFragment) currentFragment).filterByMonth(date);
                } else {
                    ((GDGoldCoinRecordFragment) currentFragment).filterByMonth(date);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).setCancelText("取消").setSubmitText("确认")
                .setContentTextSize(16).setTitleSize(18)
                .setTitleText("请选择查询月份")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(0xFFFFFFFF)
                .setSubmitColor(0xFFFFFFFF)
                .setCancelColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFCF3036)
                .setBgColor(0xFFFFFFFF)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.6f)
                .isCenterLabel(false)
                .isDialog(true).build();
        return view;

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews(View view) {
        setRightIcon(R.drawable.self_support_search);

    }

    private void showTabsViewPager() {

        List<String> titles = new ArrayList<String>();
        listfragment = new ArrayList<Fragment>();

        GDGoldCoinRecordFragment fragment01 = new GDGoldCoinRecordFragment();
        Bundle bundle = new Bundle();
        // Maps score type to the fragment's string "type": 1 gives "1" and 2 gives "4". Any other
        // value leaves the bundle without a "type" key.
        if (1 == mScoreType) {
            bundle.putString("type", "1");
        } else if (2 == mScoreType) {
            bundle.putString("type", "4");
        }
        fragment01.setArguments(bundle);
        listfragment.add(fragment01);
        titles.add("积分明细");

        WithDrawDetailFragment fragment0 = new WithDrawDetailFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("scoreType", mScoreType);
        fragment0.setArguments(bundle1);
        listfragment.add(fragment0);
        titles.add("提现明细");

        ConverRecordFragment fragment = new ConverRecordFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("scoreType", mScoreType);
        fragment.setArguments(bundle2);
        listfragment.add(fragment);
        titles.add("兑换明细");

        // Page order here matches title order and the index checks in onPageSelected and
        // onTimeSelect.
        viewPager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager(), listfragment, titles));
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the withdrawal page, which has no month filter, so the search icon
                // is hidden there and shown on pages 0 and 2.
                if (position == 1) {
                    setRightVisiable(false);
                } else {
                    setRightVisiable(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public boolean showRight() {
        return true;
    }


    /**
     * ViewPager adapter
     */
    class RecordPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public RecordPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The super call may return a fragment the FragmentManager already holds rather than
            // the one created in showTabsViewPager. Storing it back keeps listfragment pointing at
            // the instance on screen.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, f);
            return f;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
