/*
 * Request wrapper that sets the inherited header field and a StoreGoodsListRequestBody; after the
 * no-argument constructor, body stays null until setBody assigns it.
 */
package com.gd.mall.bean;

/**
 * 查看商家所有商品信息
 */
public class StoreGoodsListRequest extends BaseRequest {
	private StoreGoodsListRequestBody body;

	public StoreGoodsListRequest() {
		super();
	}

	public StoreGoodsListRequest(Header header, StoreGoodsListRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public StoreGoodsListRequestBody getBody() {
		return body;
	}

	public void setBody(StoreGoodsListRequestBody body) {
		this.body = body;
	}

}
