/*
 * Shows a two-tab screen. A ViewPager holds a LocalStoreFragment with type 0 at page 0 and a
 * LeagueStoreListFragment at page 1, with tab labels and indicators above it. Tapping a tab header
 * moves the pager and restyles the tabs. Swiping fires onPageSelected, which restyles them the
 * same way, so both paths keep the highlight in step with the page. The back image finishes the
 * activity, and the support action bar is hidden.
 */
package com.gd.mall.account.activity.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;

public class StoreActivity extends AppCompatActivity {

    @BindView(R.id.tv_1)
    TextView tvTab1;
    @BindView(R.id.indicator_1)
    View viewIndicator1;
    @BindView(R.id.tv_2)
    TextView tvTab2;
    @BindView(R.id.indicator_2)
    View viewIndicator2;
    @BindView(R.id.viewPager_content)
    ViewPager viewPager;

    private LocalStoreFragment localStoreFragment;
    private LeagueStoreListFragment leagueStoreFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity);

        ButterKnife.bind(this);
        // Binding must come before setSelectTab1, which uses the bound views. The pager starts on
        // page 0, so tab 1 starts highlighted.
        setSelectTab1();

        getSupportActionBar().hide();


        localStoreFragment = new LocalStoreFragment();
        localStoreFragment.setLeagueStoreType(0);
        leagueStoreFragment = new LeagueStoreListFragment();


        // getItem returns the two fragments made above. The count of 2 matches the two tabs, and
        // any position other than 0 gives the league list.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0){
                    return localStoreFragment;
                }
                return leagueStoreFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    setSelectTab1();
                }else{
                    setSelectTab2();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.layout_1, R.id.layout_2,R.id.img_back})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.layout_1:
                // Restyling here as well covers a tap on the tab already shown, when the pager's
                // page does not change and onPageSelected does not fire.
                viewPager.setCurrentItem(0, true);
                setSelectTab1();
                break;
            case R.id.layout_2:
                viewPager.setCurrentItem(1, true);
                setSelectTab2();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * The selected tab gets the color at full alpha (0xFF) and a visible indicator. The other tab
     * gets the same color at alpha 0x88 and an INVISIBLE indicator, which keeps its space in the
     * layout.
     */
    private void setSelectTab1() {
        tvTab1.setTextColor(0xFF333333);
        viewIndicator1.setVisibility(View.VISIBLE);
        tvTab2.setTextColor(0x88333333);
        viewIndicator2.setVisibility(View.INVISIBLE);
    }


    private void setSelectTab2() {
        tvTab1.setTextColor(0x88333333);
        viewIndicator1.setVisibility(View.INVISIBLE);
        tvTab2.setTextColor(0xFF333333);
        viewIndicator2.setVisibility(View.VISIBLE);
    }
}
