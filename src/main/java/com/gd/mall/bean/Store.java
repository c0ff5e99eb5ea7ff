package com.gd.mall.bean;

import java.util.List;

/**
 * 商品列表 一个商家
 */
public class Store {
	/**
	 * Fields are public and the accessors below read and write the same fields, so direct access
	 * and setters are interchangeable. Ints stay 0 and references null until set.
	 */
	public int store_id;
	public String store_name;
	public String store_banner;
	/**
	 * Width and height are not checked against the banner image and both stay 0 until assigned.
	 */
	public int store_banner_width;
	public int store_banner_height;
	public String store_logo;
	public String member_name;
	/**
	 * Coordinates are kept as strings, so parse them before any distance or map calculation.
	 */
	public String local_x;//商家的经度
	public String local_y;//商家的纬度
	public int totalBuyNum;
	public int totalGoodsNum;
	public String tel;//商家电话
	public String attr;
	public String store_imgs_url;
	/**
	 * These two lists have no accessors and stay null unless assigned directly.
	 */
	public List<ActiveGoodsItem> goodsInfoList;
	public List<LeagueStoreInfoItem> leagueStoreInfo;

	/**
	 * @return the store_id
	 */
	public int getStore_id() {
		return store_id;
	}

	/**
	 * @param store_id the store_id to set
	 */
	public void setStore_id(int store_id) {
		this.store_id = store_id;
	}

	/**
	 * @return the store_banner
	 */
	public String getStore_banner() {
		return store_banner;
	}

	/**
	 * @param store_banner the store_banner to set
	 */
	public void setStore_banner(String store_banner) {
		this.store_banner = store_banner;
	}

	/**
	 * @return the store_banner_height
	 */
	public int getStore_banner_height() {
		return store_banner_height;
	}

	/**
	 * @param store_banner_height the store_banner_height to set
	 */
	public void setStore_banner_height(int store_banner_height) {
		this.store_banner_height = store_banner_height;
	}

	/**
	 * @return the store_logo
	 */
	public String getStore_logo() {
		return store_logo;
	}

	/**
	 * @param store_logo the store_logo to set
	 */
	public void setStore_logo(String store_logo) {
		this.store_logo = store_logo;
	}

	/**
	 * @return the member_name
	 */
	public String getMember_name() {
		return member_name;
	}

	/**
	 * @param member_name the member_name to set
	 */
	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	/**
	 * @return the local_y
	 */
	public String getLocal_y() {
		return local_y;
	}

	/**
	 * @param local_y the local_y to set
	 */
	public void setLocal_y(String local_y) {
		this.local_y = local_y;
	}

	/**
	 * @return the local_x
	 */
	public String getLocal_x() {
		return local_x;
	}

	/**
	 * @param local_x the local_x to set
	 */
	public void setLocal_x(String local_x) {
		this.local_x = local_x;
	}

	/**
	 * @return the totalBuyNum
	 */
	public int getTotalBuyNum() {
		return totalBuyNum;
	}

	/**
	 * @param totalBuyNum the totalBuyNum to set
	 */
	public void setTotalBuyNum(int totalBuyNum) {
		this.totalBuyNum = totalBuyNum;
	}

	/**
	 * @return the totalGoodsNum
	 */
	public int getTotalGoodsNum() {
		return totalGoodsNum;
	}

	/**
	 * @param totalGoodsNum the totalGoodsNum to set
	 */
	public void setTotalGoodsNum(int totalGoodsNum) {
		this.totalGoodsNum = totalGoodsNum;
	}

	/**
	 * @return the store_name
	 */
	public String getStore_name() {
		return store_name;
	}

	/**
	 * @param store_name the store_name to set
	 */
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	/**
	 * @return the tel
	 */
	public String getTel() {
		return tel;
	}

	/**
	 * @param tel the tel to set
	 */
	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * @return the store_imgs_url
	 */
	public String getStore_imgs_url() {
		return store_imgs_url;
	}

	/**
	 * @param store_imgs_url the store_imgs_url to set
	 */
	public void setStore_imgs_url(String store_imgs_url) {
		this.store_imgs_url = store_imgs_url;
	}

	/**
	 * @return the attr
	 */
	public String getAttr() {
		return attr;
	}

	/**
	 * @param attr the attr to set
	 */
	public void setAttr(String attr) {
		this.attr = attr;
	}

	/**
	 * @return the store_banner_width
	 */
	public int getStore_banner_width() {
		return store_banner_width;
	}

	/**
	 * @param store_banner_width the store_banner_width to set
	 */
	public void setStore_banner_width(int store_banner_width) {
		this.store_banner_width = store_banner_width;
	}

	/**
	 * Static nested, so items can be built without a Store instance.
	 */
	public static class LeagueStoreInfoItem{
		public String shop_img;
		public String id_img;
		public String license_img;
	}
}
