package com.gd.mall.bean;

/**
 * Every count and point value is a string, so numeric use needs parsing.
 */
public class GetStatisticsResultBody {
	public String monthCash;//商城月结款
	public String costPoint;//帐户可用点
	public String lvPoint;//会员升级新增点
	public String freezePoint;//冻结点
	public String favoriteCount;//商品收藏总量
	public String firstBuyPoint;//首次购 优惠点
	public String orderCount;//总订单量
	public String commentCount;//总评论量
	public String askCount;//问答数量
}
