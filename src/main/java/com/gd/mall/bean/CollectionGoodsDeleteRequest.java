/*
 * Request that pairs the inherited header with a CollectionGoodsDeleteRequestBody; the no-argument
 * constructor leaves the body null until setBody is called.
 */
package com.gd.mall.bean;

public class CollectionGoodsDeleteRequest extends BaseRequest {
	private CollectionGoodsDeleteRequestBody body;
	public CollectionGoodsDeleteRequest() {
		super();
	}
	public CollectionGoodsDeleteRequest(Header header,
			CollectionGoodsDeleteRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}
	public CollectionGoodsDeleteRequestBody getBody() {
		return body;
	}
	public void setBody(CollectionGoodsDeleteRequestBody body) {
		this.body = body;
	}
	
}
