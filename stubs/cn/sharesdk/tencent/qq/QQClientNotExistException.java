// Stand-in for MobTech ShareSDK's QQ platform: the error for "QQ is not installed".
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Throwable {

    public QQClientNotExistException() {
        super("QQClientNotExistException");
    }
}
