/*
 * Version-upgrade result: BaseResult plus a VersionResultBody data field, null until set.
 */
package com.gd.mall.bean;

/**
 * 版本升级
 */
public class VersionResult extends BaseResult {

	private VersionResultBody data;

	public VersionResultBody getData() {
		return data;
	}

	public void setData(VersionResultBody data) {
		this.data = data;
	}
	
	
}
