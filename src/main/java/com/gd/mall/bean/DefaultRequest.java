/*
 * Request holding the inherited header and a DefaultBody; its only constructor takes both, and
 * setBody can replace the body.
 */
package com.gd.mall.bean;

/**
 * 默认的请求体
 */
public class DefaultRequest extends BaseRequest  {
	protected  DefaultBody body;

	public DefaultRequest(Header header,DefaultBody body){
		super();
		this.header = header;
		this.body = body;
	}

	public DefaultBody getBody() {
		return body;
	}

	public void setBody(DefaultBody body) {
		this.body = body;
	}
	
	
}
