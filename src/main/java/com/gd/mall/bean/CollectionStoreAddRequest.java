/*
 * Request that pairs the inherited header with a CollectionStoreAddRequestBody, set by the
 * two-argument constructor or later through setBody.
 */
package com.gd.mall.bean;

public class CollectionStoreAddRequest extends BaseRequest {
	private CollectionStoreAddRequestBody body;
	public CollectionStoreAddRequest() {
		super();
	}
	public CollectionStoreAddRequest(Header header, CollectionStoreAddRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}
	public CollectionStoreAddRequestBody getBody() {
		return body;
	}
	public void setBody(CollectionStoreAddRequestBody body) {
		this.body = body;
	}
	
}
