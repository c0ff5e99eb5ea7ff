package com.gd.mall.bean;

public class StoreCollectResult extends BaseResult {
	/**
	 * Null until setData is called, so check before reading.
	 */
	private StoreCollectResultData data;

	/**
	 * @return the data
	 */
	public StoreCollectResultData getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(StoreCollectResultData data) {
		this.data = data;
	}

	
}
