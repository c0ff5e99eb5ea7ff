package com.gd.mall.account.activity;

import static com.gd.mall.account.activity.WalletScreens.accountTab;
import static com.gd.mall.account.activity.WalletScreens.giveBack;
import static com.gd.mall.account.activity.WalletScreens.grid;
import static com.gd.mall.account.activity.WalletScreens.open;
import static com.gd.mall.account.activity.WalletScreens.password;
import static com.gd.mall.account.activity.WalletScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.Spinner;

import com.gd.mall.AppHost;
import com.gd.mall.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 37: withdrawing gold to Alipay and store income to a bank card; the fee, the stored request, the balances. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void goldGoesToAlipayAndTheRequestShowsInTheWithdrawDetail() {
        Activity main = accountTab("13800138000", "test1234");
        Activity withdraw = open(grid(main, 1), R.id.tv_reward_withdraw);
        // the user's withdraw info from the server fills the ID fields
        assertTrue(AppHost.texts(withdraw).toString(), AppHost.texts(withdraw).contains("110101199001011237"));
        type(withdraw, R.id.et_money, "200");
        AppHost.run(1200);
        assertTrue(AppHost.texts(withdraw).toString(), AppHost.texts(withdraw).contains("税后实际提现金额：188.00"));
        type(withdraw, R.id.et_ali_name, "张三");
        type(withdraw, R.id.et_ali_account, "13800138000");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        password(((FragmentActivity) withdraw).getSupportFragmentManager(), "123456");

        State.Withdraw stored = StubServer.state().withdraws.get(0);
        assertEquals("gold alipay 13800138000 200.0 12.0", stored.source + " " + stored.way + " " + stored.account + " " + stored.amount + " " + stored.fee);
        Activity wallet = grid(main, 1);
        List<String> shown = AppHost.texts(wallet);
        assertTrue(shown.toString(), shown.contains("660.00"));

        Activity records = open(wallet, R.id.tv_reward_detail);
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.run(500);
        shown = AppHost.texts(records);
        for (String text : new String[]{"申请提现：200.00", "手续费：12.00", "实际到账：188.00", "支付宝：13800138000", "处理中"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void storeIncomeGoesToABankCardOnlyWithAWellFormedNumberAndTheRightPassword() {
        Activity wallet = grid(accountTab("13800138000", "test1234"), 1);
        Activity bank = open(wallet, R.id.img_store_withdraw);
        type(bank, R.id.et_money, "150");
        type(bank, R.id.et_realname, "张三");
        type(bank, R.id.et_bank_address, "北京朝阳支行");
        ((Spinner) bank.findViewById(R.id.sp_bank)).setSelection(1);
        bank.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        String[][] cases = {{"6222-0202", "123456", "银行卡号格式不正确"}, {"6222020200112233445", "111111", "支付密码错误"}};
        for (String[] c : cases) {
            type(bank, R.id.et_bank_sn, c[0]);
            AppHost.run(1100);
            bank.findViewById(R.id.btn_withdraw).performClick();
            password(((FragmentActivity) bank).getSupportFragmentManager(), c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertFalse(bank.isFinishing());
        }
        assertEquals(200.0, StubServer.state().account(1001).shopowner, 0.001);

        AppHost.run(1100);
        bank.findViewById(R.id.btn_withdraw).performClick();
        password(((FragmentActivity) bank).getSupportFragmentManager(), "123456");
        giveBack(wallet, bank);
        assertTrue(AppHost.texts(wallet).toString(), AppHost.texts(wallet).contains("50.00"));
        Activity records = open(wallet, R.id.tv_store_detail);
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.run(500);
        assertTrue(AppHost.texts(records).toString(), AppHost.texts(records).contains("中国建设银行 6222020200112233445 张三"));
    }

    @Test
    public void amountMustBeWholeHundredsWithinTheBalance() {
        Activity withdraw = open(grid(accountTab("13800138000", "test1234"), 1), R.id.tv_reward_withdraw);
        type(withdraw, R.id.et_ali_name, "张三");
        type(withdraw, R.id.et_ali_account, "13800138000");
        String[][] cases = {{"250", "请输入100整数倍"}, {"50", "请输入100整数倍"}, {"2000", "提现金额不能大于可提现金额"}};
        for (String[] c : cases) {
            type(withdraw, R.id.et_money, c[0]);
            withdraw.findViewById(R.id.btn_withdraw).performClick();
            AppHost.run(100);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(withdraw.isFinishing());
    }
}
