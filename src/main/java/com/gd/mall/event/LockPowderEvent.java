/*
 * Carries a BaseResultNew wrapping a RecommendRegisterResultBody along with the inherited id and
 * error; the three-argument constructor sets all three, the empty one leaves result null, and
 * setResult can replace it later.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.RecommendRegisterResultBody;

public class LockPowderEvent extends BaseEvent {

    private BaseResultNew<RecommendRegisterResultBody> result;

    public LockPowderEvent() {
    }

    public LockPowderEvent(int id, BaseResultNew<RecommendRegisterResultBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<RecommendRegisterResultBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<RecommendRegisterResultBody> result) {
        this.result = result;
    }
}
