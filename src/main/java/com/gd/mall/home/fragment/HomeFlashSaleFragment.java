/*
 * Shows a row of flash-sale goods and a countdown to the next local midnight. Data arrives only
 * through showFlashSales, which rebuilds the row, sets content visibility and restarts the
 * countdown. When the countdown ends, it asks ApiUtils for the home page again. The single
 * countDownTimer field is shared between starting the countdown and onDestroyView, which cancels
 * it so no timer outlives the view.
 */
package com.gd.mall.home.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.bean.HomeADList;
import com.gd.mall.home.activity.FlashSaleActivity;
import com.gd.mall.home.view.FlashSaleItemView;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.utils.ApiUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 描述:限时抢购Fragment
 */

public class HomeFlashSaleFragment extends BaseFragment {
    @BindView(R.id.time_hour)
    protected TextView tvHour;
    @BindView(R.id.time_minute)
    protected TextView tvMinute;
    @BindView(R.id.time_second)
    protected TextView tvSecond;
    @BindView(R.id.flash_sale_list)
    protected LinearLayout flashSaleList;
    @BindView(R.id.flash_sale_title)
    protected LinearLayout flashSaleTitleLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_more_flash_sale)
    TextView tvMoreFlashSale;

    public HomeFlashSaleFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_flash_sale_fragment;
    }

    /**
     * Holds at most one running timer; startCountDown cancels the old one before replacing it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Empty because views are filled later by showFlashSales, not at creation.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    public void showFlashSales(HomeADList<ActiveGoodsItem> items) {
        // Skips all work once the fragment is detached, since the code below needs a context and
        // resources.
        if (getActivity() == null) {
            return;
        }
        // Clears earlier items so repeated calls replace the row instead of adding to it.
        if (flashSaleList != null) {
            flashSaleList.removeAllViews();
        }
        // A null result, a null list or an empty list all hide the content area; the countdown
        // below still starts.
        if (items == null || items.list == null || items.list.isEmpty()) {
            llContent.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.VISIBLE);
        }
        if (items != null && items.list != null) {
            // Each goods view is followed by a fixed-width spacer, so the row also ends with a
            // spacer.
            for (ActiveGoodsItem item : items.list) {
                FlashSaleItemView view = new FlashSaleItemView(getContext(), item);
                flashSaleList.addView(view.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goodsId must be a decimal integer string, since Integer.parseInt throws
                        // on anything else.
                        ProductDetailActivity.startActivity(getActivity(), Integer.parseInt(item.goodsId), false);
                    }
                }));
                View spaceView = new View(getContext());
                LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.home_flash_goods_divide_w), ViewGroup.LayoutParams.MATCH_PARENT);
                flashSaleList.addView(spaceView, spaceParams);
            }
        }
        // count down to the coming midnight
        Calendar endCalendar = Calendar.getInstance();
        // Adding a day and zeroing hour, minute and second gives the next midnight; milliseconds
        // keep the current value, so the span comes out in whole seconds. At 22:15:30 the span is
        // 1 h 44 min 30 s.
        endCalendar.add(Calendar.DAY_OF_YEAR, 1);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        Date endTime = endCalendar.getTime();
        startCountDown(endTime);
        // Set again on every call; it replaces the previous listener.
        tvMoreFlashSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityNoParam(FlashSaleActivity.class);
            }
        });
    }

    private void startCountDown(Date endTime) {
        if (endTime == null) {
            return;
        }
        Date curDate = new Date(System.currentTimeMillis());
        // Time left until endTime, in milliseconds.
        long timeSpan = endTime.getTime() - curDate.getTime();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks once per second over the whole span.
        countDownTimer = new CountDownTimer(timeSpan, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long totalDay = millisUntilFinished / (24 * 60 * 60 * 1000);
                long totalHour = millisUntilFinished / (60 * 60 * 1000);
                long totalMinute = millisUntilFinished / (60 * 1000);
                long totalSecond = millisUntilFinished / 1000;
                // Hours are taken modulo a day, then minutes and seconds within the hour. For
                // example, 5,025,000 ms gives totalHour 1, totalMinute 83 and totalSecond 5025,
                // shown as 01:23:45.
                long hour = totalHour - totalDay * 24;
                long minute = totalMinute - totalHour * 60;
                long second = totalSecond - totalMinute * 60;
                // Only tvHour is checked; after unbind all three labels are null together, so this
                // one check covers the other two.
                if (tvHour != null) {
                    tvHour.setText(String.format("%02d", hour));
                    tvMinute.setText(String.format("%02d", minute));
                    tvSecond.setText(String.format("%02d", second));
                }

            }
            @Override
            public void onFinish() {
                // Reloads only while the fragment is still attached to an activity.
                if (getActivity() != null) {
                    ApiUtils.getInstance().requestHomePage();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Cancels before the view goes away so ticks no longer reach the labels.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
