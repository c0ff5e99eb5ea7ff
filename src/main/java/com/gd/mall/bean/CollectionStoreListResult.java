/*
 * Result extending BaseResult whose data field holds a CollectionStoreListResultBody, null until
 * set.
 */
package com.gd.mall.bean;

public class CollectionStoreListResult extends BaseResult {
	private CollectionStoreListResultBody data;

	public CollectionStoreListResultBody getData() {
		return data;
	}

	public void setData(CollectionStoreListResultBody data) {
		this.data = data;
	}
	
}
