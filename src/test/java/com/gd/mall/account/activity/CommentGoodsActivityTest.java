/*
 * Tests commenting on a received order item with text, a score and one album picture. The flow
 * goes from the account tab to the wait-to-comment orders, then through "去评价" to the form. An
 * empty send is refused. A picture added through the picker is then deleted from disk, so the
 * first real send fails at the upload and adds no comment. Writing the photo again lets the second
 * send store the comment, mark the order item commented and show the comment on goods 102's page.
 * commentsOn counts server comments for one goods id, so the checks compare against the count
 * taken before the test.
 */
package com.gd.mall.account.activity;

import static com.gd.mall.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommentGoodsActivityTest {

    @ClassRule
    public static final ExternalResource SERVER = server();

    @After
    public void closeScreens() {
        closeAll();
    }

    /** A photo in the device's camera folder, where the picker looks. */
    private static void photoInCameraFolder() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        // A 40×30 green bitmap saved as PNG under a fixed name; calling it again later recreates
        // the same file the picker already selected.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4CAF50);
        try (OutputStream out = new FileOutputStream(new File(dir, "apples.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int commentsOn(int goodsId) {
        // Counting instead of listing lets the checks ignore seeded comments: only a change from
        // the starting number matters.
        return (int) StubServer.state().comments.stream().filter(c -> c.goodsId == goodsId).count();
    }

    @Test
    public void receivedGoodsAreCommentedWithTextAndAPicture() throws IOException {
        photoInCameraFolder();
        // Read before any action, so the later equality checks prove that neither failed send
        // added a comment.
        int before = commentsOn(102);
        Activity main = mainTab("13800138000", "test1234", R.id.account);
        tap(main, R.id.rl_wait_to_comment);
        Activity orders = open(main);
        tap(orders.getWindow().getDecorView(), "去评价");
        Activity form = open(orders);

        // no text: nothing is sent
        tap(form, R.id.bt_buttonOK);
        assertFalse(form.isFinishing());
        assertEquals(before, commentsOn(102));

        // the last cell of the picture grid adds pictures from the album
        RecyclerView pictures = (RecyclerView) ((ViewGroup) form.findViewById(R.id.container)).getChildAt(0);
        // Before any picture is added, the grid holds only the add cell at index 0; afterwards it
        // holds one picture plus that cell, giving the count of 2 checked below.
        tap(pictures.getChildAt(0));
        tap(dialog(), "从相册选择");
        Activity picker = open(form);
        item(find(picker.getWindow().getDecorView(), GridView.class), 0);
        // The label reads one picture selected out of a limit of five.
        tap(picker.getWindow().getDecorView(), "完成(1/5)");
        returnTo(form, picker);
        assertEquals(2, pictures.getAdapter().getItemCount());

        // The normal-score button is stored as grade 3, as the check on the comment shows.
        tap(form, R.id.rb_normal_score);
        type(form, R.id.et_comment_edit, "苹果很甜，有两个磕碰");

        // the picture was deleted before sending: the upload fails, says so and ends the wait
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "apples.png").delete();
        tap(form, R.id.bt_buttonOK);
        waitFor(() -> "上传失败，请重试".equals(toast()));
        assertEquals("上传失败，请重试", toast());
        // No dialog is left open after the failure, so the wait dialog was dismissed when the
        // upload failed.
        assertNull(dialog());
        assertEquals(before, commentsOn(102));

        photoInCameraFolder();
        tap(form, R.id.bt_buttonOK); // the picture goes up off the app's HTTP client
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
        // Returning to the orders screen lets it reload, so the "去评价" button is gone for the item
        // just commented.
        returnTo(orders, form);

        // The newest comment is the last one in the server's list.
        State.Comment comment = StubServer.state().comments.get(StubServer.state().comments.size() - 1);
        assertEquals("苹果很甜，有两个磕碰", comment.content);
        assertEquals(3, comment.grade);
        assertTrue(comment.imagePath, comment.imagePath.startsWith("http://api.shop.example/static/upload-"));
        // Order 4002 is the order whose "去评价" button was tapped; its first item is now marked
        // commented.
        assertEquals(1, StubServer.state().order(4002).items.get(0).commented);
        assertNull(find(orders.getWindow().getDecorView(), "去评价"));

        // the goods' page lists it among its comments
        Activity goods = start(new Intent(orders, ProductDetailActivity.class).putExtra("goods_id", 102));
        // The tab at index 1 lists the goods' comments.
        tap((View) ((TabLayout) goods.findViewById(R.id.tablayout)).getTabAt(1).view);
        assertTrue(texts(goods).toString(), texts(goods).contains("苹果很甜，有两个磕碰"));
    }
}
