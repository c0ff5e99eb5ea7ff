/*
 * Request that pairs the inherited header with a GoodsAddCommentRequestBody; the empty constructor
 * leaves the body null until setBody is called.
 */
package com.gd.mall.bean;

public class GoodsAddCommentRequest extends BaseRequest {
	private GoodsAddCommentRequestBody body;
	public GoodsAddCommentRequest() {
		super();
	}
	public GoodsAddCommentRequest(Header header,
			GoodsAddCommentRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}
	public GoodsAddCommentRequestBody getBody() {
		return body;
	}
	public void setBody(GoodsAddCommentRequestBody body) {
		this.body = body;
	}
	
}
