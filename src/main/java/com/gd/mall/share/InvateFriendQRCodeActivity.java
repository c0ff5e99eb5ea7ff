/*
 * Shows an invitation QR code and shares a picture of it. initAllMembersView requests the
 * invitation data when online. onEvent receives the LockPowderEvent reply on the main thread,
 * stores url, title, imgUrl and descrip, and renders url as a square QR bitmap into mCodeView.
 * Tapping share snapshots the flShare container to a bitmap, saves it, compresses the file with
 * Luban and opens ShareDialogHelper with the compressed file path. If saving yields no path, it
 * shares imgUrl instead.
 */
package com.gd.mall.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.RecommendRegisterResultBody;
import com.gd.mall.event.LockPowderEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.DensityUtils;
import com.gd.mall.utils.QrCodeHelper;
import com.gd.mall.utils.ShareDialogHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class InvateFriendQRCodeActivity extends BasicActivity {
    @BindView(R.id.img_code)
    public ImageView mCodeView;
    /**
     * Holds the last generated QR bitmap; when generation returns null, the image view keeps
     * whatever the layout gave it.
     */
    private Bitmap qrCoderBitmap;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    private String url;
    private String title;
    private String descrip;
    private String imgUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.btn_close, R.id.img_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.img_share:
                share();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.acitivty_invate_qrcode;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        if (ApiUtils.isNetworkAvailable()) {
            startWait();
            ApiUtils.getInstance().requestLockPowder();
        } else {
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LockPowderEvent event) {
        endWait();
        if (event.getResult().getResCode() == 1) {
            url = ((RecommendRegisterResultBody) event.getResult().getData()).getUrl();
            title = ((RecommendRegisterResultBody) event.getResult().getData()).getTitle();
            imgUrl = ((RecommendRegisterResultBody) event.getResult().getData()).getImgUrl();
            descrip = ((RecommendRegisterResultBody) event.getResult().getData()).getContext();

            // Width and height both get dpToPx of 180, so the code is square and sized for this
            // display's density.
            qrCoderBitmap = QrCodeHelper.createQrCode(url, DensityUtils.dpToPx(this, 180.0F), DensityUtils.dpToPx(this, 180.0F));
            if (qrCoderBitmap != null) {
                mCodeView.setImageBitmap(qrCoderBitmap);
            }
        } else {
            showMessage("获取失败，请重试！");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void share() {
        // The snapshot captures whatever flShare shows at tap time, so a tap before the reply
        // arrives captures it without a QR code.
        final Bitmap bitmap = CommonUtils.getViewBitmap(flShare);
        String path = CommonUtils.saveBitmap(InvateFriendQRCodeActivity.this, bitmap);
        if (!TextUtils.isEmpty(path)) {
            // ignoreBy(100) sets Luban's size threshold in kilobytes below which files are left
            // uncompressed. The filter skips empty paths and GIF files regardless of letter case.
            Luban.with(this).load(path).ignoreBy(100).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    startWait();
                }

                @Override
                public void onSuccess(final File file) {
                    // Posted through runOnUiThread, so the spinner and dialog calls run on the UI
                    // thread whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            endWait();
                            // If the compressed file is missing, only the spinner is cleared and
                            // no dialog appears.
                            if (file.exists()) {
                                ShareDialogHelper.showShareDialog(InvateFriendQRCodeActivity.this,
                                        title, descrip, file.getAbsolutePath(), url);
                            }
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // A compression error just clears the spinner; nothing is shared.
                    endWait();

                }
            }).launch();
        } else {
            // When the snapshot could not be saved, the dialog gets imgUrl in the image slot in
            // place of a local file path.
            ShareDialogHelper.showShareDialog(InvateFriendQRCodeActivity.this,
                    title, descrip, imgUrl, url);
        }
    }
}
