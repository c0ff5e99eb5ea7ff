/*
 * Carries a paged reply of ClassificationGoodsItem entries, wrapped first in BaseListResult and
 * then in BaseResultNew. It also holds the task id, an error text and the classificationType
 * passed in, so a subscriber can match each reply to the category it asked for.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.ClassificationGoodsItem;

/**
 * 获取分类商品列表
 */
public class ClassificationGoodsEvent extends BaseEvent{

    /**
     * 分类类型
     */
    public String classificationType;

    private BaseResultNew<BaseListResult<ClassificationGoodsItem>> result;

    public ClassificationGoodsEvent(int id, BaseResultNew<BaseListResult<ClassificationGoodsItem>> result, String error, String classificationType) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.classificationType = classificationType;
    }

    public BaseResultNew<BaseListResult<ClassificationGoodsItem>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BaseListResult<ClassificationGoodsItem>> result) {
        this.result = result;
    }
}
