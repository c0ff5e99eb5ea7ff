/*
 * Holds a SettledStoreResult with the inherited id and error, plus an int origin tag. The two
 * static codes give that tag its named values, and either constructor can build the event.
 */
package com.gd.mall.event;

import com.gd.mall.bean.SettledStoreResult;

public class SettledStoreResultEvent extends BaseEvent {

    public static int FROM_HOME_SEARCH = 1;
    public static int FROM_OTHER = 0;

    private SettledStoreResult result;
    /**
     * Starts as FROM_OTHER, which is 0, so the three-argument constructor always yields an event
     * tagged as not coming from home search.
     */
    private int eventFrom = FROM_OTHER;

    public SettledStoreResultEvent(int id, SettledStoreResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    /**
     * Passing FROM_HOME_SEARCH here makes getEventFrom return 1. Any other int is stored
     * unchecked.
     */
    public SettledStoreResultEvent(int id, SettledStoreResult result, String error, int eventFrom) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.eventFrom = eventFrom;
    }

    public int getEventFrom() {
        return eventFrom;
    }

    public void setEventFrom(int eventFrom) {
        this.eventFrom = eventFrom;
    }

    public SettledStoreResult getResult() {
        return result;
    }

    public void setResult(SettledStoreResult result) {
        this.result = result;
    }
}
