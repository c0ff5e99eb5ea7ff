/*
 * Carries a GetSingedResult, kept private behind getResult and setResult; the three-argument
 * constructor also writes the given id and error into the inherited fields, and the empty one
 * leaves result null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.GetSingedResult;

public class GetSignedEvent extends BaseEvent {
    public GetSignedEvent() {
        super();
    }

    public GetSignedEvent(int id, GetSingedResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private GetSingedResult result;

    public GetSingedResult getResult() {
        return result;
    }

    public void setResult(GetSingedResult result) {
        this.result = result;
    }

}
