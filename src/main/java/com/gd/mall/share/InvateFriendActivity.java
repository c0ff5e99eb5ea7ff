/*
 * Lets the user share an invitation link to WeChat friends, WeChat Moments or QQ via ShareSDK,
 * copy the link to the clipboard, or open InvateFriendQRCodeActivity. When the network is up,
 * initAllMembersView shows a wait spinner and starts requestLockPowder. onEvent receives the
 * LockPowderEvent reply on the main thread, clears the spinner and, on result code 1, stores url,
 * title, imgUrl and descrip. Every share and copy action reads those fields, so none has any
 * effect before a successful reply. The EventBus registration made in onCreate is removed in
 * onDestroy.
 */
package com.gd.mall.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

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

public class InvateFriendActivity extends BasicActivity {

    /**
     * Null until a successful LockPowderEvent arrives; its emptiness is the one gate for sharing
     * and copying.
     */
    private String url;
    private String title;
    private String descrip;
    private String imgUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps onEvent reachable; without this registration the reply to requestLockPowder would
        // be lost and url would stay null.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.back, R.id.layout_wx, R.id.layout_circle, R.id.layout_qq, R.id.layout_face, R.id.layout_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wx:
                // As with QQ and Moments below, an empty url makes the tap a silent no-op.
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
                startActivityNoParam(InvateFriendQRCodeActivity.class);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.layout_link:
                // Unlike the share buttons, this branch tells the user the link is still being
                // fetched when url is empty.
                if (!TextUtils.isEmpty(url)) {
                    copy2clipBoard(url);
                } else {
                    showMessage("正在获取分享链接");
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.acitivty_invate_friend;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        if (ApiUtils.isNetworkAvailable()) {
            startWait();
            // The spinner started here is cleared only in onEvent, so it stays up until the reply
            // is posted.
            ApiUtils.getInstance().requestLockPowder();
        } else {
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LockPowderEvent event) {
        endWait();
        // Any result code other than 1 leaves the earlier field values in place and shows a retry
        // message.
        if (event.getResult().getResCode() == 1) {
            url = ((RecommendRegisterResultBody) event.getResult().getData()).getUrl();
            title = ((RecommendRegisterResultBody) event.getResult().getData()).getTitle();
            imgUrl = ((RecommendRegisterResultBody) event.getResult().getData()).getImgUrl();
            descrip = ((RecommendRegisterResultBody) event.getResult().getData()).getContext();
        } else {
            showMessage("获取失败，请重试！");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the parameters used by all three platforms. An empty descrip or title falls back to
     * fixed text. A non-empty imgUrl is sent as a remote image, otherwise the local file at
     * QrCodeHelper.imagePath is used. setShareType always receives 4.
     */
    private Platform.ShareParams getShareParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        String text = TextUtils.isEmpty(descrip) ? "示例购物平台" : descrip;
        String titles = TextUtils.isEmpty(title) ? "来自过示例购物平台的分享" : title;
        sp.setText(text);
        sp.setTitle(titles);
        sp.setShareType(4);
        if (!TextUtils.isEmpty(imgUrl)) {
            sp.setImageUrl(imgUrl);
        } else {
            sp.setImagePath(QrCodeHelper.imagePath);
        }
        // url is non-empty here because every caller checks it first. The suffix is joined with an
        // ampersand, so a url ending in ?uid=5 becomes ?uid=5&sharefrom=android.
        String shareUrl = url + "&sharefrom=android";
        sp.setTitleUrl(shareUrl);
        sp.setUrl(shareUrl);
        return sp;
    }

    private void copy2clipBoard(String text) {
        try {
            // Any failure in getting the clipboard service or setting the clip lands in the catch,
            // which shows a retry message instead of crashing.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
            showMessage("分享链接已复制");
        } catch (Exception e) {
            showMessage("复制失败,请重试");
        }
    }

}
