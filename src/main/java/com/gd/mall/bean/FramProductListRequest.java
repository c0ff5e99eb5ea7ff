/*
 * Request with a public FramProductListReuqestBoby body, set together with the header by the only
 * constructor.
 */
package com.gd.mall.bean;

/**
 * 获取农产品列表的请求参数 ;
 */
public class FramProductListRequest extends BaseRequest{
	
	public FramProductListReuqestBoby body;
	public FramProductListRequest(Header header, FramProductListReuqestBoby body) {
		super();
		this.header = header;
		this.body = body;
	}
}
