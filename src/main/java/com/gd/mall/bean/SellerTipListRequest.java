/*
 * Request that pairs the inherited header with a seller tip list body holding time range, type and
 * paging fields.
 */
package com.gd.mall.bean;

public class SellerTipListRequest extends BaseRequest {
	private SellerTipListRequestBody body;

	public SellerTipListRequest() {
	}

	public SellerTipListRequest(Header header, SellerTipListRequestBody body) {
		this.header = header;
		this.body = body;
	}

	public SellerTipListRequestBody getBody() {
		return body;
	}

	public void setBody(SellerTipListRequestBody body) {
		this.body = body;
	}
}
