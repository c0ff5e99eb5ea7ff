package com.gd.mall.bean;

public class UserInfoResult extends BaseResult {
	/**
	 * Typed as UserInfoRecord, so the result also carries uname.
	 */
	protected UserInfoRecord data;

	
	/**
	 * @return the data
	 */
	public UserInfoRecord getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(UserInfoRecord data) {
		this.data = data;
	}
	
	
	
}
