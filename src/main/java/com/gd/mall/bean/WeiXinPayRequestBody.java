package com.gd.mall.bean;

public class WeiXinPayRequestBody {
	private String businessCentre;
	/**
	 * orderList is a single String. Nothing here splits or checks its contents.
	 */
	private String orderList;

	/**
	 * No no-arg constructor, so both values are supplied at creation, though null is accepted.
	 */
	public WeiXinPayRequestBody(String businessCentre, String orderList) {
		this.businessCentre = businessCentre;
		this.orderList = orderList;
	}

	/**
	 * @return the businessCentre
	 */
	public String getBusinessCentre() {
		return businessCentre;
	}

	/**
	 * @param businessCentre
	 *            the businessCentre to set
	 */
	public void setBusinessCentre(String businessCentre) {
		this.businessCentre = businessCentre;
	}

	/**
	 * @return the orderList
	 */
	public String getOrderList() {
		return orderList;
	}

	/**
	 * @param orderList
	 *            the orderList to set
	 */
	public void setOrderList(String orderList) {
		this.orderList = orderList;
	}

}
