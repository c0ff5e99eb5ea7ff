/*
 * Exercises the two withdraw screens reached from item 1 of the account tab's grid: gold to Alipay
 * and store income to a bank card. Each withdrawal is confirmed in the payment-password dialog
 * through WalletScreens.password, after which the test reads the request stored in the stub server
 * and the balances and records the wallet then shows. The screen's own checks refuse bad input
 * before the dialog opens, while a wrong password is refused by the server and leaves the screen
 * open.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static com.gd.mall.account.activity.WalletScreens.grid;
import static com.gd.mall.account.activity.WalletScreens.password;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.Spinner;

import com.gd.mall.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 37: withdrawing gold to Alipay and store income to a bank card; the fee, the stored request, the balances. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void goldGoesToAlipayAndTheRequestShowsInTheWithdrawDetail() {
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        Activity wallet = grid(main, 1);
        tap(wallet, R.id.tv_reward_withdraw);
        FragmentActivity withdraw = open(wallet);
        // the user's withdraw info from the server fills the ID fields
        assertTrue(texts(withdraw).toString(), texts(withdraw).contains("110101199001011237"));
        type(withdraw, R.id.et_money, "200");
        // The clock is advanced 1.2 seconds before the net amount label is checked: 200 with a 12
        // fee gives 188.00, a 6% fee.
        run(1200);
        assertTrue(texts(withdraw).toString(), texts(withdraw).contains("税后实际提现金额：188.00"));
        type(withdraw, R.id.et_ali_name, "张三");
        type(withdraw, R.id.et_ali_account, "13800138000");
        tap(withdraw, R.id.btn_withdraw);
        password(withdraw.getSupportFragmentManager(), "123456");

        // The newest request sits at index 0.
        State.Withdraw stored = StubServer.state().withdraws.get(0);
        // The fields are joined into one string so a failure shows all of them at once.
        assertEquals("gold alipay 13800138000 200.0 12.0", stored.source + " " + stored.way + " " + stored.account + " " + stored.amount + " " + stored.fee);
        // The wallet is opened anew from the grid so it loads the balance after the withdrawal.
        wallet = grid(main, 1);
        List<String> shown = texts(wallet);
        assertTrue(shown.toString(), shown.contains("660.00"));

        tap(wallet, R.id.tv_reward_detail);
        Activity records = open(wallet);
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second page of the pager holds the withdraw records, which are loaded after the page
        // change.
        run(500);
        shown = texts(records);
        for (String text : new String[]{"申请提现：200.00", "手续费：12.00", "实际到账：188.00", "支付宝：13800138000", "处理中"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void storeIncomeGoesToABankCardOnlyWithAWellFormedNumberAndTheRightPassword() {
        Activity wallet = grid(mainTab("13800138000", "test1234", R.id.account), 1);
        tap(wallet, R.id.img_store_withdraw);
        FragmentActivity bank = open(wallet);
        type(bank, R.id.et_money, "150");
        type(bank, R.id.et_realname, "张三");
        type(bank, R.id.et_bank_address, "北京朝阳支行");
        ((Spinner) bank.findViewById(R.id.sp_bank)).setSelection(1);
        // An empty card number is refused before the password dialog opens.
        tap(bank, R.id.btn_withdraw);
        assertEquals("请输入银行卡号", toast());

        // Each case passes the screen's checks and reaches the dialog: a malformed number is
        // refused, then a well-formed number with a wrong password is refused by the server.
        String[][] cases = {{"6222-0202", "123456", "银行卡号格式不正确"}, {"6222020200112233445", "111111", "支付密码错误"}};
        for (String[] c : cases) {
            type(bank, R.id.et_bank_sn, c[0]);
            tap(bank, R.id.btn_withdraw);
            password(bank.getSupportFragmentManager(), c[1]);
            assertEquals(c[2], toast());
            assertFalse(bank.isFinishing());
        }
        // The store income of 200 is untouched by both refusals.
        assertEquals(200.0, StubServer.state().account(1001).shopowner, 0.001);

        // The well-formed card number from the last case is still in the field, so only the
        // password changes.
        tap(bank, R.id.btn_withdraw);
        password(bank.getSupportFragmentManager(), "123456");
        assertTrue(bank.isFinishing());
        returnTo(wallet, bank);
        // 150 of the 200 has been withdrawn, leaving 50.00.
        assertTrue(texts(wallet).toString(), texts(wallet).contains("50.00"));
        tap(wallet, R.id.tv_store_detail);
        Activity records = open(wallet);
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(1);
        run(500);
        // Spinner position 1 is the bank shown in the record, followed by the card number and the
        // holder's name.
        assertTrue(texts(records).toString(), texts(records).contains("中国建设银行 6222020200112233445 张三"));
    }

    @Test
    public void amountMustBeWholeHundredsWithinTheBalance() {
        Activity wallet = grid(mainTab("13800138000", "test1234", R.id.account), 1);
        tap(wallet, R.id.tv_reward_withdraw);
        FragmentActivity withdraw = open(wallet);
        type(withdraw, R.id.et_ali_name, "张三");
        type(withdraw, R.id.et_ali_account, "13800138000");
        // 250 and 50 are not whole hundreds; 2000 is, but exceeds the withdrawable amount.
        String[][] cases = {{"250", "请输入100整数倍"}, {"50", "请输入100整数倍"}, {"2000", "提现金额不能大于可提现金额"}};
        for (String[] c : cases) {
            type(withdraw, R.id.et_money, c[0]);
            tap(withdraw, R.id.btn_withdraw);
            // The typed amount is the assertion message, naming the case that failed.
            assertEquals(c[0], c[1], toast());
        }
        assertFalse(withdraw.isFinishing());
        // a wrong pay password is the server's refusal; the screen stays open to try again
        type(withdraw, R.id.et_money, "200");
        tap(withdraw, R.id.btn_withdraw);
        password(withdraw.getSupportFragmentManager(), "111111");
        assertEquals("支付密码错误", toast());
        assertFalse(withdraw.isFinishing());
    }
}
