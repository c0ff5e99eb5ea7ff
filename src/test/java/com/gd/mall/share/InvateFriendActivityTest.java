/*
 * Opens the invite screen from the account tab and checks each way it hands out the invite link:
 * copied to the clipboard, shared through apps that are absent here, and drawn as a QR code that
 * zxing decodes back to the same link.
 */
package com.gd.mall.share;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.gd.mall.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 43: the invite link, copied, shared (no WeChat or QQ app here) and shown as a QR code poster. */
@RunWith(RobolectricTestRunner.class)
public class InvateFriendActivityTest {

    /**
     * The register link with the logged-in mobile as recommender; clipboard and QR code must both
     * equal it.
     */
    private static final String LINK = "http://api.shop.example/register?recommend=13800138000";

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void fresh() {
        freshEventBus();
    }

    @Test
    public void inviteLinkIsCopiedSharedAndDrawnAsAQrCode() throws Exception {
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        tap(main, R.id.ll_personal_code);
        Activity invite = open(main);
        tap(invite, R.id.layout_link);
        assertEquals("分享链接已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(invite, R.id.layout_wx);
        // No WeChat app is installed under Robolectric, so sharing stops at the install toast.
        assertEquals("请先安装微信", toast());

        tap(invite, R.id.layout_face);
        Activity face = open(invite);
        // The code image is read as a bitmap; its pixels feed zxing's luminance source, binarizer
        // and reader, which throw if no code is found.
        Bitmap code = ((BitmapDrawable) ((ImageView) face.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(LINK, read);

        // the poster (the code with its caption) goes to the share dialog
        tap(face, R.id.img_share);
        // Lets the poster be built before the share dialog is looked up.
        run(3000);
        assertTrue(texts(dialog()).toString(), texts(dialog()).contains("微信好友"));
        tap(dialog().findViewById(R.id.v3));
        // This entry leads to QQ, which is also absent.
        assertEquals("请先安装QQ", toast());
    }
}
