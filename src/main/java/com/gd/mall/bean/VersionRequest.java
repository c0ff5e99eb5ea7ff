package com.gd.mall.bean;

/**
 * 
 * 版本升级请求
 */
public class VersionRequest extends BaseRequest {

	private VersionRequestBody body;

	/**
	 * Leaves body null until setBody is called. The header is not assigned here.
	 */
	public VersionRequest() {
	}

	public VersionRequest(Header header, VersionRequestBody body) {
		this.header = header;
		this.body = body;
	}

	/**
	 * @return the body
	 */
	public VersionRequestBody getBody() {
		return body;
	}

	/**
	 * @param body the body to set
	 */
	public void setBody(VersionRequestBody body) {
		this.body = body;
	}

}
