/*
 * Delivers a list of StoreCatItem entries wrapped in BaseResultNew through a public result field,
 * set with id and error by its only constructor.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.StoreCatItem;

import java.util.List;

public class GetCatIDEvent extends BaseEvent {
    public BaseResultNew<List<StoreCatItem>> result;

    public GetCatIDEvent(int id, BaseResultNew<List<StoreCatItem>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
