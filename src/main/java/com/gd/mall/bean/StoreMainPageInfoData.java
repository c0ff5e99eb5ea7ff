package com.gd.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serialization reaches sildeList and store, so every object they hold must itself be
 * serializable.
 */
public class StoreMainPageInfoData implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5560558192685638016L;

	private ArrayList<StoreBannerPicData> sildeList;

	private boolean hasCollect;
	/**
	 * Nothing here ties collectId to hasCollect, so it may be null either way.
	 */
	private String collectId;
	private StoreDetialsData store;

	/**
	 * @return the sildeList
	 */
	public ArrayList<StoreBannerPicData> getSildeList() {
		return sildeList;
	}

	/**
	 * @param sildeList
	 *            the sildeList to set
	 */
	public void setSildeList(ArrayList<StoreBannerPicData> sildeList) {
		this.sildeList = sildeList;
	}

	/**
	 * @return the hasCollect
	 */
	public boolean isHasCollect() {
		return hasCollect;
	}

	/**
	 * @param hasCollect
	 *            the hasCollect to set
	 */
	public void setHasCollect(boolean hasCollect) {
		this.hasCollect = hasCollect;
	}

	/**
	 * @return the collectId
	 */
	public String getCollectId() {
		return collectId;
	}

	/**
	 * @param collectId
	 *            the collectId to set
	 */
	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	/**
	 * @return the store
	 */
	public StoreDetialsData getStore() {
		return store;
	}

	/**
	 * @param store
	 *            the store to set
	 */
	public void setStore(StoreDetialsData store) {
		this.store = store;
	}

	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
