package com.gd.mall.bean;

public class WeiXinPaySignRequestBody {
	/**
	 * A double, so decimal amounts are approximate: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double totalFee;

	public WeiXinPaySignRequestBody(double totalFee) {
		this.totalFee = totalFee;
	}

	/**
	 * @return the totalFee
	 */
	public double getTotalFee() {
		return totalFee;
	}

	/**
	 * @param totalFee the totalFee to set
	 */
	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}

}
