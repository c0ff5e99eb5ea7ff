package com.gd.mall.bean;

import java.util.List;

public class StoreGoodsResultData {
	/**
	 * Stays false until set, so an unset flag reads as false.
	 */
	private boolean hsasMore;
	/**
	 * Null, not empty, when never set.
	 */
	private List<StoreGoodsData> goodsList;

	/**
	 * @return the hsasMore
	 */
	public boolean isHsasMore() {
		return hsasMore;
	}

	/**
	 * @param hsasMore the hsasMore to set
	 */
	public void setHsasMore(boolean hsasMore) {
		this.hsasMore = hsasMore;
	}

	/**
	 * @return the goodsList
	 */
	public List<StoreGoodsData> getGoodsList() {
		return goodsList;
	}

	/**
	 * @param goodsList the goodsList to set
	 */
	public void setGoodsList(List<StoreGoodsData> goodsList) {
		this.goodsList = goodsList;
	}
}
