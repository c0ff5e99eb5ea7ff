/*
 * Request that pairs the inherited header with a CollectionStoreDeleteRequestBody; the no-argument
 * constructor leaves the body null until setBody is called.
 */
package com.gd.mall.bean;

public class CollectionStoreDeleteRequest extends BaseRequest {
	private CollectionStoreDeleteRequestBody body;
	public CollectionStoreDeleteRequest() {
		super();
	}
	public CollectionStoreDeleteRequest(Header header, CollectionStoreDeleteRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}
	public CollectionStoreDeleteRequestBody getBody() {
		return body;
	}
	public void setBody(CollectionStoreDeleteRequestBody body) {
		this.body = body;
	}
	
	
}
