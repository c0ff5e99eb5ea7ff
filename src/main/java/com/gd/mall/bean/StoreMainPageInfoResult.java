package com.gd.mall.bean;

public class StoreMainPageInfoResult extends BaseResult {

	/**
	 * Null until setData is called, so check before reading.
	 */
	private StoreMainPageInfoData data;

	/**
	 * @return the data
	 */
	public StoreMainPageInfoData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(StoreMainPageInfoData data) {
		this.data = data;
	}

}
