/*
 * Store home-page request holding the inherited header and a StoreMainPageInfoRequestBody; its
 * only constructor takes both, so each is supplied at creation.
 */
package com.gd.mall.bean;

/**
 * 商家主页 信息请求访问
 */
public class StoreMainPageInfoRequest extends BaseRequest {
	private StoreMainPageInfoRequestBody body;

	public StoreMainPageInfoRequest(Header header,
			StoreMainPageInfoRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public StoreMainPageInfoRequestBody getBody() {
		return body;
	}

	public void setBody(StoreMainPageInfoRequestBody body) {
		this.body = body;
	}

}
