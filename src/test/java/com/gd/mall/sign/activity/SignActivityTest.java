package com.gd.mall.sign.activity;

import static com.gd.mall.account.activity.WalletScreens.accountTab;
import static com.gd.mall.account.activity.WalletScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.gd.mall.AppHost;
import com.gd.mall.R;
import com.gd.mall.account.activity.MyWalletActivity;
import com.gd.mall.share.InvateActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.State;
import stubserver.StubServer;

/** Job 42: the daily sign-in, its calendar and reward; once a day. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void signingInOnceADayMarksTheCalendarAndGivesACoupon() {
        Activity main = accountTab("13800138000", "test1234");
        Activity sign = open(main, R.id.ll_sign);
        // the same screen, opened before the sign-in and still showing the button
        Activity earlier = Robolectric.buildActivity(SignActivity.class).setup().get();
        AppHost.run(1000);
        assertTrue(AppHost.texts(sign).toString(), AppHost.texts(sign).contains("本月已签到0天"));

        sign.findViewById(R.id.activity_main_btn_sign).performClick();
        AppHost.run(1500);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.texts(sign).toString(), AppHost.texts(sign).contains("本月已签到1天"));
        assertFalse(sign.findViewById(R.id.activity_main_btn_sign).isEnabled());
        State.Account buyer = StubServer.state().account(1001);
        assertTrue(buyer.signDays.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals(121.0, buyer.coupon, 0.001);

        // the reward dialog tells the coupon and leads to the wallet
        DialogFragment reward = (DialogFragment) ((FragmentActivity) sign).getSupportFragmentManager().findFragmentByTag("invate");
        assertEquals("1", ((TextView) reward.getView().findViewById(R.id.tv_money)).getText().toString());
        reward.getView().findViewById(R.id.btn_wallet).performClick();
        Activity wallet = AppHost.follow(sign);
        AppHost.run(1500);
        assertEquals(MyWalletActivity.class, wallet.getClass());
        assertTrue(AppHost.texts(wallet).toString(), AppHost.texts(wallet).contains("121.00"));
        reward.getView().findViewById(R.id.btn_invate).performClick();
        assertEquals(InvateActivity.class, AppHost.follow(sign).getClass());

        // a second sign-in the same day is refused by the server
        earlier.findViewById(R.id.activity_main_btn_sign).performClick();
        AppHost.run(1500);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(121.0, buyer.coupon, 0.001);

        Activity again = open(main, R.id.ll_sign);
        assertTrue(AppHost.texts(again).toString(), AppHost.texts(again).contains("本月已签到1天"));
        assertFalse(again.findViewById(R.id.activity_main_btn_sign).isEnabled());
    }
}
