/*
 * Reports the untyped BaseResultNew<Object> response to a store's application to join the league,
 * with id and error in inherited fields; result stays null after the empty constructor.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

/**
 * 商家申请加入联盟
 */
public class LeagueApplyEvent extends BaseEvent {
    public LeagueApplyEvent() {
        super();
    }

    public LeagueApplyEvent(int id, BaseResultNew<Object> result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private BaseResultNew<Object> result;

    public BaseResultNew<Object> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<Object> result) {
        this.result = result;
    }

}
