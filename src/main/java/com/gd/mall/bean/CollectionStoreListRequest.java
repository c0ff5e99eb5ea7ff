/*
 * Request that pairs the inherited header with a CollectionStoreListRequestBody, set by the
 * two-argument constructor or later through setBody.
 */
package com.gd.mall.bean;

public class CollectionStoreListRequest extends BaseRequest {
	private CollectionStoreListRequestBody body;
	public CollectionStoreListRequest() {
		super();
	}
	public CollectionStoreListRequest(Header header,
			CollectionStoreListRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}
	public CollectionStoreListRequestBody getBody() {
		return body;
	}
	public void setBody(CollectionStoreListRequestBody body) {
		this.body = body;
	}
	
	
}
