// Stand-in for MobTech's OnekeyShare: a dialog listing WeChat, WeChat Moments and QQ; the picked
// platform shares the content set here, and its outcome (here: client not installed) is shown as a
// toast.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;

public class OnekeyShare {

    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
    private static final String[] LABELS = {"微信好友", "微信朋友圈", "QQ"};

    private final Platform.ShareParams params = new Platform.ShareParams();

    public OnekeyShare() {
        params.setShareType(Platform.SHARE_WEBPAGE);
    }

    /** Authorise through the web page rather than single sign-on: no client app is used here anyway. */
    public void disableSSOWhenAuthorize() {
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    /** Shows the platform list; picking one shares to it. */
    public void show(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
                        platform.setPlatformActionListener(new ToastListener(context.getApplicationContext()));
                        // In this stub, every pick ends with the toast for the missing client app,
                        // because the stubbed Platform.share always reports that error; with
                        // MobTech's SDK and the client app installed, the share goes through that
                        // app.
                        platform.share(params);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static class ToastListener implements PlatformActionListener {
        private final Context context;

        ToastListener(Context context) {
            this.context = context;
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            String text;
            if (t instanceof WechatClientNotExistException) {
                text = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
            } else if (t instanceof QQClientNotExistException) {
                text = "目前您的QQ版本过低或未安装QQ，需要安装QQ才能使用";
            } else {
                text = "分享失败";
            }
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
        }
    }
}
