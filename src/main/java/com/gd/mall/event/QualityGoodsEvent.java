/*
 * Exposes its BaseResultNew of QualityGoodsBody as a public field with no accessors, beside
 * BaseEvent's id and error.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.QualityGoodsBody;

public class QualityGoodsEvent extends BaseEvent {

    public BaseResultNew<QualityGoodsBody> result;

    public QualityGoodsEvent(int id, BaseResultNew<QualityGoodsBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
