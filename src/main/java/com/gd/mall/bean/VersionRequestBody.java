package com.gd.mall.bean;

public class VersionRequestBody {
	private int client_type;

	/**
	 * No no-arg constructor, so client_type must be given whenever one is created.
	 */
	public VersionRequestBody(int client_type) {
		this.client_type = client_type;
	}

	/**
	 * @param client_type the client_type to set
	 */
	public void setClient_type(int client_type) {
		this.client_type = client_type;
	}

	/**
	 * @return the client_type
	 */
	public int getClient_type() {
		return client_type;
	}

}
