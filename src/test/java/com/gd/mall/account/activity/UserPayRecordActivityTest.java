/*
 * Seeds transfers from the buyer, member 1001, to the merchant, member 1002, straight into the
 * stub server, then opens the record screens from the merchant tab's second grid and acts on the
 * rows. The buyer's list shows each seeded transfer with its way of payment and status and offers
 * cancel or pay again; the merchant's receipts list shows only paid ones. Rows are found by their
 * amount text, so each test gives its transfers distinct amounts.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.pay.activity.ScanPayConfirmActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 49 and 50: the buyer's payment records (pay again, cancel) and the merchant's receipt records. */
@RunWith(RobolectricTestRunner.class)
public class UserPayRecordActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    /** A transfer of the buyer to the merchant, kept by the server as the scan-pay endpoints keep them. */
    private static State.Transfer transfer(int id, String payWay, int status, double money) {
        State.Transfer t = new State.Transfer();
        t.id = id;
        t.memberId = 1001;
        t.toMemberId = 1002;
        t.toName = "13900139000";
        t.businessCentre = "BC1001";
        t.totalMoney = money;
        t.otherMoney = money;
        t.tradersType = payWay;
        t.status = status;
        t.time = System.currentTimeMillis();
        // Inserted at the head of the list, the place of the newest transfer.
        StubServer.state().transfers.add(0, t);
        return t;
    }

    /** Opens grid item 4 (支付记录) or 5 (收款记录) of the merchant tab. */
    private static <T extends android.app.Activity> T records(String account, String password, int position) {
        MainActivity main = mainTab(account, password, R.id.yzf);
        item(main.findViewById(R.id.gv_2), position);
        return open(main);
    }

    /** The button of the record row whose amount reads {@code money}. */
    private static View button(android.app.Activity screen, String money, int button) {
        return row(screen.findViewById(R.id.lv_coupon), money).findViewById(button);
    }

    @Test
    public void theBuyerCancelsAnUnpaidTransferAndPaysAFailedOneAgain() {
        // Status 0 is offered for cancelling and status 1 is shown as failed and offered for
        // paying again.
        State.Transfer unpaid = transfer(990001, "1", 0, 50);
        State.Transfer failed = transfer(990002, "3", 1, 20);
        UserPayRecordActivity records = records("13800138000", "test1234", 4);
        List<String> texts = texts(records);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("支付记录", "支付给：13900139000",
                "[支付宝支付]", "[通用商城积分支付]", "支付失败", "50.00元", "20.00元")));

        tap(button(records, "50.00元", R.id.btn_cancel));
        press(DialogInterface.BUTTON_POSITIVE);
        // Cancelling sets the shared transfer object's status to 3 and the row shows the cancelled
        // text.
        assertEquals(3, unpaid.status);
        assertTrue(texts(records).contains("支付已取消"));

        // The points balance is read before paying so the deduction can be checked.
        double points = StubServer.state().account(1001).shopping;
        tap(button(records, "20.00元", R.id.btn_pay));
        ScanPayConfirmActivity confirm = open(records);
        tap(confirm, R.id.bt_getCode);
        // The code sent by the stub server's SMS step is read back from it and typed.
        type(confirm, R.id.et_confirm_code, StubServer.smsCode("13800138000"));
        tap(confirm, R.id.bt_pay);
        assertTrue(confirm.isFinishing());
        assertEquals(2, failed.status);
        // Paying again sets status 2 and takes the 20 from the shopping balance; the delta absorbs
        // double rounding.
        assertEquals(points - 20, StubServer.state().account(1001).shopping, 0.001);
        assertTrue(texts(records).contains("支付完成"));
    }

    @Test
    public void theMerchantSeesOnlyPaidTransfersAsReceiptsWithThePayerAndTheWayPaid() {
        // Only the status 2 transfer counts as a receipt; the status 0 one must not appear.
        transfer(990011, "4", 2, 35.5);
        transfer(990012, "1", 0, 99);
        UserReceiptRecordActivity receipts = records("13900139000", "shop5678", 5);
        List<String> texts = texts(receipts);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("收款记录", "收到款：测试用户", "[奖金积分支付]", "35.5元")));
        // Receipts show the amount as 35.5 without padding, so an unpaid 99 would have read 99.0.
        assertTrue(texts.toString(), !texts.contains("99.0元"));
    }
}
