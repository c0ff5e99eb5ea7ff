/*
 * User-info update request whose body is a UserInfo object itself, set with the inherited header
 * by the two-argument constructor.
 */
package com.gd.mall.bean;

/**
 * 更新用户信息
 */
public class UpdateUserInfoRequest extends BaseRequest {
	private UserInfo body;

	

	public UpdateUserInfoRequest() {
		super();
	}

	public UpdateUserInfoRequest(Header header, UserInfo body) {
		this.header = header;
		this.body = body;
	}

	public UserInfo getBody() {
		return body;
	}

	public void setBody(UserInfo body) {
		this.body = body;
	}

}
