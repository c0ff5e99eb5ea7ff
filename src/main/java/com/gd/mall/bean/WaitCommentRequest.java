/*
 * Pending-review lookup request combining the inherited header with a WaitCommentRequestBody; the
 * no-argument constructor leaves body null until setBody.
 */
package com.gd.mall.bean;

/**
 * 查找待评价信息
 */
public class WaitCommentRequest extends BaseRequest {
	private WaitCommentRequestBody body;

	public WaitCommentRequest() {
		super();
	}

	public WaitCommentRequest(Header header, WaitCommentRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public WaitCommentRequestBody getBody() {
		return body;
	}

	public void setBody(WaitCommentRequestBody body) {
		this.body = body;
	}

}
