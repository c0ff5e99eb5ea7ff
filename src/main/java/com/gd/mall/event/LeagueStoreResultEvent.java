/*
 * Delivers a league store list as BaseResultNew<LeagueStoreResult> together with the inherited id
 * and error.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.LeagueStoreResult;

/**
 * 获取联盟商家列表事件
 *
 */
public class LeagueStoreResultEvent extends BaseEvent {
    /**
     * This field is public and not set by the constructor, so it stays 0 unless a caller assigns
     * it after building the event.
     */
    public int type;

    public LeagueStoreResultEvent(int id, BaseResultNew<LeagueStoreResult> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private BaseResultNew<LeagueStoreResult> result;

    public BaseResultNew<LeagueStoreResult> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<LeagueStoreResult> result) {
        this.result = result;
    }

}
