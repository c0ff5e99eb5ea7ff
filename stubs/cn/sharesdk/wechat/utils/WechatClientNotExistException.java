// Stand-in for MobTech ShareSDK's WeChat platform: the error for "WeChat is not installed".
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {

    public WechatClientNotExistException() {
        super("WechatClientNotExistException");
    }
}
