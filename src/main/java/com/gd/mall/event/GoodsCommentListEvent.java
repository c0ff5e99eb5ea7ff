/*
 * Carries a GoodsCommentListResult together with the grade passed at construction, alongside the
 * inherited id and error.
 */
package com.gd.mall.event;

import com.gd.mall.bean.GoodsCommentListResult;

/**
 * 获取商品评价列表事件
 *
 */
public class GoodsCommentListEvent extends BaseEvent {
    /**
     * Only the four-argument constructor sets this field and there is no setter, so after the
     * no-argument constructor getGrade returns 0.
     */
    private int grade;

    public int getGrade() {
        return grade;
    }

    public GoodsCommentListEvent() {
        super();
    }

    public GoodsCommentListEvent(int id, GoodsCommentListResult result, String error, int grade) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
        this.grade = grade;
    }

    private GoodsCommentListResult result;

    public GoodsCommentListResult getResult() {
        return result;
    }

    public void setResult(GoodsCommentListResult result) {
        this.result = result;
    }

}
