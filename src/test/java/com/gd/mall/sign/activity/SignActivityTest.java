package com.gd.mall.sign.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.activity.MyWalletActivity;
import com.gd.mall.share.InvateActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.State;
import stubserver.StubServer;

/** Job 42: the daily sign-in, its calendar and reward; once a day. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void signingInOnceADayMarksTheCalendarAndGivesACoupon() {
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        tap(main, R.id.ll_sign);
        Activity sign = open(main);
        // the same screen, opened before the sign-in and still showing the button
        Activity earlier = start(new Intent(main, SignActivity.class));
        assertTrue(texts(sign).toString(), texts(sign).contains("本月已签到0天"));
        // the calendar and the button are sized to the screen, so they show and can be tapped
        assertTrue(sign.findViewById(R.id.activity_main_cv).getHeight() > 0 && sign.findViewById(R.id.activity_main_btn_sign).getHeight() > 0);

        tap(sign, R.id.activity_main_btn_sign);
        assertEquals("签到成功", toast());
        assertTrue(texts(sign).toString(), texts(sign).contains("本月已签到1天"));
        assertFalse(sign.findViewById(R.id.activity_main_btn_sign).isEnabled());
        State.Account buyer = StubServer.state().account(1001);
        assertTrue(buyer.signDays.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals(121.0, buyer.coupon, 0.001);

        // the reward dialog tells the coupon and leads to the wallet
        DialogFragment reward = (DialogFragment) ((FragmentActivity) sign).getSupportFragmentManager().findFragmentByTag("invate");
        assertEquals("1", ((TextView) reward.getView().findViewById(R.id.tv_money)).getText().toString());
        tap(reward.getView().findViewById(R.id.btn_wallet));
        Activity wallet = open(sign);
        assertEquals(MyWalletActivity.class, wallet.getClass());
        assertTrue(texts(wallet).toString(), texts(wallet).contains("121.00"));
        tap(reward.getView().findViewById(R.id.btn_invate));
        assertEquals(InvateActivity.class, open(sign).getClass());

        // a second sign-in the same day is refused by the server
        tap(earlier, R.id.activity_main_btn_sign);
        assertEquals("今天已经签到过了", toast());
        assertEquals(121.0, buyer.coupon, 0.001);

        tap(main, R.id.ll_sign);
        Activity again = open(main);
        assertTrue(texts(again).toString(), texts(again).contains("本月已签到1天"));
        assertFalse(again.findViewById(R.id.activity_main_btn_sign).isEnabled());
    }
}
