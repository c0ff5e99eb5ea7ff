/*
 * Carries a BaseResultNew wrapping a GetConsumeResultBody in a public field; the three-argument
 * constructor sets it with id and error, and the empty one leaves it null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.GetConsumeResultBody;

public class GetConsumeEvent extends BaseEvent {

    public BaseResultNew<GetConsumeResultBody> result;

    public GetConsumeEvent() {
    }

    public GetConsumeEvent(int id, BaseResultNew<GetConsumeResultBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
