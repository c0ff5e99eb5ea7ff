/*
 * Shows today's and tomorrow's flash sales as two pager pages with matching header tabs. Tapping a
 * header or swiping calls changeState, which highlights the selected day. Each successful
 * ActiveGoodsEvent restarts a countdown to the next midnight, shown as HH:mm:ss. When the
 * countdown finishes, it requests both days' goods again. onDestroy cancels the timer and
 * unregisters from EventBus.
 */
package com.gd.mall.home.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.event.ActiveGoodsEvent;
import com.gd.mall.home.fragment.FlashSaleFragment;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.CategoryPagerAdapter;
import com.gd.mall.view.YCCommonViewPager;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 今日/明日特卖Activity
 */
public class FlashSaleActivity extends BasicActivity {

    /**
     * Shows the countdown text that is written on each tick.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_today)
    TextView tvToday;

    @BindView(R.id.tv_tomorrow)
    TextView tvTomorrow;
    @BindView(R.id.viewpager)
    YCCommonViewPager mMainViewPager;

    private CategoryPagerAdapter mMainAdapter;
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @BindView(R.id.tv_today_desc)
    TextView tvTodayDesc;
    @BindView(R.id.tv_tomorrow_desc)
    TextView tvTomorrowDesc;
    @BindView(R.id.tv_time_desc2)
    TextView tvTimeDesc2;

    /**
     * @Description: 计算时间
     */
    private CountDownTimer mTimer;
    /**
     * Rebuilt on every tick to hold that tick's time text.
     */
    private StringBuilder mTimeBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setWindowParams() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_flash_sale;
    }

    /**
     * The tabs map to page 0 for today and 1 for tomorrow, the order initAllMembersView adds them
     * in. changeState is also reached through onPageSelected when the user swipes.
     */
    @OnClick({R.id.back, R.id.ll_today, R.id.ll_tomorrow})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_today:
                mMainViewPager.setCurrentItem(0);
                changeState(0);
                break;
            case R.id.ll_tomorrow:
                mMainViewPager.setCurrentItem(1);
                changeState(1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveGoodsEvent event) {
        // Only a result code of 1 starts the countdown.
        if (event.getResult() != null && event.getResult().getResCode() == 1) {
            try {
                // Moves to tomorrow, then zeroes the hour, minute and second to get the next
                // midnight. Example: at 22:30:15 the target is 00:00:00, about 1h29m45s away.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, 1);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                startTimeCount(cal.getTime());
            }catch (Exception e){}
        }
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // Page 0 is today (true) and page 1 is tomorrow (false). changeState and the tab clicks
        // rely on this order.
        mMainAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        mMainAdapter.addFragment("今日", FlashSaleFragment.newInstance(true));
        mMainAdapter.addFragment("明日", FlashSaleFragment.newInstance(false));
        mMainViewPager.setAdapter(mMainAdapter);
        mMainViewPager.setOffscreenPageLimit(1);
        mMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeState(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 开始Time计时
     *
     * @param endDate
     */
    private void startTimeCount(final Date endDate) {
        if (endDate == null)
            return;
        Date sysDate = new Date(System.currentTimeMillis());
        long intervalDate = endDate.getTime() - sysDate.getTime();
        // The previous timer is cancelled first, so only one countdown ticks at a time.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Ticks once a second for the interval up to midnight.
        mTimer = new CountDownTimer(intervalDate, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Splits the remainder into days, hours, minutes and seconds, with each unit
                // having the larger ones subtracted. Example: 5,445,000 ms gives 0 days, 1 hour,
                // 30 minutes and 45 seconds, shown as 01:30:45. Days are computed but not shown.
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished / (60 * 60 * 1000) - day * 24);
                long min = ((millisUntilFinished / (60 * 1000)) - day * 24
                        * 60 - hour * 60);
                long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60
                        - hour * 60 * 60 - min * 60);
                // tvTime is null once the views are unbound, and the tick is skipped then.
                if (tvTime == null)
                    return;
                mTimeBuilder = new StringBuilder();
                mTimeBuilder.append(String.format("%02d", hour)).append(":")
                        .append(String.format("%02d", min))
                        .append(":")
                        .append(String.format("%02d", s));
                tvTime.setText(mTimeBuilder.toString());
            }

            @Override
            public void onFinish() {
                //到明天的时候重新请求数据
                ApiUtils.getInstance().requestFlashSaleGoods("3", 50, true);
                //重新请求数据也需要加载
                ApiUtils.getInstance().requestFlashSaleGoods("3", 50, false);
            }

        };
        mTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks and the midnight reload after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Position 0 shows today's labels in white and tomorrow's in the pale shade, and shows
     * tvTimeDesc. Any other position does the reverse and shows tvTimeDesc2. Colours are ARGB
     * ints.
     */
    private void changeState(int position) {
        if (position == 0) {
            tvToday.setTextColor(0xffffffff);
            tvTodayDesc.setTextColor(0xffffffff);
            tvTomorrow.setTextColor(0xfff0cfb2);
            tvTomorrowDesc.setTextColor(0xfff0cfb2);

            tvTimeDesc2.setVisibility(View.GONE);
            tvTimeDesc.setVisibility(View.VISIBLE);

        } else {
            tvTomorrow.setTextColor(0xffffffff);
            tvTomorrowDesc.setTextColor(0xffffffff);
            tvToday.setTextColor(0xfff0cfb2);
            tvTodayDesc.setTextColor(0xfff0cfb2);

            tvTimeDesc2.setVisibility(View.VISIBLE);
            tvTimeDesc.setVisibility(View.GONE);

        }
    }

}
