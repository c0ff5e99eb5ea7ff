/*
 * Pairs a phone number with the image captcha answer the user typed. The sole constructor requires
 * both, and they are sent together to request a registration SMS code.
 */
package com.gd.mall.bean;

/**
 * 注册短信验证码：mobile 手机号，codeVerifyCaptcha 图形验证码
 */
public class GetSmsCodeRequestBody {
    private String mobile;
    /**
     * Text as entered; nothing here checks it.
     */
    private String codeVerifyCaptcha;

    public GetSmsCodeRequestBody(String mobile, String codeVerifyCaptcha) {
        this.mobile = mobile;
        this.codeVerifyCaptcha = codeVerifyCaptcha;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCodeVerifyCaptcha() {
        return codeVerifyCaptcha;
    }

    public void setCodeVerifyCaptcha(String codeVerifyCaptcha) {
        this.codeVerifyCaptcha = codeVerifyCaptcha;
    }
}
