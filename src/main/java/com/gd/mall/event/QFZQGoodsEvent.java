/*
 * Carries a BaseResultNew wrapping a QFZQListResult of ClassificationGoodsItem, plus BaseEvent's
 * id and error. The constructor also copies sourceFlag and catId into public fields, so a receiver
 * can read them alongside the result.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.ClassificationGoodsItem;
import com.gd.mall.bean.QFZQListResult;

public class QFZQGoodsEvent extends BaseEvent {

    private BaseResultNew<QFZQListResult<ClassificationGoodsItem>> result;
    public int sourceFlag;
    public String catId;

    public QFZQGoodsEvent(int id, BaseResultNew<QFZQListResult<ClassificationGoodsItem>> result,
            String error, int sourceFlag, String catId) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.sourceFlag = sourceFlag;
        this.catId = catId;
    }

    public BaseResultNew<QFZQListResult<ClassificationGoodsItem>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<QFZQListResult<ClassificationGoodsItem>> result) {
        this.result = result;
    }
}
