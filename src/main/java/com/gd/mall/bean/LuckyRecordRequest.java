/*
 * Adds a page number and page size to the inherited Header, all three set by the sole constructor.
 */
package com.gd.mall.bean;

public class LuckyRecordRequest extends BaseRequest {

    private int pageNum;
    private int pageSize;

    public LuckyRecordRequest(Header header, int pageNum, int pageSize) {
        this.header = header;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
