/*
 * Holds banner and goods lists plus a hasMore flag, which is false when unset.
 */
package com.gd.mall.bean;

import com.gd.mall.farmProduct.FarmProductBanners;
import com.gd.mall.farmProduct.FarmProductItem;

import java.util.ArrayList;

/**
 *  农产品页面的数据.body 部分
 */
public class FarmProductResultBoby {
	public ArrayList<FarmProductBanners> banners;
	public ArrayList<FarmProductItem> goodsList;
	public boolean hasMore;

}
