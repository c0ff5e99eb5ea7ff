/*
 * Starts by hand the screens and dialogs that the app's own code never starts, and checks what
 * each one shows or does. Static pages are checked by their titles, the video page by its back
 * button, and the waiting dialog by its text and by staying up on back. The factory contact dialog
 * fetches its contacts from the stub server and copies the WeChat id. The chat library's link
 * intent is resolved through the manifest to the redirect activity, which forwards the url to the
 * web page and finishes.
 */
package com.gd.mall.orphan;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.activity.MessageActivity;
import com.gd.mall.account.activity.PhoneCenterActivity;
import com.gd.mall.account.activity.StroeActivity;
import com.gd.mall.pay.fragment.FactoryPriceContactDialogFragment;
import com.gd.mall.productdetail.VideoPlayActivity;
import com.gd.mall.rongyun.RYWebRedirectActivity;
import com.gd.mall.view.WaitingDialog;
import com.gd.mall.view.X5WebActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** Job 61: the screens and dialogs that no code of the app starts, as the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    /**
     * A JUnit class rule: one server around the whole class.
     */
    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void freshBus() {
        freshEventBus();
    }

    @Test
    public void staticPagesShowTheirTitlesAndTheVideoPageGoesBack() {
        // These pages show fixed content, so the title alone proves each one inflated.
        assertTrue(texts(Robolectric.buildActivity(MessageActivity.class).setup().get()).contains("消息"));
        assertTrue(texts(Robolectric.buildActivity(PhoneCenterActivity.class).setup().get()).contains("客服电话"));
        assertTrue(texts(Robolectric.buildActivity(StroeActivity.class).setup().get()).contains("我的收藏"));

        Activity video = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
        video.findViewById(R.id.back).performClick();
        run(100); // ButterKnife takes the next click once the looper has run
        assertTrue(video.isFinishing());

        // Any activity can host the dialog; the video page is at hand.
        WaitingDialog waiting = new WaitingDialog(video, "正在提交");
        waiting.show();
        assertEquals("正在提交", ((TextView) waiting.findViewById(R.id.wait_diaog_text)).getText().toString());
        // By default back does not close the dialog; the assertion message names the call that
        // would allow it.
        waiting.onBackPressed();
        assertTrue("not cancelable until isCancle(true)", waiting.isShowing());
    }

    @Test
    public void factoryContactsComeFromTheServerAndTheWeChatIdIsCopied() {
        // The user is logged in before the dialog makes its contact request.
        login("13800138000", "test1234");
        // MessageActivity serves only as the host whose fragment manager shows the dialog.
        MessageActivity host = Robolectric.buildActivity(MessageActivity.class).setup().get();
        FactoryPriceContactDialogFragment dialog = new FactoryPriceContactDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "contact");
        // Leaves time for the contact answer to arrive and fill the views.
        run(1500);

        TextView wx = dialog.getView().findViewById(R.id.tv_wx);
        // Both texts must equal the server's contact map, not any value built into the app.
        assertEquals(StubServer.state().contact.get("weixin"), wx.getText().toString());
        assertEquals(StubServer.state().contact.get("phone"),
                ((TextView) dialog.getView().findViewById(R.id.tv_phone)).getText().toString());
        // Clicking the WeChat id copies it: the first item of the primary clip must equal the
        // shown text.
        wx.performClick();
        run(100);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(wx.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Closing removes the fragment once the looper has run.
        dialog.getView().findViewById(R.id.iv_close).performClick();
        run(200);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aLinkTappedInAChatOpensTheWebPage() {
        // The chat library's webview action, limited to this app's package, so only the app's own
        // activities can match.
        Intent link = new Intent("io.rong.imkit.intent.action.webview")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("url", "http://m.shop.example/help.html");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        // The manifest's filter makes RYWebRedirectActivity the first match.
        assertEquals(RYWebRedirectActivity.class.getName(), found.get(0).activityInfo.name);

        Activity redirect = Robolectric.buildActivity(RYWebRedirectActivity.class, link).setup().get();
        // The redirect starts X5WebActivity with the same url and finishes itself.
        Intent web = shadowOf(redirect).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.shop.example/help.html", web.getStringExtra("url"));
        assertTrue(redirect.isFinishing());
    }
}
