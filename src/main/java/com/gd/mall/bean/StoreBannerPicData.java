package com.gd.mall.bean;

/**
 * Both fields are null until set and are read only through the accessors.
 */
public class StoreBannerPicData {
	private String img;//图片地址
	private String silde_url;//点击后的url

	/**
	 * @return the img
	 */
	public String getImg() {
		return img;
	}

	/**
	 * @param img the img to set
	 */
	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * @return the silde_url
	 */
	public String getSilde_url() {
		return silde_url;
	}

	/**
	 * @param silde_url the silde_url to set
	 */
	public void setSilde_url(String silde_url) {
		this.silde_url = silde_url;
	}

}
