/*
 * Adds a qrCodeCollectionVoice string whose same-named method returns true only when it equals
 * "1", and false for null.
 */
package com.gd.mall.bean;

import android.text.TextUtils;

public class DZYVoiceSettingConfig extends BaseVoiceSettingConfig {
    public String qrCodeCollectionVoice;
    
    //收款
    public boolean qrCodeCollectionVoice() {
    	return TextUtils.equals(qrCodeCollectionVoice, "1");
    }
}
