/*
 * Exercises MainActivity against the shared server state, which the class rule keeps for the whole
 * class, so every test first resets the event bus and the server's Android version in freshBus.
 * The version number, mode and APK link set through version() decide what the start-up check
 * offers: an empty mode gives no dialog, mode "1" gives a dialog that cannot be cancelled, and
 * mode "2" gives one that can. Install tests also set the installed and the downloaded package's
 * signatures on the shadow package manager before starting the activity, since the install step
 * compares them. Push tests drive the launch intent's extras and data.
 */
package com.gd.mall;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.gd.mall.account.activity.AboutActivity;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.rongyun.RongHelper;
import com.gd.mall.store.activity.StoreMainActivity;
import com.gd.mall.utils.LocationHelper;
import com.gd.mall.utils.SettingsPreferences;
import com.gd.mall.view.X5WebActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import io.rong.imlib.RongIMClient;
import stubserver.State;
import stubserver.StubServer;

/** Jobs 2–4: MainActivity's start-up services, the self-update, and what a push message or an H5 link opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Given both to the installed app and to the downloaded archive, so the two signatures match;
     * the other test builds a different Signature to get a mismatch.
     */
    private static final Signature OUR_KEY = new Signature("3082010a0282010100c0ffee");

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void freshBus() throws Exception {
        freshEventBus();
        // 3.0.2 equals the installed versionName that the third test restores, so with no other
        // setup the start-up check finds nothing newer.
        version("3.0.2", "", "http://api.shop.example/static/mall-3.0.2.apk");
    }

    /** The version the server's list holds for Android (clientType 1). */
    private static void version(String number, String mode, String url) {
        // Versions are keyed by client type as a string; the object is changed in place, so the
        // next request to the server sees these values.
        State.Version v = StubServer.state().versions.get("1");
        v.updNum = number;
        v.updJam = mode;
        v.updUrl = url;
        // The description is fixed because the tests assert it as the dialog's message.
        v.updDesc = "修复了已知问题";
    }

    private static Intent main() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /**
     * Sends a full press, down then up, so the activity's back handling sees one complete key
     * event.
     */
    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startUpAsksForLocationLocatesConnectsImAndSetsUpPushKickedOfflineLogsOutBackTwiceExits() {
        login("13800138000", "test1234");
        MainActivity main = start(main());
        // Fine location must be asked before coarse, since the list comparison is order-sensitive.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
                Arrays.asList(asked.requestedPermissions));
        // the location stand-in's default place
        assertEquals(39.915, LocationHelper.lastLatLng.latitude, 1e-6);
        assertEquals("北京市", SettingsPreferences.getInstance(main).getString("city", ""));
        assertTrue(RongHelper.isConnected());
        // connected with the token of the user info the server gave at login (the stand-in's user is its token)
        assertEquals(MyApplication.getUserInfo().getRongyunData().getToken(), RongIMClient.getInstance().getCurrentUserId());

        // Fires the IM client's kicked-offline callback; run(500) gives the app time to post its
        // dialog.
        RongIMClient.getInstance().kickedOfflineByOtherClient();
        run(500);
        assertEquals("您的账号在别的设备上面登录，您被迫下线！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(MyApplication.isLogin());
        // Accepting the dialog both logs out and starts the login screen.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        // The first back only shows the exit hint and keeps the activity; the second, right after,
        // finishes it.
        back(main);
        assertEquals("再按一次退出星河购物", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedUpdateDownloadsTheApkWithProgressAndInstallsItWhenSignedLikeThisApp() {
        version("3.0.3", "1", "http://api.shop.example/static/mall-3.0.3.apk");
        File apk = new File(Environment.getExternalStorageDirectory(), "download/GDMall.apk");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The installed package's signatures must equal the archive's for the install intent to be
        // sent.
        shadowOf(pm).getInternalMutablePackageInfo("com.gd.mall").signatures = new Signature[]{OUR_KEY};
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.gd.mall";
        archive.versionName = "3.0.3";
        archive.signatures = new Signature[]{OUR_KEY};
        // what the package installer reads from the downloaded file
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);

        MainActivity main = start(main());
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复了已知问题", shadowOf(update).getMessage().toString());
        assertFalse(shadowOf(update).isCancelable());
        press(DialogInterface.BUTTON_POSITIVE);
        run(2000);
        // The progress dialog reaching 100 shows the download ran to its end within the 2000 ms
        // run.
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        // 256 * 1024 = 262144 bytes; a file larger than that shows the server's APK was written,
        // not an empty or partial file.
        assertTrue(apk.length() > 256 * 1024);
        Intent install = nextIntent(main);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        // After handing off the install, the activity finishes itself.
        assertTrue(main.isFinishing());
    }

    @Test
    public void noDialogWhenCurrentAnOptionalOneCanBeDeclinedAnApkSignedByOthersOrMissingIsNotInstalledFromEitherCheck() {
        start(main());
        // The server still holds 3.0.2 from freshBus, equal to the installed version, so no
        // dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // nor when the server's version is older, though its part has fewer digits
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.gd.mall");
        // Parts are compared as numbers: the third part is 10 against 9, so 3.0.10 is newer; a
        // text comparison would rank "9" above "10" and offer the update.
        installed.versionName = "3.0.10";
        version("3.0.9", "1", "http://api.shop.example/static/mall-3.0.9.apk");
        start(main());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Restores the installed version so the remaining checks compare against 3.0.2.
        installed.versionName = "3.0.2";

        version("3.0.4", "2", "http://api.shop.example/static/mall-3.0.4.apk");
        MainActivity main = start(main());
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        // Mode "2" makes the dialog cancelable, and the negative button dismisses it without
        // downloading.
        assertTrue(shadowOf(optional).isCancelable());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(optional.isShowing());

        // an APK of the same package but another key
        File apk = new File(Environment.getExternalStorageDirectory(), "download/GDMall.apk");
        PackageInfo foreign = new PackageInfo();
        foreign.packageName = "com.gd.mall";
        foreign.signatures = new Signature[]{new Signature("3082010a0282010100badbad")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk.getPath(), foreign);
        version("3.0.4", "1", "http://api.shop.example/static/mall-3.0.4.apk");
        main = start(main());
        // The download runs and the file exists, but the mismatched signature means no install
        // intent follows and the activity stays.
        press(DialogInterface.BUTTON_POSITIVE);
        run(2000);
        assertTrue(apk.exists());
        assertNull(nextIntent(main));
        assertFalse(main.isFinishing());
        // nor from the version check of 关于我们
        AboutActivity about = start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        // The About screen's version row runs its own check against the server, which still holds
        // the forced 3.0.4 with the foreign archive, and must refuse the install the same way.
        tap(about, R.id.rl_version);
        press(DialogInterface.BUTTON_POSITIVE);
        run(2000);
        assertNull(nextIntent(about));
        assertFalse(about.isFinishing());

        // a version whose APK the server does not have
        version("3.0.5", "1", "http://api.shop.example/static/gone.apk");
        main = start(main());
        press(DialogInterface.BUTTON_POSITIVE);
        // The server has no file at that link, so the download fails; neither an install intent
        // nor finishing follows.
        run(1500);
        assertNull(nextIntent(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aPushMessageShowsItsTextAndOpensTheRemindListAndH5LinksOpenAGoodsOrAStore() {
        login("13800138000", "test1234");
        Intent push = main().putExtra("cn.jpush.android.ALERT", "您关注的商品开始特卖了")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":1,\"goodsId\":101}");
        // The controller is kept so newIntent can deliver a later intent to this same running
        // activity.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, push).setup();
        MainActivity main = running.get();
        settle();
        // The alert text appears in the dialog's own content view, not as the standard dialog
        // message.
        assertEquals("您关注的商品开始特卖了", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent remind = next(main);
        assertEquals(X5WebActivity.class.getName(), remind.getComponent().getClassName());
        // The remind-list page is opened in the web activity with the session id appended to its
        // URL.
        assertEquals("https://m.shop.example/remindList?type=2&sid=" + MyApplication.getInstance().getSid(), remind.getStringExtra("url"));

        // a message (no alert) arriving while the app runs, and a push without text
        running.newIntent(main().putExtra("cn.jpush.android.MESSAGE", "订单已发货"));
        run(300);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("订单已发货", ((TextView) shown.findViewById(R.id.tv_dialog_content)).getText().toString());
        start(main().putExtra("cn.jpush.android.EXTRA", "{\"type\":3,\"storeId\":3}"));
        // A push with only EXTRA, no alert or message text, shows no dialog, so the latest dialog
        // is still the earlier one.
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());

        // An H5 link with type=1 opens goods detail, passing shareId 101 as goods_id; type=2 opens
        // the store screen with shareId 3 as store_id.
        MainActivity goods = start(main().setData(Uri.parse("gdmall://share?type=1&shareId=101")));
        Intent opened = next(goods);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(101, opened.getIntExtra("goods_id", 0));
        MainActivity store = start(main().setData(Uri.parse("gdmall://share?type=2&shareId=3")));
        opened = next(store);
        assertEquals(StoreMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("store_id", 0));
    }
}
