/*
 * Carries a GuoDunSignResult for a payment signing request, kept private behind getResult and
 * setResult; the three-argument constructor also fills the inherited id and error fields.
 */
package com.gd.mall.event;

import com.gd.mall.bean.GuoDunSignResult;

public class GuoDunPaySignEvent extends BaseEvent {
    public GuoDunPaySignEvent() {
        super();
    }

    public GuoDunPaySignEvent(int id, GuoDunSignResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private GuoDunSignResult result;

    public GuoDunSignResult getResult() {
        return result;
    }

    public void setResult(GuoDunSignResult result) {
        this.result = result;
    }
}
