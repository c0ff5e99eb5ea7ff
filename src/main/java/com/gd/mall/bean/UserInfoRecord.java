package com.gd.mall.bean;

public class UserInfoRecord extends UserInfo {
	/**
	 * Protected, so subclasses and this package can write it without the setter.
	 */
	protected String uname;//注册时候填写的账号

	/**
	 * @param uname the uname to set
	 */
	public void setUname(String uname) {
		this.uname = uname;
	}

	/**
	 * @return the uname
	 */
	public String getUname() {
		return uname;
	}

}
