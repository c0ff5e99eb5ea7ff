/*
 * Requests a recommend-register share payload and shows its URL as a QR code beside a share
 * button. initAllMembersView starts the request only when the network is available and otherwise
 * shows a toast. The answer comes back as a RecommendRegisterEvent on the main thread through
 * EventBus, which the activity joins in onCreate and leaves in onDestroy. A successful answer
 * fills the url, title, image and description fields that the share button hands to
 * ShareDialogHelper, then draws the URL as a 400 by 400 pixel code.
 */
package com.gd.mall.share;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.event.RecommendRegisterEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.QrCodeHelper;
import com.gd.mall.utils.ShareDialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends BasicActivity {

    @BindView(R.id.code)
    public ImageView mCodeView;

    private String url;
    private String title;
    private String imgUrl;
    private String descrip;
    private String nickname;
    private Bitmap qrCoderBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @OnClick({R.id.back, R.id.share_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_btn:
                // These fields stay null until a successful RecommendRegisterEvent has arrived.
                ShareDialogHelper.showShareDialog(this, title, descrip, imgUrl, url);
                break;
            default:
                break;
        }
    }


    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // The wait indicator is started only when a request is actually sent, so onEvent's endWait
        // always has a matching start.
        if (ApiUtils.isNetworkAvailable()) {
            startWait();
            ApiUtils.getInstance().requestRecommendRegister();
        } else {
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.share_acitivty;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecommendRegisterEvent event) {
        endWait();
        // Only a result code of 1 is success; any other code shows a retry message and keeps the
        // previous field values, which are null if nothing has arrived yet.
        if (event.getResult().getResCode() == 1) {
            url = event.getResult().getData().getUrl();
            title = event.getResult().getData().getTitle();
            imgUrl = event.getResult().getData().getImgUrl();
            descrip = event.getResult().getData().getContext();
            nickname = event.getResult().getData().getNickname();
            Log.i("GD", "二维码原url:" + url);
            // The size is a fixed 400 pixels, not converted from dp, so the code's physical size
            // changes with screen density.
            qrCoderBitmap = QrCodeHelper.createQrCode(url, 400, 400);

            // When generation returns null the image view keeps its previous content.
            if (qrCoderBitmap != null) {
                mCodeView.setImageBitmap(qrCoderBitmap);
            }

        } else {
            showMessage("获取失败，请重试！");

        }

    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps events from being delivered to an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
