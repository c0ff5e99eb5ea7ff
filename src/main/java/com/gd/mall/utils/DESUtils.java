package com.gd.mall.utils;

/**
 * 扫码内容的 DES 解密，与 DesUtils 使用同一个密钥和同一种格式（Base64 文本）。
 */
public class DESUtils {

    /**
     * 解密扫到的二维码内容；不是合法密文时返回 null。
     */
    public static String decrypt(String cipherText) {
        return DesUtils.decrypt(cipherText);
    }
}
