package com.gd.mall.account.activity;

import static com.gd.mall.account.activity.WalletScreens.accountTab;
import static com.gd.mall.account.activity.WalletScreens.open;
import static com.gd.mall.account.activity.WalletScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.RadioButton;

import com.gd.mall.AppHost;
import com.gd.mall.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 36: recharge by Alipay (its stand-in answers unpaid) or WeChat (the real SDK finds no WeChat app). */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void rechargeAsksTheServerToSignAndNothingIsPaid() {
        Activity recharge = open(accountTab("13800138000", "test1234"), R.id.ll_personal_charge);
        type(recharge, R.id.edit_money, "50");
        recharge.findViewById(R.id.btn_recharge).performClick();
        AppHost.run(2500);
        assertEquals("用户取消支付", ShadowToast.getTextOfLatestToast());

        ((RadioButton) recharge.findViewById(R.id.pay_weixin)).setChecked(true);
        type(recharge, R.id.edit_money, "20.5");
        recharge.findViewById(R.id.btn_recharge).performClick();
        AppHost.run(2500);
        assertFalse(recharge.isFinishing());

        List<String> asked = new ArrayList<>();
        for (State.Payment p : StubServer.state().payments.values()) {
            assertFalse(p.paid);
            asked.add(p.kind + " " + p.way + " " + p.amount);
        }
        assertEquals("[recharge alipay 50.0, recharge weixin 20.5]", asked.toString());
        assertEquals(500.0, StubServer.state().account(1001).shopping, 0.001);
    }

    @Test
    public void amountIsCheckedBeforeTheServerIsAsked() {
        Activity recharge = open(accountTab("13800138000", "test1234"), R.id.ll_personal_charge);
        int asked = StubServer.state().payments.size();
        String[][] cases = {{"", "充值金额不能为空"}, {"0", "请输入正确金额,金额应大于0"}, {"12345678", "单次充值金额不能大于7位数"}, {"1.2.3", "请输入正确金额"}};
        for (String[] c : cases) {
            type(recharge, R.id.edit_money, c[0]);
            recharge.findViewById(R.id.btn_recharge).performClick();
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        AppHost.run(500);
        assertEquals(asked, StubServer.state().payments.size());
    }
}
