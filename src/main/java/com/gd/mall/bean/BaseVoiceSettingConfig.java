/*
 * Reads string flags for vibration and sound.
 */
package com.gd.mall.bean;

import android.text.TextUtils;

/**
 * 基础:声音与震动配置
 */
public class BaseVoiceSettingConfig {
    public String vibrate;
    public String voice;

    public boolean vibrate() {
        // True only for the exact string "1". A null field or any other value gives false.
        return TextUtils.equals(vibrate, "1");
    }

    public boolean voice() {
        return TextUtils.equals(voice, "1");
    }
}
