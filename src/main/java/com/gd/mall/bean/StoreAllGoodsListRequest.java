/*
 * Request wrapper pairing the inherited header with a StoreAllGoodsListRequestBody of paging,
 * store, category and keyword filters; the no-argument constructor leaves body null.
 */
package com.gd.mall.bean;

/**
 * 查看商家所有商品信息
 */
public class StoreAllGoodsListRequest extends BaseRequest {
	private StoreAllGoodsListRequestBody body;

	public StoreAllGoodsListRequest() {
		super();
	}

	public StoreAllGoodsListRequest(Header header, StoreAllGoodsListRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public StoreAllGoodsListRequestBody getBody() {
		return body;
	}

	public void setBody(StoreAllGoodsListRequestBody body) {
		this.body = body;
	}

}
