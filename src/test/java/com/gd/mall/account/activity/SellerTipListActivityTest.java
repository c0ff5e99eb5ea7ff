/*
 * Tests the reminder lists reached from the account tab's grid and the web page a push
 * notification leads to. Buyer reminders are filtered by a start and an end date chosen in date
 * picker dialogs. Seller reminders come from an order of the seller's own store that the test adds
 * straight into the stub server state. The push test starts the main screen with a push extra and
 * follows its dialog into the web activity.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.account.activity.WalletScreens.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.view.X5WebActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 41: buyer and seller reminders, and the remind-list web page a push opens. */
@RunWith(RobolectricTestRunner.class)
public class SellerTipListActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    /**
     * month is 1-based here and passed to updateDate as month - 1, because DatePickerDialog counts
     * months from 0: February, 2, becomes 1.
     */
    private static void pickDate(Activity tips, int id, int year, int month, int day) {
        tap(tips, id);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month - 1, day);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void buyerRemindersOfTheChosenDaysAndNoneForANonSeller() {
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        // Earlier started activities are cleared so the assertNull below only sees what item 5
        // would start.
        shadowOf(main).clearNextStartedActivities();
        // Item 5 is the seller reminder list; the buyer account is refused with a toast and
        // nothing is started.
        item(main.findViewById(R.id.gv_operate), 5);
        assertEquals("该功能只对卖家开放", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        Activity tips = grid(main, 6);
        List<String> shown = texts(tips);
        assertTrue(shown.toString(), shown.contains("订单20200301000001：待收货") && shown.contains("订单20200215000002：已完成"));

        // 29 February 2020 is valid as a leap day, but as a start date it lies after the 1
        // February end date, so the query is refused.
        pickDate(tips, R.id.layout_sdate, 2020, 2, 29);
        pickDate(tips, R.id.layout_edate, 2020, 2, 1);
        tap(tips, R.id.btn_query);
        assertEquals("开始日期不能晚于结束日期", toast());
        pickDate(tips, R.id.layout_sdate, 2020, 2, 1);
        pickDate(tips, R.id.layout_edate, 2020, 2, 29);
        // The range 1 to 29 February keeps the order of 15 February and drops the one of 1 March.
        tap(tips, R.id.btn_query);
        shown = texts(tips);
        assertTrue(shown.toString(), shown.contains("订单20200215000002：已完成"));
        assertFalse(shown.toString(), shown.contains("订单20200301000001：待收货"));
    }

    @Test
    public void sellerRemindersAreTheOrdersOfTheSellersStore() {
        // a buyer's unpaid order at the merchant's store 好味小店 (store 3)
        State state = StubServer.state();
        State.Order order = new State.Order();
        order.id = 4900;
        order.sn = "20240101004900";
        order.memberId = 1001;
        order.storeId = 3;
        order.orderAmount = 49.0;
        order.createTime = System.currentTimeMillis();
        // The state object is shared with the running stub server, so the list is changed under
        // its monitor.
        synchronized (state) {
            state.orders.add(order);
        }

        Activity tips = grid(mainTab("13900139000", "shop5678", R.id.account), 5);
        List<String> shown = texts(tips);
        // The new unpaid order shows as awaiting payment, while the buyer's order seen in the
        // first test is absent.
        assertTrue(shown.toString(), shown.contains("卖家提醒") && shown.contains("订单20240101004900：待付款"));
        assertFalse(shown.toString(), shown.contains("订单20200301000001：待收货"));
    }

    @Test
    public void aPushOpensTheRemindListPage() {
        login("13800138000", "test1234");
        // The extra under the JPush alert key makes the main screen show a dialog with the alert
        // text.
        Intent push = new Intent(MyApplication.getAppContext(), MainActivity.class).putExtra("cn.jpush.android.ALERT", "您有新的订单提醒");
        Activity main = start(push);
        // Confirming the dialog is what starts the web page.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Activity page = open(main);
        assertEquals(X5WebActivity.class, page.getClass());
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        // The page URL carries type=2 and the current session id.
        assertEquals("https://m.shop.example/remindList?type=2&sid=" + MyApplication.getSid(), shadowOf(web).getLastLoadedUrl());
    }
}
