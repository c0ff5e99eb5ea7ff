/*
 * Paged result with current page number, page size, total count and total page count, plus a list
 * of GDCoinRecord entries. GDCoinRecord is a static nested class, so it can be created without an
 * outer instance; income and expenditure are doubles and every other field is a string.
 */
package com.gd.mall.bean;

import java.util.List;

public class GDCoinRecordResultBody {
	public List<GDCoinRecord> result;
	public int currentPageNo;
	public int pageSize;
	public int totalCount;
	public int totalPageCount;
	
	public static class GDCoinRecord {
		public String id;
		public String loginName;
		public String currencyTypeId;
		public String transactionTypeId;
		public String userId;
		public String deposit;
		public double income;
		public double expenditure;
		public String remark;
		public String username;
		public String acountDatetime;
		public String traderLoginName;
		public String userTradersId;
		public String traderUsername;
		public String transName;
		public String isRemove;
		public String taskId;
		public String status;
		public String completeDatetime;
		public String actualIncome;
	}
}
