/*
 * Password-change request pairing the inherited header with an UpdatePasswordRequestBody; the
 * no-argument constructor leaves body null until setBody is called.
 */
package com.gd.mall.bean;

/**
 * 修改密码请求
 */
public class UpdatePwdRequest extends BaseRequest {
	private UpdatePasswordRequestBody body;

	public UpdatePwdRequest() {
		super();
	}

	public UpdatePwdRequest(Header header, UpdatePasswordRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public UpdatePasswordRequestBody getBody() {
		return body;
	}

	public void setBody(UpdatePasswordRequestBody body) {
		this.body = body;
	}

}
