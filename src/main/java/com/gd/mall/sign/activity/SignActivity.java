/*
 * Screen that shows the current month's sign-in calendar and lets the user sign in for today.
 * ContentView registers with EventBus, builds and scales the views, and asks ApiUtils for the sign
 * record. The record result arrives in onEvent(SignRecordResultEvent), which fills mList with
 * signed day numbers and rebuilds the calendar through showSignViewData and createDataOfMonth. The
 * sign button and a tap on today both call onSign, whose result arrives in
 * onEvent(SignResultEvent); that handler opens the coupon dialog and marks today signed in place.
 * Both handlers run on the main thread, and onDestroy unregisters from EventBus.
 */
package com.gd.mall.sign.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.UserInfoRecord;
import com.gd.mall.event.SignRecordResultEvent;
import com.gd.mall.event.SignResultEvent;
import com.gd.mall.sign.InvateDialogFragment;
import com.gd.mall.sign.ScoreDialogFragment;
import com.gd.mall.sign.SignDayAdapter;
import com.gd.mall.sign.SignDayItem;
import com.gd.mall.sign.SignView;
import com.gd.mall.sign.ScreenAdapter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.X5WebActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到 界面
 */
public class SignActivity extends TitleBarBasicActivity {
    private TextView tvSignDayTv;
    private TextView tvYearTv;
    private TextView tvMonthTv;
    private SignView signView;
    private AppCompatButton btnSign;
    /**
     * Holds signed day numbers as the exact strings from the server, for example "3".
     */
    private List<String> mList = new ArrayList<>();//已签到
    /**
     * Per-day items for the shown month, with index 0 for day 1. The list is rebuilt on every
     * showSignViewData call.
     */
    private List<SignDayItem> data;

    @Override
    public View ContentView() {
        // Registration comes before requestSignRecord, so a subscriber exists when the record
        // result is posted.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.sign_activity, null);
        setTitle("我的签到");
        initView(view);
        initLogUtils();
        ApiUtils.getInstance().requestSignRecord();
        return view;
    }

    private void initLogUtils() {
        if (MyApplication.isLogin()) {
            UserInfoRecord userInfoRecord = MyApplication.getCacheManager().getFromLocalData(UserInfoRecord.class);
            if (userInfoRecord != null) {
                String memberId = userInfoRecord.getMemberId() + "";
            }
        }
    }

    @Override
    protected void rightIconOnClick() {
    }

    private void gotoLuckPage() {
        String url = "https://m.store.example/api/web/personal/wheelSurfPassport?type=3&sid=" + MyApplication.getSid();
        X5WebActivity.startActivity(this, url, "签到抽奖");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignRecordResultEvent event) {
        // Cleared first so that days from an earlier response never remain, including when the
        // result is null and the calendar is redrawn empty.
        mList.clear();
        if (event.getResult() == null) {
            showMessage("获取签到数据异常,请稍后再试");
            showSignViewData();
            return;
        }
        if (event.getResult().getResCode() == 1) {

            if (event.getResult().getData() != null) {
                // Only disables the button when signed == 1. A value of 0 leaves the button state
                // unchanged.
                setSigned(event.getResult().getData().getSigned() == 1);
                //已签到天数 1,2,3...
                String signDays = event.getResult().getData().getSignDays();
                if (!TextUtils.isEmpty(signDays)) {
                    // Splitting on commas yields one entry per day. Entries are not trimmed, so "
                    // 2" would not match day 2 later.
                    if (signDays.contains(",")) {
                        String[] arr = signDays.split(",");
                        for (String string : arr) {
                            mList.add(string);
                        }
                    } else {
                        mList.add(signDays);
                    }
                } else {
                    mList.clear();
                }
            }
        } else {
            // A result code other than 1 shows the server message and still falls through to draw
            // the calendar with no signed days.
            showMessage(event.getResult().getResDesc());
        }
        showSignViewData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView(View view) {
        tvSignDayTv = (TextView) view.findViewById(R.id.activity_main_tv_main_day);
        tvYearTv = (TextView) view.findViewById(R.id.activity_main_tv_year);
        tvMonthTv = (TextView) view.findViewById(R.id.activity_main_tv_month);
        signView = (SignView) view.findViewById(R.id.activity_main_cv);
        btnSign = (AppCompatButton) view.findViewById(R.id.activity_main_btn_sign);
        if (signView != null) {
            signView.setOnTodayClickListener(onTodayClickListener);
        }
        if (btnSign != null) {
            //noinspection deprecation
            btnSign.setSupportBackgroundTintList(getResources().getColorStateList(R.color.color_user_button_submit));
            btnSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to LoginActivity instead. CLEAR_TOP closes any
                    // activities above an existing LoginActivity in the task.
                    if (MyApplication.isLogin()) {
                        onSign();
                    }else{
                        Intent intent = new Intent(SignActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            });
        }

        // fitScreen uses the text views and signView without null checks, so these ids must exist
        // in sign_activity.
        fitScreen(view);
    }

    private void fitScreen(View view) {
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Sizes below are design-canvas units scaled by ScreenAdapter. They come out as 0 if
        // ScreenAdapter.init has not run.
        layoutParams.topMargin = screenAdapter.adaptHeight(40);
        tvSignDayTv.setLayoutParams(layoutParams);
        tvSignDayTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenAdapter.adaptHeight(42));

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = screenAdapter.adaptHeight(40);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenAdapter.adaptHeight(130));
        layoutParams.topMargin = screenAdapter.adaptHeight(54);
        view = view.findViewById(R.id.activity_main_ll_date);
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = screenAdapter.adaptWidth(43);
        tvYearTv.setLayoutParams(layoutParams);
        tvYearTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenAdapter.adaptHeight(43));

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = screenAdapter.adaptWidth(44);
        tvMonthTv.setLayoutParams(layoutParams);
        tvMonthTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenAdapter.adaptHeight(43));

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenAdapter.adaptHeight(818));
        signView.setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenAdapter.adaptHeight(142));
        layoutParams.topMargin = screenAdapter.adaptHeight(111);
        layoutParams.leftMargin = layoutParams.rightMargin = screenAdapter.adaptWidth(42);

        if (btnSign != null) {
            btnSign.setLayoutParams(layoutParams);
            btnSign.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenAdapter.adaptHeight(54));
        }
    }

    private void updateSignTitle(int signDayTotal) {
        // The resource string is filled with a grey colour, a blue colour and the count, then
        // rendered through Html.fromHtml.
        tvSignDayTv.setText(Html.fromHtml(String.format(getString(R.string.you_have_sign), "#999999", "#1B89CD", signDayTotal)));
    }

    private void showSignViewData() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so it indexes month_array directly: January reads element 0.
        int month = calendar.get(Calendar.MONTH);
        updateSignTitle(mList.size());
        tvYearTv.setText(String.valueOf(calendar.get(Calendar.YEAR)) + "年");
        tvMonthTv.setText(getResources().getStringArray(R.array.month_array)[month]);

        // A fresh list and adapter are built each time, so SignView always gets items that match
        // the current mList.
        data = new ArrayList<>();
        createDataOfMonth();
        SignDayAdapter adapter = new SignDayAdapter(data);
        signView.setAdapter(adapter);
    }

    private int getDaysOfMonth() {
        int days;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Adds 1 to compare against 1-based month numbers. February uses the Gregorian leap rule,
        // so 2024 and 2000 give 29 while 1900 gives 28.
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                boolean isRunNian = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
                days = isRunNian ? 29 : 28;
                break;
            // Reached only for month values outside 1..12.
            default:
                days = 31;
                break;
        }
        return days;
    }

    /**
     * Types used here are 0 for signed, 1 for unsigned and 2 for today. With today = 5 and mList
     * {"3","5"}, day 3 becomes 0 and day 4 becomes 1. Day 5 is first set to 2 and then overwritten
     * with 0, so signed wins over today. With an empty mList, every day is 1 except today, which
     * is 2.
     */
    private void createDataOfMonth() {
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int daysOfMonth = getDaysOfMonth();
        StringBuffer stringBuffer = new StringBuffer();
        // Runs from 1 through daysOfMonth, so item i lands at index i - 1, matching the lookup in
        // SignDayAdapter.
        for (int i = 1; i < daysOfMonth + 1; i++) {
            SignDayItem day = new SignDayItem();
            if (mList.size() == 0) {
                if (today == i) {
                    day.setDayType(2);
                } else {
                    day.setDayType(1);
                }
            } else {
                if (today == i) {
                    day.setDayType(2);
                }

                boolean isEquals = mList.contains(String.valueOf(i));
                if (isEquals) {
                    day.setDayType(0);
                    stringBuffer.append("signed:");
                    stringBuffer.append(String.valueOf(i));
                } else if (today != i) {
                    day.setDayType(1);
                    stringBuffer.append("-unsigned:");
                    stringBuffer.append(String.valueOf(i));
                }
            }
            data.add(day);
        }

    }

    private void onSign() {
        ApiUtils.getInstance().requestSign();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignResultEvent event) {
        if (event.getResult() == null) {
            showMessage("签到失败,请稍后再试");
            return;
        }
        if (event.getResult().getResCode() == 1) {
            showMessage("签到成功");
            FragmentManager fm = getSupportFragmentManager();
            // The coupon amount from the result goes to the dialog, and today is then marked
            // signed without requesting the record again.
            InvateDialogFragment invateDialogFragment = InvateDialogFragment.newInstance(event.getResult().getData().getCoupon());
            invateDialogFragment.show(fm, "invate");
            signToday(event.getResult().getData().getLuck());
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * Calls onSign directly, with no login check of its own.
     */
    private SignView.OnTodayClickListener onTodayClickListener = new SignView.OnTodayClickListener() {
        @Override
        public void onTodayClick() {
            onSign();
        }
    };

    private void signToday(int who) {
        // Builds the month list if no record has arrived yet, so the index below has data to
        // update.
        if (data == null) {
            showSignViewData();
        }
        // SignView supplies today's 1-based day number. That item is set to SIGNED's int value,
        // and the view is then redrawn.
        data.get(signView.getDayOfMonthToday() - 1).setDayType(SignView.DayType.SIGNED.getValue());
        signView.refresh();
        // mList is not updated with today, so the title adds one to its size.
        updateSignTitle(mList.size() + 1);
        setSigned(true);
    }

    @SuppressWarnings("deprecation")
    private void setSigned(boolean isSigned) {
        // Only ever disables the button. Passing false does nothing, so a signed state is never
        // undone here.
        if (isSigned) {
            btnSign.setEnabled(false);
            btnSign.setText(R.string.have_signed);
        }
    }

    private ScoreDialogFragment.OnSureClickListener onConfirmListener = new ScoreDialogFragment.OnSureClickListener() {

        @Override
        public void onSure() {
        }
    };
}
