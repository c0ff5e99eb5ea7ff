/*
 * Carries only the categoryId string of a clicked category, set at construction.
 */
package com.gd.mall.basket.event;

import com.gd.mall.event.BaseEvent;

public class BasketClickCategoryEvent extends BaseEvent {

    public BasketClickCategoryEvent(String categoryId) {
        this.categoryId = categoryId;
    }

    public String categoryId;
}
