/*
 * An event that carries an IndexAreaPageResultBoby result together with an id and an error string,
 * both inherited from BaseEvent.
 */
package com.gd.mall.bean;

import com.gd.mall.event.BaseEvent;

public class IndexAreaPageEvent extends BaseEvent
{
    private IndexAreaPageResultBoby result;

    public IndexAreaPageEvent()
    {
    }

    public IndexAreaPageEvent(int id, IndexAreaPageResultBoby result, String error) {
        // id and error belong to BaseEvent; only result is declared in this class.
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public IndexAreaPageResultBoby getResult()
    {
        return result;
    }

    public void setResult(IndexAreaPageResultBoby result)
    {
        this.result = result;
    }
}
