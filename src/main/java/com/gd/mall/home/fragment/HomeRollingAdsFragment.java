/*
 * Feeds a fixed set of four labelled, coloured entries to a MarqueeView when the view is created
 * and registers itself as its click listener.
 */
package com.gd.mall.home.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.view.MarqueeView;

/*主页广告栏*/
public class HomeRollingAdsFragment extends BaseFragment implements MarqueeView.OnItemClickListener{

    @BindView(R.id.marqueeview)
    public MarqueeView mMarqueeView;

    /**
     * Keyed 1 to 4, the same keys as adColors, so each title has the colour stored under its key.
     */
    private SparseArray<String> adTitles;
    private SparseIntArray adColors;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitles();
        initColors();
        mMarqueeView.setItems(adTitles, adColors);
        mMarqueeView.setOnItemClickListener(this);
    }

    private void initTitles() {
        adTitles = new SparseArray<String>();
        adTitles.put(1,"支付宝抽奖");
        adTitles.put(2,"完成订单抽奖");
        adTitles.put(3,"连续签到");
        adTitles.put(4,"红包");
    }

    private void initColors(){
        adColors = new SparseIntArray();
        // Colours are ARGB ints with full alpha.
        adColors.put(1,0xFF578EF4);
        adColors.put(2,0xFFF76300);
        adColors.put(3,0xFFEDAD00);
        adColors.put(4,0xFFFA5856);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_rolling_ads_layout;
    }

    /**
     * Taps on marquee items are received but nothing is done.
     */
    @Override
    public void onItemClick(int position, TextView textView) {

    }
}
