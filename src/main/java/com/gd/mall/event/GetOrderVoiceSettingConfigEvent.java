/*
 * Delivers an OrderVoiceSettingConfig wrapped in BaseResultNew together with the inherited id and
 * error; all three come from the only constructor, and the protected result is otherwise read and
 * replaced through getResult and setResult.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.OrderVoiceSettingConfig;

public class GetOrderVoiceSettingConfigEvent extends BaseEvent {
    protected BaseResultNew<OrderVoiceSettingConfig> result;

    public GetOrderVoiceSettingConfigEvent(int id, BaseResultNew<OrderVoiceSettingConfig> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<OrderVoiceSettingConfig> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<OrderVoiceSettingConfig> result) {
        this.result = result;
    }
}
