/*
 * Query for one page of a goods item's reviews, with a type filter and a grade filter. It is built
 * through setters, since only the default constructor exists.
 */
package com.gd.mall.bean;

/**
 * 商品评价分页；grade 0 全部、1 差评、2 中评、3 好评
 */
public class GoodsCommentListRequestBody {
    private int goodsId;
    private int type;
    private int pageNo;
    private int pageSize;
    /**
     * Defaults to 0, which selects all reviews, so an unset grade filters nothing.
     */
    private int grade;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
