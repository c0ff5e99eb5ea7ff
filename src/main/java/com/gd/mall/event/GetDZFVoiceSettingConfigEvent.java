/*
 * Delivers a DZYVoiceSettingConfig wrapped in BaseResultNew along with the inherited id and error;
 * the protected result can be read directly by subclasses and classes in this package, while other
 * code uses getResult and setResult.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.DZYVoiceSettingConfig;

public class GetDZFVoiceSettingConfigEvent extends BaseEvent {
    protected BaseResultNew<DZYVoiceSettingConfig> result;

    public GetDZFVoiceSettingConfigEvent(int id, BaseResultNew<DZYVoiceSettingConfig> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<DZYVoiceSettingConfig> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<DZYVoiceSettingConfig> result) {
        this.result = result;
    }
}
