/*
 * Paging body of cat_id, pageNo and pageSize, all three required by the only constructor.
 */
package com.gd.mall.bean;

/**
 * 获取农产品列表的请求参数. body 部分
 */
public class FramProductListReuqestBoby {
	public int cat_id;
	public int pageNo;
	public int pageSize;
	
	public FramProductListReuqestBoby(int cat_id, int pageNo, int pageSize) {
		super();
		this.cat_id = cat_id;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}
}
