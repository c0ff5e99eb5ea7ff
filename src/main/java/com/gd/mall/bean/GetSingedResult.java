/*
 * Result extending BaseResult that stores its GetSignedResultBody in a field named body, not data.
 */
package com.gd.mall.bean;

public class GetSingedResult extends BaseResult{
	private GetSignedResultBody body;

	public GetSignedResultBody getBody() {
		return body;
	}

	public void setBody(GetSignedResultBody body) {
		this.body = body;
	}
}
