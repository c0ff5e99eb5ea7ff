/*
 * Holds one draw record as public fields with no validation; the LUCKY_TYPE constants name the
 * values 1 to 4 that luckyDipType can be compared against.
 */
package com.gd.mall.bean;

public class LuckyRecordListItemInfo {
    public static final int LUCKY_TYPE1 = 1;// 中奖-商品
    public static final int LUCKY_TYPE2 = 2;// 中奖-红包
    public static final int LUCKY_TYPE3 = 3;// 中奖-奖券
    public static final int LUCKY_TYPE4 = 4;// 没有中奖

    public String memberId;
    public String memberName;
    public long createTime;
    public int luckyDipType;
    public int luckyDipGoodsId;
    public String luckyDipGoodsName;
    public int luckyDipRecordsId;
}
