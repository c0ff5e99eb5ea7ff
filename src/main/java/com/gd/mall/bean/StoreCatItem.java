/*
 * Plain store-category record with public fields and no checks.
 */
package com.gd.mall.bean;

public class StoreCatItem {
	public int storeCatId;
	public String storeCatName;
	public int storeCatPid;
	public String catPath;
	public int sort;
	public int disable;
	public int storeId;
}
