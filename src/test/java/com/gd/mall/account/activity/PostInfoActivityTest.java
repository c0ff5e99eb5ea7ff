/*
 * Opens the logistics screen of the seeded orders through the account tab's order lists. It checks
 * the receiver, carrier, tracking number and trace entries, and that 复制 puts the tracking number
 * on the clipboard. postInfoFromTab logs in, opens the order list behind the given tab row and
 * taps 查看物流. closeAll runs after each test.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.R;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostInfoActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * row is the view id of an order tab on the account screen.
     */
    private static Activity postInfoFromTab(int row) {
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        tap(main, row);
        Activity orders = open(main);
        tap(orders.getWindow().getDecorView(), "查看物流");
        return open(orders);
    }

    @Test
    public void shippedOrderShowsItsReceiverCarrierAndTrackingWhichCopies() {
        Activity post = postInfoFromTab(R.id.rl_wait_to_owner);
        List<String> texts = texts(post);
        // containsAll ignores order, so only the presence of each field is checked.
        assertTrue(texts.toString(), texts.containsAll(List.of("张三", "13800138000", "100022", "待收货", "顺丰速运",
                "SF1000000001", "【顺丰速运】已揽收")));

        tap(post.getWindow().getDecorView(), "复制");
        ClipboardManager clip = (ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy places the tracking number as the first item of the primary clip.
        assertEquals("SF1000000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void receivedOrderListsTheSigningOnTop() {
        // the 待评价 tab holds the seed's completed order
        Activity post = postInfoFromTab(R.id.rl_wait_to_comment);
        LinearLayout traces = post.findViewById(R.id.post_status_detial);
        // Traces are listed newest first, so the signing is the first of the two children and the
        // pickup the second.
        assertEquals(2, traces.getChildCount());
        assertEquals("已签收", ((TextView) traces.getChildAt(0).findViewById(R.id.post_statu_msg)).getText().toString());
        assertEquals("【圆通速递】已揽收", ((TextView) traces.getChildAt(1).findViewById(R.id.post_statu_msg)).getText().toString());
    }
}
