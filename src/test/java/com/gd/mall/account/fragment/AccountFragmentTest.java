/*
 * Logs the seeded buyer in, opens the main screen's account tab and checks the user, menu and
 * child-fragment labels. It then compares the three order badges with the stub server's orders and
 * checks the reward-rule dialog and the contact list.
 */
package com.gd.mall.account.fragment;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gd.mall.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** Job 29: the account tab — the user, order counts, the menus of its four child fragments. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Test
    public void theTabShowsTheUserTheOrderCountsTheMenusAndTheRewardRule() {
        freshEventBus();
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("测试用户", "黄金会员", "签到", "邀请", "充值", "我的订单",
                "待付款", "退款/售后", "我的资产", "我的收益", "我的收藏", "我的粉丝", "累计消费", "卖家提醒", "买家提醒",
                "收货地址", "联系我们", "设置", "我的足迹", "收货地址管理", "修改登录密码", "忘记支付密码", "退出登录")));
        // badges of the buyer's orders: unpaid (0), paid (2), shipped (5)
        int[][] badges = {{R.id.tv_wait_pay_count, 0}, {R.id.tv_wait_send_count, 2}, {R.id.tv_wait_to_owner_count, 5}};
        for (int[] badge : badges) {
            // Counts member 1001's orders of each status straight from the server state, so the
            // expectations follow the seed rather than fixed numbers.
            long orders = StubServer.state().orders.stream().filter(o -> o.memberId == 1001 && o.status == badge[1]).count();
            TextView view = main.findViewById(badge[0]);
            // A visible badge must show the count, and a count of 0 expects the badge not to be
            // VISIBLE. For example, two orders of status 2 require the text "2".
            assertEquals(orders > 0 ? orders + "" : "hidden", view.getVisibility() == View.VISIBLE ? view.getText() : "hidden");
        }

        tap(main, R.id.iv_reward_rule);
        assertEquals("每邀请一位好友注册并完成首单，奖励10元消费券。", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        // Dismissed so that the reward-rule dialog is no longer up when the contact dialog opens.
        ShadowDialog.getLatestDialog().dismiss();
        item(main.findViewById(R.id.gv_operate), 8); // 联系我们
        ListView phones = dialog().findViewById(R.id.lv_customer);
        // The contact dialog's customer-service list must have ten entries.
        assertEquals(10, phones.getAdapter().getCount());
    }
}
