/*
 * Adds a string switch and reads it as true only when it equals "1"; null or any other value gives
 * false.
 */
package com.gd.mall.bean;

import android.text.TextUtils;

public class OrderVoiceSettingConfig extends BaseVoiceSettingConfig {

    /**
     * 小筐提醒开关    0关闭        1打开
     */
    public String basketVoice;

    public boolean basketVoice() {
        return TextUtils.equals(basketVoice, "1") ? true : false;
    }

}
