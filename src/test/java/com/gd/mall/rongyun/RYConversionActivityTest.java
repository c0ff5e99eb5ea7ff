package com.gd.mall.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gd.mall.AppHost;
import com.gd.mall.JobSteps;
import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.imlib.RongIMClient;
import stubserver.StubServer;

/** Job 10: chatting with a seller through the RongCloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RYConversionActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void buyer() throws Exception {
        JobSteps.freshEventBus();
        AppHost.login("13800138000", "test1234");
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(1500);
        return main;
    }

    /** The product page of 东北五常大米 (goods 101, sold by the mall's own store). */
    private static ProductDetailActivity rice(MainActivity main) {
        ProductDetailActivity.startActivity(main, 101, false);
        return JobSteps.open(main);
    }

    @Test
    public void theBuyerAsksTheSellerFromTheProductPageAndFindsTheChatInTheMessageList() {
        MainActivity main = main();
        ProductDetailActivity detail = rice(main);
        JobSteps.tap(detail.findViewById(R.id.consumerserver));
        Intent chat = JobSteps.lastStartedIntent(detail);
        assertEquals(RYConversionActivity.class.getName(),
                detail.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        chat.setClass(detail, RYConversionActivity.class);
        RYConversionActivity conversation = JobSteps.open(chat);
        // the product card, then the after-sales note of the mall's own store
        List<String> texts = AppHost.texts(conversation);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("商城自营旗舰店", "东北五常大米 5kg", "¥59.9")));

        // the card's 发送 sends its link; then a question typed in the input bar
        JobSteps.tap(JobSteps.text(conversation.getWindow().getDecorView(), "发送"));
        assertTrue(AppHost.texts(conversation).contains("当前浏览的宝贝链接为:http://api.shop.example/goods/101"));
        EditText input = JobSteps.find(conversation.getWindow().getDecorView(), EditText.class);
        input.setText("请问什么时候发货？");
        JobSteps.tap(JobSteps.find((View) input.getParent(), Button.class));
        assertTrue(AppHost.texts(conversation).contains("请问什么时候发货？"));

        JobSteps.tap(main.findViewById(R.id.account));
        JobSteps.tap(main.findViewById(R.id.iv_message));
        RYConversionListActivity list = JobSteps.open(main);
        // the name the server gives for the store's chat account (requestRYInfoList)
        assertTrue(AppHost.texts(list).toString(), AppHost.texts(list).containsAll(
                java.util.Arrays.asList("消息中心", "商城自营旗舰店", "请问什么时候发货？")));
    }

    @Test
    public void withoutAnImConnectionTheChatAsksToLogInAgainAndTheMessageListConnectsFirst() {
        MainActivity main = main();
        RongIMClient.getInstance().kickedOfflineByOtherClient();
        AppHost.run(300);
        ProductDetailActivity detail = rice(main);
        JobSteps.tap(detail.findViewById(R.id.consumerserver));
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());

        JobSteps.tap(main.findViewById(R.id.account));
        JobSteps.tap(main.findViewById(R.id.iv_message));
        assertEquals("正在同步消息数据，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(RongHelper.isConnected());
        JobSteps.tap(main.findViewById(R.id.iv_message));
        assertEquals(RYConversionListActivity.class.getName(), JobSteps.lastStarted(main).getComponent().getClassName());
    }
}
