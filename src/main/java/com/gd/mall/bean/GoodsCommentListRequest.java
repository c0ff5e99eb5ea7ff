/*
 * Request that pairs the inherited header with a GoodsCommentListRequestBody, given by the
 * two-argument constructor or later through setBody.
 */
package com.gd.mall.bean;

public class GoodsCommentListRequest extends BaseRequest {
	private GoodsCommentListRequestBody body;
	public GoodsCommentListRequest() {
		super();
	}
	public GoodsCommentListRequest(Header header,
			GoodsCommentListRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}
	public GoodsCommentListRequestBody getBody() {
		return body;
	}
	public void setBody(GoodsCommentListRequestBody body) {
		this.body = body;
	}
	
}
