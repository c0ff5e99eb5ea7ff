/*
 * Holds totalFee as a double plus express and pwd strings; the only constructor sets all three,
 * and each has a matching getter and setter.
 */
package com.gd.mall.bean;

public class GDMoneyPaySignRequestBody {
	private double totalFee;
	private String express;
	private String pwd;
	public GDMoneyPaySignRequestBody(double totalFee, String express,
			String pwd) {
		super();
		this.totalFee = totalFee;
		this.express = express;
		this.pwd = pwd;
	}
	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}
	public double getTotalFee() {
		return totalFee;
	}
	public void setExpress(String express) {
		this.express = express;
	}
	public String getExpress() {
		return express;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public String getPwd() {
		return pwd;
	}
	
}
