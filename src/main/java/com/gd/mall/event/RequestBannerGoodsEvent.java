/*
 * Carries a BaseResultNew wrapping a BannerGoodsResultBody, together with BaseEvent's id and
 * error. There is no empty constructor, so every instance gets all three at creation.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BannerGoodsResultBody;
import com.gd.mall.bean.BaseResultNew;

public class RequestBannerGoodsEvent extends BaseEvent {

    private BaseResultNew<BannerGoodsResultBody> result;

    public RequestBannerGoodsEvent(int id, BaseResultNew<BannerGoodsResultBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BannerGoodsResultBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BannerGoodsResultBody> result) {
        this.result = result;
    }
}
