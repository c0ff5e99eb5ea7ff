package com.gd.mall.account.activity;

import static com.gd.mall.account.activity.OrderScreens.tap;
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
import android.widget.EditText;
import android.widget.GridView;

import com.gd.mall.AppHost;
import com.gd.mall.R;
import com.gd.mall.productdetail.ProductDetailActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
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

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        OrderScreens.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** A photo in the device's camera folder, where the picker looks. */
    private static void photoInCameraFolder() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4CAF50);
        try (OutputStream out = new FileOutputStream(new File(dir, "apples.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static GridView gridOf(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = gridOf(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    private static int commentsOn(int goodsId) {
        return (int) StubServer.state().comments.stream().filter(c -> c.goodsId == goodsId).count();
    }

    @Test
    public void receivedGoodsAreCommentedWithTextAndAPicture() throws IOException {
        photoInCameraFolder();
        int before = commentsOn(102);
        Activity main = OrderScreens.accountTab();
        main.findViewById(R.id.rl_wait_to_comment).performClick();
        Activity orders = OrderScreens.follow(main);
        AppHost.run(1500);
        tap(orders, "去评价");
        Activity form = OrderScreens.follow(orders);

        // no text: nothing is sent
        form.findViewById(R.id.bt_buttonOK).performClick();
        AppHost.run(500);
        assertFalse(form.isFinishing());
        assertEquals(before, commentsOn(102));

        // the last cell of the picture grid adds pictures from the album
        RecyclerView pictures = (RecyclerView) ((ViewGroup) form.findViewById(R.id.container)).getChildAt(0);
        pictures.getChildAt(0).performClick();
        AppHost.run(300);
        OrderScreens.tapInDialog("从相册选择");
        Activity picker = OrderScreens.follow(form);
        GridView grid = gridOf(picker.getWindow().getDecorView());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        tap(picker, "完成(1/5)");
        OrderScreens.giveBack(form, picker);
        assertEquals(2, pictures.getAdapter().getItemCount());

        form.findViewById(R.id.rb_normal_score).performClick();
        ((EditText) form.findViewById(R.id.et_comment_edit)).setText("苹果很甜，有两个磕碰");
        form.findViewById(R.id.bt_buttonOK).performClick();
        AppHost.run(3000);
        assertTrue(form.isFinishing());
        OrderScreens.giveBack(orders, form);

        State.Comment comment = StubServer.state().comments.get(StubServer.state().comments.size() - 1);
        assertEquals("苹果很甜，有两个磕碰", comment.content);
        assertEquals(3, comment.grade);
        assertTrue(comment.imagePath, comment.imagePath.startsWith("http://api.shop.example/static/upload-"));
        assertEquals(1, StubServer.state().order(4002).items.get(0).commented);
        assertNull(OrderScreens.view(orders, "去评价"));

        // the goods' page lists it among its comments
        Activity goods = OrderScreens.start(ProductDetailActivity.class, new Intent().putExtra("goods_id", 102));
        AppHost.run(1500);
        ((View) ((TabLayout) goods.findViewById(R.id.tablayout)).getTabAt(1).view).performClick();
        AppHost.run(1500);
        assertTrue(AppHost.texts(goods).toString(), AppHost.texts(goods).contains("苹果很甜，有两个磕碰"));
    }
}
