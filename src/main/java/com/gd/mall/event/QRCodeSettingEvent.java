/*
 * Carries a BaseResultNew wrapping a PayQRCodeSettingBean, together with BaseEvent's id and error.
 * The typed body spares getResult callers a cast, and the empty constructor leaves result null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.PayQRCodeSettingBean;

public class QRCodeSettingEvent extends BaseEvent {

    private BaseResultNew<PayQRCodeSettingBean> result;

    public QRCodeSettingEvent() {}

    public QRCodeSettingEvent(int id, BaseResultNew<PayQRCodeSettingBean> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<PayQRCodeSettingBean> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<PayQRCodeSettingBean> result) {
        this.result = result;
    }
}
