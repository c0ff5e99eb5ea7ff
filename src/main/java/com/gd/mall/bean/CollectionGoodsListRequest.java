/*
 * Request that pairs the inherited header with a CollectionGoodsListRequestBody, set by the
 * two-argument constructor or later through setBody.
 */
package com.gd.mall.bean;

public class CollectionGoodsListRequest extends BaseRequest {
	private CollectionGoodsListRequestBody body;
	public CollectionGoodsListRequest() {
		super();
	}
	public CollectionGoodsListRequest(Header header,
			CollectionGoodsListRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}
	public CollectionGoodsListRequestBody getBody() {
		return body;
	}
	public void setBody(CollectionGoodsListRequestBody body) {
		this.body = body;
	}
	
}
