package com.gd.mall.event;

/**
 * Base of the EventBus events that carry a server reply: id is the task id the request was sent
 * with, error the failure text (null when the call itself went through).
 */
public class BaseEvent {
    protected int id;
    protected String error;

    public BaseEvent() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
