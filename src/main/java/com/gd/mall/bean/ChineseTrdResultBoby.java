/*
 * Holder of three lists of ChineseTradItem entries.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class ChineseTrdResultBoby{
    public ArrayList<ChineseTradItem> banners;//顶部轮播大图
    public ArrayList<ChineseTradItem> huijuList;//推荐汇聚列表
    public ArrayList<ChineseTradItem> youxuanList;//商店优选列表
}
