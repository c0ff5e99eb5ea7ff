/*
 * Invitation screen that fetches a share link and offers it to WeChat friends, WeChat Moments and
 * QQ through ShareSDK, or opens MyQRCodeActivity. When the network is up, initAllMembersView
 * starts requestLockPowder through ApiUtils. The reply arrives as a LockPowderEvent on the
 * EventBus, and onEvent handles it on the main thread to fill url, title, imgUrl, descrip and
 * nickname. Until a successful reply, url stays null and the three share buttons do nothing. The
 * registration made in onCreate is removed in onDestroy.
 */
package com.gd.mall.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.bean.RecommendRegisterResultBody;
import com.gd.mall.event.LockPowderEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.QrCodeHelper;
import com.gd.mall.utils.ShareActionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvateActivity extends BasicActivity {

    @BindView(R.id.layout_face)
    LinearLayout layoutFace;
    @BindView(R.id.layout_wx)
    LinearLayout layoutWx;
    @BindView(R.id.layout_circle)
    LinearLayout layoutCircle;
    @BindView(R.id.layout_qq)
    LinearLayout layoutQq;


    private String url;
    private String title;
    private String descrip;
    private String imgUrl;
    private String nickname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay registered while the request is outstanding, otherwise the LockPowderEvent
        // reply never reaches onEvent.
        EventBus.getDefault().register(this);
    }


    @OnClick({R.id.back, R.id.layout_wx, R.id.layout_circle, R.id.layout_qq, R.id.layout_face})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wx:
                // Each share branch is gated on url, so taps before a successful reply, or after a
                // failed one, are ignored silently.
                if (!TextUtils.isEmpty(url)) {
                    Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                    weixin.setPlatformActionListener(new ShareActionListener(this));
                    weixin.share(getShareParams());
                }
                break;
            case R.id.layout_qq:
                if (!TextUtils.isEmpty(url)) {
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(new ShareActionListener(this));
                    qq.share(getShareParams());
                }
                break;
            case R.id.layout_circle:
                if (!TextUtils.isEmpty(url)) {
                    Platform friendsCircle = ShareSDK.getPlatform(WechatMoments.NAME);
                    friendsCircle.setPlatformActionListener(new ShareActionListener(this));
                    friendsCircle.share(getShareParams());
                }
                break;
            case R.id.layout_face:
                startActivityNoParam(MyQRCodeActivity.class);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.invate_acitivty;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // With no network nothing is requested and only a toast appears, so url stays null and
        // sharing is unavailable on this screen.
        if (ApiUtils.isNetworkAvailable()) {
            startWait();
            ApiUtils.getInstance().requestLockPowder();
        } else {
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LockPowderEvent event) {
        // endWait runs first so the spinner clears on both success and failure.
        endWait();
        // A result code of 1 marks success. The data is cast to RecommendRegisterResultBody on
        // each read, so any other payload type throws ClassCastException here.
        if (event.getResult().getResCode() == 1) {
            url = ((RecommendRegisterResultBody) event.getResult().getData()).getUrl();
            title = ((RecommendRegisterResultBody) event.getResult().getData()).getTitle();
            imgUrl = ((RecommendRegisterResultBody) event.getResult().getData()).getImgUrl();
            descrip = ((RecommendRegisterResultBody) event.getResult().getData()).getContext();
            nickname = ((RecommendRegisterResultBody) event.getResult().getData()).getNickname();
            Log.i("GD", "二维码原url:" + url);
        } else {
            showMessage("获取失败，请重试！");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private Platform.ShareParams getShareParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // An empty description or title falls back to fixed platform text, so the share card is
        // never blank.
        String text = TextUtils.isEmpty(descrip) ? "示例购物平台" : descrip;
        String titles = TextUtils.isEmpty(title) ? "来自过示例购物平台的分享" : title;
        sp.setText(text);
        sp.setTitle(titles);
        sp.setShareType(4);
        // A server image URL takes priority; otherwise the share uses the local file at
        // QrCodeHelper.imagePath.
        if (!TextUtils.isEmpty(imgUrl)) {
            sp.setImageUrl(imgUrl);
        } else {
            sp.setImagePath(QrCodeHelper.imagePath);
        }
        // Reached only with a non-empty url, because onClick checks it first. The suffix is joined
        // with an ampersand, so a url ending in ?id=7 ends in ?id=7&sharefrom=android.
        String shareUrl = url + "&sharefrom=android";
        sp.setTitleUrl(shareUrl);
        sp.setUrl(shareUrl);
        return sp;
    }

}
