/*
 * Carries a BaseResultNew wrapping a LeagueApplyBody, with id and error in the inherited fields;
 * the private result is filled by the three-argument constructor or later by setResult, and is
 * null after the empty one.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.LeagueApplyBody;

public class LeagueIsApplyEvent extends BaseEvent {
    private BaseResultNew<LeagueApplyBody> result;

    public LeagueIsApplyEvent() {
        super();
    }

    public LeagueIsApplyEvent(int id, BaseResultNew<LeagueApplyBody> result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<LeagueApplyBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<LeagueApplyBody> result) {
        this.result = result;
    }

}
