package com.gd.mall.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.gd.mall.AppHost;
import com.gd.mall.JobSteps;
import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.view.PicItemView;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * Job 51: applying for an alliance store from the merchant tab's banner, and applying again after a refusal.
 * (LEGACY graphics: the picker stand-in reads the pictures with BitmapFactory.decodeFile, which native
 * graphics cannot do on this JDK without java.io opened to it.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ApplyAllianceStoreActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void aPictureOnThePhone() throws Exception {
        JobSteps.freshEventBus();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "shop.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the "add" tile of a picture row and picks the photo in the picker. */
    private static void addPicture(Activity apply, int row) {
        ViewGroup tiles = apply.findViewById(row);
        ((PicItemView) tiles.getChildAt(tiles.getChildCount() - 1)).ivPic.performClick();
        PictureSelectorActivity picker = JobSteps.open(apply);
        JobSteps.find(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        JobSteps.text(picker.getWindow().getDecorView(), "完成").performClick();
        JobSteps.returnTo(apply, picker);
    }

    private static void addAllPictures(Activity apply) {
        for (int row : new int[]{R.id.layout_id, R.id.layout_business_license, R.id.layout_store_title, R.id.layout_store}) {
            addPicture(apply, row);
        }
    }

    private static void row(Activity screen, int list, int position) {
        ListView view = screen.findViewById(list);
        view.performItemClick(null, position, position);
        AppHost.run(1000);
    }

    @Test
    public void theMerchantAppliesWithTheFormPicturesRegionAndLocationAndTheServerKeepsIt() {
        MainActivity main = JobSteps.merchantTab("13900139000", "shop5678");
        JobSteps.tap(main.findViewById(R.id.btn_apply));
        ApplyAllianceStoreActivity apply = JobSteps.open(main);
        ((EditText) apply.findViewById(R.id.tv_store_name)).setText("好味小店");
        ((EditText) apply.findViewById(R.id.tv_name)).setText("李四");
        ((EditText) apply.findViewById(R.id.tv_phone)).setText("13900139000");
        ((EditText) apply.findViewById(R.id.tv_id)).setText("310101199002023456");
        ((EditText) apply.findViewById(R.id.tv_address)).setText("世纪大道100号");
        JobSteps.tap(apply.findViewById(R.id.rl_choose_area));
        ChooseCityActivity city = JobSteps.open(apply);
        row(city, R.id.lv_provice, 0);
        row(city, R.id.lv_city, 0);
        row(city, R.id.lv_district, 0);
        JobSteps.returnTo(apply, city);
        assertTrue(AppHost.texts(apply).contains("北京市北京市朝阳区"));
        addAllPictures(apply);

        JobSteps.tap(apply.findViewById(R.id.btn_save));
        AppHost.run(2000);
        assertTrue(apply.isFinishing());
        Map<String, Object> league = StubServer.state().account(1002).league;
        assertEquals(1, league.get("status"));
        assertEquals("李四", league.get("name"));
        assertEquals("朝阳区", league.get("regionName"));
        // the location stand-in's position, and the four pictures uploaded to the server
        assertEquals("116.404", league.get("localX"));
        assertTrue(String.valueOf(league.get("storeBannerImg")).startsWith("http://api.shop.example/static/upload-"));
        assertTrue(AppHost.texts(main).contains("联盟商家申请审核中"));
    }

    @Test
    public void missingFieldsAreNamedAndARefusedApplicationIsSentAgainFilledIn() {
        Map<String, Object> refused = new LinkedHashMap<>();
        refused.put("leagueId", 4712);
        refused.put("sn", "L4712");
        refused.put("name", "张三");
        refused.put("idNumber", "110101199001011234");
        refused.put("attr", "建国路88号");
        refused.put("provinceid", 11);
        refused.put("cityid", 1101);
        refused.put("regionid", 110105);
        refused.put("provinceName", "北京市");
        refused.put("status", 3);
        refused.put("notPassReason", "营业执照已过期");
        StubServer.state().account(1001).league = refused;
        MainActivity main = JobSteps.merchantTab("13800138000", "test1234");
        JobSteps.tap(main.findViewById(R.id.btn_reapply));
        ApplyAllianceStoreActivity again = JobSteps.open(main);
        assertTrue(AppHost.texts(again).containsAll(java.util.Arrays.asList("张三", "110101199001011234", "建国路88号")));

        JobSteps.tap(again.findViewById(R.id.btn_save));
        assertEquals("店铺名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) again.findViewById(R.id.tv_store_name)).setText("张三便利店");
        ((EditText) again.findViewById(R.id.tv_id)).setText("");
        JobSteps.tap(again.findViewById(R.id.btn_save));
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) again.findViewById(R.id.tv_phone)).setText("13800138000");
        JobSteps.tap(again.findViewById(R.id.btn_save));
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) again.findViewById(R.id.tv_id)).setText("110101199001011234");
        JobSteps.tap(again.findViewById(R.id.btn_save));
        assertEquals("请上传身份证图片", ShadowToast.getTextOfLatestToast());

        addAllPictures(again);
        JobSteps.tap(again.findViewById(R.id.btn_save));
        AppHost.run(2000);
        Map<String, Object> league = StubServer.state().account(1001).league;
        assertEquals(1, league.get("status"));
        assertEquals("L4712", league.get("sn"));
        assertEquals(110105, league.get("regionid"));
        assertTrue(AppHost.texts(main).contains("联盟商家申请审核中"));
    }
}
