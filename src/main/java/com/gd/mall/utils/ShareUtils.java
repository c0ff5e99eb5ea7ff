/*
 * Builds and shows a one-key share dialog through ShareSDK's OnekeyShare, with fixed fallbacks
 * when the inputs are empty. Both overloads turn off SSO authorization, add an Android source
 * parameter to the link and finish by showing the dialog on the given Activity.
 */
package com.gd.mall.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtils {

    /**
     * An empty descrip or title falls back to a fixed default string. An empty picUrl falls back
     * to the local logo path instead of a network image.
     */
    public static void shareToWechat_Moments_QQ(Activity cxt, String title, String descrip, String picUrl, String linkUrl) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setText(TextUtils.isEmpty(descrip) ? "星河优选" : descrip);
        oks.setTitle(TextUtils.isEmpty(title) ? "来自过星河优选的分享" : title);
        // 有网络图片时使用网络图片，否则使用本地 logo
        if (!TextUtils.isEmpty(picUrl)) {
            oks.setImageUrl(picUrl);
        } else {
            oks.setImagePath(QRImageUtil.LOGO_URL);
        }

        // The suffix is joined with "&", so linkUrl is expected to already contain a query string.
        // The same tagged URL is used as both the title link and the content link.
        String realUrl = linkUrl + "&sharefrom=android";
        oks.setTitleUrl(realUrl);
        oks.setUrl(realUrl);

        oks.show(cxt);
    }

    /**
     * Shorter variant: the text is always the fixed default and the image is always the local
     * logo, so only the title can be overridden.
     */
    public static void shareToWechat_Moments_QQ(Activity cxt, String title, String linkUrl) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setText("星河优选");
        oks.setTitle(TextUtils.isEmpty(title) ? "来自过星河优选的分享" : title);

        oks.setImagePath(QRImageUtil.LOGO_URL);

        String realUrl = linkUrl + "&sharefrom=android";
        oks.setTitleUrl(realUrl);
        oks.setUrl(realUrl);

        oks.show(cxt);
    }
}
