package com.gd.mall.bean;

public class StoreGoodsResult extends BaseResult {
	/**
	 * Null until setData is called, so check before reading.
	 */
	private StoreGoodsResultData data;

	/**
	 * @return the data
	 */
	public StoreGoodsResultData getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(StoreGoodsResultData data) {
		this.data = data;
	}

}
