/*
 * One page of GoodsByProvinceInfo items with total, page number, page size, page count and
 * hasNext.
 */
package com.gd.mall.bean;

import java.util.List;

public class GoodsByProvinceResultBody {
	public int total;//总共多少条数据
	public int pageNo;//当前第几页
	public int pageSize;//每页多少条
	public int pages;//总共多少页
	public boolean hasNext;//是否有下一页（还有数据）
	public List<GoodsByProvinceInfo> list;
}
