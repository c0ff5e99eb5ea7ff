/*
 * Fetches a share URL from the server, shows it as a QR code placed low on the screen, and offers
 * a share dialog built from the same reply. initAllMembersView places the code panel and, when
 * online, shows a wait indicator and fires requestLockPowder. The reply comes back as a
 * LockPowderEvent delivered on the main thread by EventBus, which the activity joins in onCreate
 * and leaves in onDestroy. onEvent fills the url, title, image and description fields that the
 * share button later passes to ShareDialogHelper, so until a successful reply those arguments are
 * null.
 */
package com.gd.mall.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.RecommendRegisterResultBody;
import com.gd.mall.event.LockPowderEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.DensityUtils;
import com.gd.mall.utils.QrCodeHelper;
import com.gd.mall.utils.ShareDialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQRCodeActivity extends BasicActivity {

    @BindView(R.id.layout_code)
    RelativeLayout layoutCode;
    @BindView(R.id.code)
    public ImageView mCodeView;

    private String url;
    private String title;
    private String imgUrl;
    private String descrip;
    private String nickname;
    private Bitmap qrCoderBitmap;
    /**
     * Pixel sizes of the default display, filled by getAndroiodScreenProperty; the panel margin
     * below reads screenHeight.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration onEvent would never receive the LockPowderEvent that answers
        // the request; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }


    @OnClick({R.id.back, R.id.img_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_share:
                ShareDialogHelper.showShareDialog(this, title, descrip, imgUrl, url);
                break;
            default:
                break;
        }
    }


    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // Must come before the margin calculation, because screenHeight is 0 until this call fills
        // it.
        getAndroiodScreenProperty();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutCode.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1920-pixel-high display gives
        // 1920 * 3 / 5 = 1152, whereas 3 / 5 alone would already be 0.
        lp.topMargin = screenHeight * 3 / 5;
        layoutCode.setLayoutParams(lp);
        if (ApiUtils.isNetworkAvailable()) {
            startWait();
            ApiUtils.getInstance().requestLockPowder();
        } else {
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.my_qrcode_acitivty;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LockPowderEvent event) {
        // The wait indicator is hidden on success and failure alike.
        endWait();
        // A result code of 1 means success; any other code shows a retry message and leaves the
        // share fields as they were.
        if (event.getResult().getResCode() == 1) {
            // The payload is cast to RecommendRegisterResultBody on each read; a payload of
            // another type would throw ClassCastException here.
            url = ((RecommendRegisterResultBody) event.getResult().getData()).getUrl();
            title = ((RecommendRegisterResultBody) event.getResult().getData()).getTitle();
            imgUrl = ((RecommendRegisterResultBody) event.getResult().getData()).getImgUrl();
            descrip = ((RecommendRegisterResultBody) event.getResult().getData()).getContext();
            nickname = ((RecommendRegisterResultBody) event.getResult().getData()).getNickname();
            Log.i("GD", "二维码原url:" + url);
            // Width and height both come from dpToPx(100), so the bitmap is square and its pixel
            // size follows the device density.
            qrCoderBitmap = QrCodeHelper.createQrCode(url, DensityUtils.dpToPx(this, 100.0F), DensityUtils.dpToPx(this, 100.0F));

            // A null bitmap leaves whatever image the view already had.
            if (qrCoderBitmap != null) {
                mCodeView.setImageBitmap(qrCoderBitmap);
            }

        } else {
            showMessage("获取失败，请重试！");

        }

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Reads the default display's metrics through WindowManager and keeps its width and height in
     * pixels.
     */
    public void getAndroiodScreenProperty() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels; // 屏幕宽度（像素）
        screenHeight = dm.heightPixels; // 屏幕高度（像素）
    }

}
