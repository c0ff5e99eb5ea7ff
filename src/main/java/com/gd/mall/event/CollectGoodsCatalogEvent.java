/*
 * Carries a plain list of CollectGoodsCatalog entries, stored under data rather than result, with
 * the task id and error text. The list is kept as given, not copied.
 */
package com.gd.mall.event;

import com.gd.mall.bean.CollectGoodsCatalog;

import java.util.List;

public class CollectGoodsCatalogEvent extends BaseEvent {
    private List<CollectGoodsCatalog> data;

    public CollectGoodsCatalogEvent(int taskId, List<CollectGoodsCatalog> data, String error) {
        super();
        this.id = taskId;
        this.data = data;
        this.error = error;
    }

    public List<CollectGoodsCatalog> getData() {
        return data;
    }

    public void setData(List<CollectGoodsCatalog> data) {
        this.data = data;
    }
}
