/*
 * Drives the alliance-store application screen against the stub server in two flows. The first
 * fills the form, picks a region through ChooseCityActivity, adds one picture to each of four
 * picture rows and checks the league record stored for account 1002. The second seeds a refused
 * league record for account 1001, reopens the form through the reapply button, and fixes one
 * missing field per save until the application goes through. The @Before method writes a JPEG into
 * the public DCIM folder, and addPicture picks that photo from the picker's grid.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.gd.mall.MainActivity;
import com.gd.mall.R;
import com.gd.mall.view.PicItemView;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * Job 51: applying for an alliance store from the merchant tab's banner, and applying again after a refusal.
 * (The start's native graphics: the picker stand-in reads the pictures with BitmapFactory.decodeFile.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyAllianceStoreActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @Before
    public void aPictureOnThePhone() throws Exception {
        freshEventBus();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A 200×150 bitmap filled blue, saved as JPEG at quality 90; the class uses native
        // graphics so the picker can decode this file.
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Try-with-resources closes the stream, so the file is fully written before any test opens
        // the picker.
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "shop.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the "add" tile of a picture row and picks the photo in the picker. */
    private static void addPicture(Activity apply, int row) {
        ViewGroup tiles = apply.findViewById(row);
        // The add tile is taken to be the row's last child, so a row with n tiles uses index n −
        // 1; its ivPic receives the tap that opens the picker.
        tap(((PicItemView) tiles.getChildAt(tiles.getChildCount() - 1)).ivPic);
        PictureSelectorActivity picker = open(apply);
        View decor = picker.getWindow().getDecorView();
        // Selects the picker grid's first cell, which is where the test expects the photo written
        // in @Before to appear.
        item(find(decor, GridView.class), 0);
        // Matches the confirm button by the prefix "完成" because its label carries a count;
        // CommentGoodsActivityTest shows it as "完成(1/5)".
        tap(find(decor, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("完成")));
        returnTo(apply, picker);
    }

    private static void addAllPictures(Activity apply) {
        // Rows in the order ID, business license, store title, store; the second test's first
        // picture complaint is about the ID picture, which belongs to the first of these rows.
        for (int row : new int[]{R.id.layout_id, R.id.layout_business_license, R.id.layout_store_title, R.id.layout_store}) {
            addPicture(apply, row);
        }
    }

    @Test
    public void theMerchantAppliesWithTheFormPicturesRegionAndLocationAndTheServerKeepsIt() {
        // Logs in the merchant account and opens the yzf tab; the league record checked afterwards
        // is account 1002's, so this login must belong to that account.
        MainActivity main = mainTab("13900139000", "shop5678", R.id.yzf);
        tap(main, R.id.btn_apply);
        ApplyAllianceStoreActivity apply = open(main);
        type(apply, R.id.tv_store_name, "好味小店");
        type(apply, R.id.tv_name, "李四");
        type(apply, R.id.tv_phone, "13900139000");
        type(apply, R.id.tv_id, "310101199002023456");
        type(apply, R.id.tv_address, "世纪大道100号");
        tap(apply, R.id.rl_choose_area);
        ChooseCityActivity city = open(apply);
        // Takes item 0 in the province, city and district lists, one after another; the label
        // checked next ("北京市北京市朝阳区") is the result of those three choices.
        for (int list : new int[]{R.id.lv_provice, R.id.lv_city, R.id.lv_district}) {
            item(city.findViewById(list), 0);
        }
        returnTo(apply, city);
        assertTrue(texts(apply).contains("北京市北京市朝阳区"));
        addAllPictures(apply);

        tap(apply, R.id.btn_save);
        waitFor(apply::isFinishing); // the pictures go up on the screen's own client
        assertTrue(apply.isFinishing());
        // Runs after the form closes so the main tab can refresh and show the pending-review text
        // checked at the end.
        settle();
        Map<String, Object> league = StubServer.state().account(1002).league;
        // Status 1 is the state the main tab shows as 联盟商家申请审核中; the second test checks the same
        // move from status 3 to 1.
        assertEquals(1, league.get("status"));
        assertEquals("李四", league.get("name"));
        assertEquals("朝阳区", league.get("regionName"));
        // the location stand-in's position, and the four pictures uploaded to the server
        assertEquals("116.404", league.get("localX"));
        // The banner field must hold a server upload URL, not a local file path, which proves the
        // picture was uploaded.
        assertTrue(String.valueOf(league.get("storeBannerImg")).startsWith("http://api.shop.example/static/upload-"));
        assertTrue(texts(main).contains("联盟商家申请审核中"));
    }

    @Test
    public void missingFieldsAreNamedAndARefusedApplicationIsSentAgainFilledIn() {
        // A LinkedHashMap holding status 3 and a notPassReason; with this record in place, the
        // main tab offers btn_reapply instead of btn_apply.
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
        // Stored before mainTab runs, so the tab loads the refused record the first time it is
        // shown.
        StubServer.state().account(1001).league = refused;
        MainActivity main = mainTab("13800138000", "test1234", R.id.yzf);
        tap(main, R.id.btn_reapply);
        ApplyAllianceStoreActivity again = open(main);
        // The reopened form is prefilled with the refused record's name, ID number and address.
        assertTrue(texts(again).containsAll(java.util.Arrays.asList("张三", "110101199001011234", "建国路88号")));

        // Each save stops at the first failed check, so fields are fixed one at a time; the checks
        // run in the order store name, phone, ID number, pictures.
        tap(again, R.id.btn_save);
        assertEquals("店铺名称不能为空", toast());
        type(again, R.id.tv_store_name, "张三便利店");
        // Clearing the ID number before fixing the phone shows that the phone is checked first:
        // the next toast names the phone, not the ID.
        type(again, R.id.tv_id, "");
        tap(again, R.id.btn_save);
        assertEquals("电话号码不能为空", toast());
        type(again, R.id.tv_phone, "13800138000");
        tap(again, R.id.btn_save);
        assertEquals("身份证号不能为空", toast());
        type(again, R.id.tv_id, "110101199001011234");
        tap(again, R.id.btn_save);
        // Every text field now passes, so the first check to fail is the one on the ID picture.
        assertEquals("请上传身份证图片", toast());

        addAllPictures(again);
        tap(again, R.id.btn_save);
        waitFor(again::isFinishing);
        settle();
        Map<String, Object> league = StubServer.state().account(1001).league;
        assertEquals(1, league.get("status"));
        // Both sn and regionid come from the refused record even though no area was chosen again,
        // so a reapplication keeps the stored region.
        assertEquals("L4712", league.get("sn"));
        assertEquals(110105, league.get("regionid"));
        assertTrue(texts(main).contains("联盟商家申请审核中"));
    }
}
