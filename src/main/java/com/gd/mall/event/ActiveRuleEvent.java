/*
 * Carries a reply whose data is a map from string keys to string values, along with the task id,
 * an error text and the ruleType given to the constructor. The rule type lets a subscriber tell
 * apart replies for different rule types.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

import java.util.Map;

public class ActiveRuleEvent extends BaseEvent{
    public ActiveRuleEvent(int id, BaseResultNew<Map<String, String>> result, String error, String ruleType) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.ruleType = ruleType;
    }

    public String ruleType;

    private BaseResultNew<Map<String, String>> result;

    public BaseResultNew<Map<String, String>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<Map<String, String>> result) {
        this.result = result;
    }
}
