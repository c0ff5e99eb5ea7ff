package com.gd.mall.bean;

/**
 * 搜索结果中的入驻商家。A Store, so it goes into the store lists and StoreAdapter as it is; the
 * search screen casts the adapter's items back to this type.
 */
public class SettledStore extends Store {
}
