/*
 * Checks chatting with a store from a goods page through the app's RongCloud layer. main builds
 * MainActivity and settles it, rice opens goods 101 from it, and the chat button yields an intent
 * that the test resolves and then starts itself as RYConversionActivity. The first test sends a
 * goods link and a typed question and finds the chat in the message list. The second test knocks
 * the IM client offline first, then checks that the chat refuses and that the message button
 * reconnects before it opens the list.
 */
package com.gd.mall.rongyun;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.rong.imlib.RongIMClient;

/** Job 10: chatting with a seller through the RongCloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RYConversionActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void buyer() {
        freshEventBus();
        login("13800138000", "test1234");
    }

    private static MainActivity main() {
        // setup takes the activity through create, start and resume, and settle runs its pending
        // startup work before the test goes on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The product page of 东北五常大米 (goods 101, sold by the mall's own store). */
    private static ProductDetailActivity rice(MainActivity main) {
        ProductDetailActivity.startActivity(main, 101, false);
        return open(main);
    }

    @Test
    public void theBuyerAsksTheSellerFromTheProductPageAndFindsTheChatInTheMessageList() {
        MainActivity main = main();
        ProductDetailActivity detail = rice(main);
        tap(detail, R.id.consumerserver);
        Intent chat = nextIntent(detail);
        // nextIntent only returns the recorded intent. The test checks that the package manager
        // resolves it to RYConversionActivity, then sets the class and starts the screen itself.
        assertEquals(RYConversionActivity.class.getName(),
                detail.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        chat.setClass(detail, RYConversionActivity.class);
        RYConversionActivity conversation = start(chat);
        // the product card, then the after-sales note of the mall's own store
        List<String> texts = texts(conversation);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("商城自营旗舰店", "东北五常大米 5kg", "¥59.9")));

        // a card sent to another store (goods 104, 江南好物馆) shows 发送, which sends its link;
        // then a question typed in the input bar
        ProductDetailActivity.startActivity(main, 104, false);
        detail = open(main);
        tap(detail, R.id.consumerserver);
        chat = nextIntent(detail);
        chat.setClass(detail, RYConversionActivity.class);
        conversation = start(chat);
        // On goods 104, from another store, the send button must be showing, and tapping it posts
        // the goods link as a message.
        View send = conversation.findViewById(R.id.btn_send);
        assertTrue(send.isShown());
        tap(send);
        assertTrue(texts(conversation).contains("当前浏览的宝贝链接为:http://api.shop.example/goods?id=104"));
        // The input bar's EditText is found by type, and its send Button is searched for under the
        // same parent.
        EditText input = find(conversation.getWindow().getDecorView(), EditText.class);
        input.setText("请问什么时候发货？");
        tap(find((View) input.getParent(), Button.class));
        assertTrue(texts(conversation).contains("请问什么时候发货？"));

        tap(main, R.id.account);
        tap(main, R.id.iv_message);
        // The message list opened from the account tab must show the store's name and the question
        // just sent.
        RYConversionListActivity list = open(main);
        // the name the server gives for the store's chat account (requestRYInfoList)
        assertTrue(texts(list).toString(), texts(list).containsAll(
                java.util.Arrays.asList("消息中心", "商城自营旗舰店", "请问什么时候发货？")));
    }

    @Test
    public void withoutAnImConnectionTheChatAsksToLogInAgainAndTheMessageListConnectsFirst() {
        MainActivity main = main();
        // The IM client is knocked offline as if another client had logged in, and 300 ms are run
        // before the chat button is tapped.
        RongIMClient.getInstance().kickedOfflineByOtherClient();
        run(300);
        ProductDetailActivity detail = rice(main);
        tap(detail, R.id.consumerserver);
        assertEquals("请重新登录", toast());

        tap(main, R.id.account);
        tap(main, R.id.iv_message);
        // The first tap refuses while it reconnects. isConnected confirms the connection, and only
        // the second tap opens the list.
        assertEquals("正在同步消息数据，请稍后再试", toast());
        assertTrue(RongHelper.isConnected());
        tap(main, R.id.iv_message);
        assertEquals(RYConversionListActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
