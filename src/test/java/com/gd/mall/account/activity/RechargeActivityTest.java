/*
 * Opens recharge from the buyer's account tab and checks that a recharge only asks the server to
 * sign a payment. By Alipay the payment comes back as cancelled, and by WeChat the screen stays
 * open. No payment record is marked paid, and the buyer's shopping coins do not change. The second
 * test checks that bad amounts are refused on screen before any payment record is made.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.RadioButton;

import com.gd.mall.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 36: recharge by Alipay (its stand-in answers unpaid) or WeChat (the real SDK finds no WeChat app). */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    /** The recharge screen of the buyer's account tab. */
    private static Activity recharge() {
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        tap(main, R.id.ll_personal_charge);
        return open(main);
    }

    @Test
    public void rechargeAsksTheServerToSignAndNothingIsPaid() {
        Activity recharge = recharge();
        type(recharge, R.id.edit_money, "50");
        tap(recharge, R.id.btn_recharge);
        waitFor(() -> "用户取消支付".equals(toast())); // the pay task runs on a thread of its own
        // The Alipay attempt ends with the cancel toast, and no coins are credited.
        assertEquals("用户取消支付", toast());

        ((RadioButton) recharge.findViewById(R.id.pay_weixin)).setChecked(true);
        type(recharge, R.id.edit_money, "20.5");
        tap(recharge, R.id.btn_recharge);
        // With no WeChat app present, the screen stays open.
        assertFalse(recharge.isFinishing());

        List<String> asked = new ArrayList<>();
        for (State.Payment p : StubServer.state().payments.values()) {
            assertFalse(p.paid);
            // Every payment the server signed must still be unpaid. The string below also fixes
            // the order in which the values are returned.
            asked.add(p.kind + " " + p.way + " " + p.amount);
        }
        assertEquals("[recharge alipay 50.0, recharge weixin 20.5]", asked.toString());
        // The buyer's shopping coins stay at 500, so neither recharge credited anything.
        assertEquals(500.0, StubServer.state().account(1001).shopping, 0.001);
    }

    @Test
    public void amountIsCheckedBeforeTheServerIsAsked() {
        Activity recharge = recharge();
        // The payment count before the cases; it must be unchanged after them.
        int asked = StubServer.state().payments.size();
        // "12345678" has eight digits, over the seven allowed; "1.2.3" is not a number.
        String[][] cases = {{"", "充值金额不能为空"}, {"0", "请输入正确金额,金额应大于0"}, {"12345678", "单次充值金额不能大于7位数"}, {"1.2.3", "请输入正确金额"}};
        for (String[] c : cases) {
            type(recharge, R.id.edit_money, c[0]);
            tap(recharge, R.id.btn_recharge);
            // The typed amount is the failure message, naming the row that failed.
            assertEquals(c[0], c[1], toast());
        }
        assertEquals(asked, StubServer.state().payments.size());
    }
}
