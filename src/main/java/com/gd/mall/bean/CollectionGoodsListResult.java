/*
 * Result extending BaseResult whose data field holds a CollectionGoodsListResultBody, null until
 * set.
 */
package com.gd.mall.bean;

public class CollectionGoodsListResult extends BaseResult {
	private CollectionGoodsListResultBody data;

	public CollectionGoodsListResultBody getData() {
		return data;
	}

	public void setData(CollectionGoodsListResultBody data) {
		this.data = data;
	}

}
