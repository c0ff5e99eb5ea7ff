/*
 * BaseResult subclass carrying an UploadImageResultBody as its data, null until setData assigns
 * it.
 */
package com.gd.mall.bean;

public class UploadImageResult extends BaseResult {
	private UploadImageResultBody data;

	public UploadImageResultBody getData() {
		return data;
	}

	public void setData(UploadImageResultBody data) {
		this.data = data;
	}

}
