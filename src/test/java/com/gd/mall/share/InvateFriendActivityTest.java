package com.gd.mall.share;

import static com.gd.mall.account.activity.WalletScreens.accountTab;
import static com.gd.mall.account.activity.WalletScreens.open;
import static com.gd.mall.account.activity.WalletScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.gd.mall.AppHost;
import com.gd.mall.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job 43: the invite link, copied, shared (no WeChat or QQ app here) and shown as a QR code poster. */
@RunWith(RobolectricTestRunner.class)
public class InvateFriendActivityTest {

    private static final String LINK = "http://api.shop.example/register?recommend=13800138000";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void inviteLinkIsCopiedSharedAndDrawnAsAQrCode() throws Exception {
        Activity invite = open(accountTab("13800138000", "test1234"), R.id.ll_personal_code);
        invite.findViewById(R.id.layout_link).performClick();
        assertEquals("分享链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppHost.run(200);
        invite.findViewById(R.id.layout_wx).performClick();
        AppHost.run(500);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        Activity face = open(invite, R.id.layout_face);
        Bitmap code = ((BitmapDrawable) ((ImageView) face.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(LINK, read);

        // the poster (the code with its caption) goes to the share dialog
        face.findViewById(R.id.img_share).performClick();
        AppHost.run(3000);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(texts(share).toString(), texts(share).contains("微信好友"));
        share.findViewById(R.id.v3).performClick();
        AppHost.run(500);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }
}
