/*
 * Edits the buyer's profile and checks the stub server's account afterwards. The first test
 * changes every field through its own widget — text, a choice dialog, a three-wheel date picker, a
 * three-list region screen and a gallery pick of a PNG written to the DCIM folder — then submits
 * with the passwords and compares the stored account. The second feeds a table of invalid inputs
 * and expects each row's toast, with the screen left open and the account unchanged. account()
 * reads the account from server state on every call, so each assertion sees the latest stored
 * values.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.gd.mall.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** Job 28: edit the profile from the account tab — name, sex, birthday, home region and avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();
    private Activity main;

    @Before
    public void accountTab() {
        freshEventBus();
        main = mainTab("13800138000", "test1234", R.id.account); // keeps the profile the edit screen starts from
    }

    @Test
    public void theProfileIsEditedWithThePickersAndTheAvatarIsUploaded() throws Exception {
        tap(main, R.id.my_image_user);
        Activity edit = open(main);
        assertTrue(texts(edit).containsAll(List.of("测试用户", "女", "1990-01-01", "北京市朝阳区建国路88号")));

        type(edit, R.id.et_user_name, "小测");
        tap(edit, R.id.ll_sex);
        choose(0); // 男
        tap(edit, R.id.ll_birthday);
        View picker = dialog();
        List<NumberPicker> wheels = new ArrayList<>(); // year, month, day
        // add always returns true, so the predicate is always false and the search visits every
        // view, collecting the pickers in layout order: year, month, day.
        find(picker, v -> v instanceof NumberPicker && !wheels.add((NumberPicker) v));
        wheels.get(0).setValue(1995);
        // The month wheel counts from 1 here, so 6 is stored as June, formatted 06.
        wheels.get(1).setValue(6);
        wheels.get(2).setValue(15);
        tap(picker, "确定");
        tap(edit, R.id.ll_address);
        Activity city = open(edit);
        item(city.findViewById(R.id.lv_provice), 0); // 北京市
        item(city.findViewById(R.id.lv_city), 0);
        item(city.findViewById(R.id.lv_district), 1); // 海淀区
        returnTo(edit, city);

        // The avatar URL is kept so the test can wait until the upload replaces it.
        String face = account().face;
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The folder may not exist on the shadowed storage, and the gallery must find exactly this
        // image at position 0.
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "photo.png"))) {
            // A blank 300 by 200 bitmap is enough to crop and upload; PNG ignores the quality
            // value.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(edit, R.id.ll_head);
        Activity gallery = open(edit);
        item(find(gallery.getWindow().getDecorView(), GridView.class), 0);
        waitFor(gallery::isFinishing); // crops and compresses off the main thread
        returnTo(edit, gallery);
        waitFor(() -> !face.equals(account().face)); // sent by a client of its own
        assertNotEquals(face, account().face);

        // Saving needs the current login password and the pay password typed twice.
        type(edit, R.id.et_password, "test1234");
        type(edit, R.id.et_pay_password, "123456");
        type(edit, R.id.et_confirm_pay_password, "123456");
        tap(edit, R.id.btn_register);
        assertEquals("编辑成功", toast());
        assertTrue(edit.isFinishing());
        State.Account a = account();
        // birthday is stored in seconds; multiplying by 1000L keeps the millisecond value a long,
        // since a date in 1995 is about 8 × 10^8 seconds and would overflow an int. The address
        // joins province, city and district.
        assertEquals(List.of("小测", 0, "1995-06-15", "北京市北京市海淀区"), List.of(a.nickname, a.sex,
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(a.birthday * 1000L)), a.address));
        assertTrue(texts(main).contains("小测"));
    }

    @Test
    public void theScreenChecksNameAndPasswordsAndTheServerTheLoginPasswordAndTheDigits() {
        // Built directly, without the account tab; the before-method has still logged in and
        // opened the tab.
        Activity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        // Columns are name, login password, pay password, confirmation and the expected toast.
        // Each row breaks one rule while the others hold; the last two rows pass the screen's
        // checks and are refused by the server, one for the wrong login password and one for a
        // six-character password that is not digits.
        String[][] cases = {
                {"", "test1234", "123456", "123456", "昵称不能为空！"},
                {"小测", "", "123456", "123456", "请输入您的登录密码！"},
                {"小测", "test1234", "", "123456", "支付密码不能为空！"},
                {"小测", "test1234", "支付123456", "支付123456", "请输入正确的支付密码"},
                {"小测", "test1234", "12345", "12345", "支付密码至少为6个字符"},
                {"小测", "test1234", "123456", "123457", "两次输入的密码不一致"},
                {"小测", "test9999", "654321", "654321", "登录密码错误"},
                {"小测", "test1234", "abcdef", "abcdef", "支付密码须为6位数字"},
        };
        // All four fields are retyped on every row, so no value carries over from the row before.
        for (String[] c : cases) {
            type(edit, R.id.et_user_name, c[0]);
            type(edit, R.id.et_password, c[1]);
            type(edit, R.id.et_pay_password, c[2]);
            type(edit, R.id.et_confirm_pay_password, c[3]);
            tap(edit, R.id.btn_register);
            assertEquals(c[4], toast());
        }
        assertFalse(edit.isFinishing());
        // No row was saved: the nickname and the pay password are still the seeded ones.
        assertEquals(List.of("测试用户", "123456"), List.of(account().nickname, account().payPwd));
    }

    private static State.Account account() {
        return StubServer.state().accountByLogin("13800138000");
    }
}
