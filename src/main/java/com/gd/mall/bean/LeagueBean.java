/*
 * A Serializable holder with only public fields: region ids with their names, identity, licence
 * and shop images, contact and referrer data, localX and localY strings, and a status.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 会员申请加入联盟店信息
 */
public class LeagueBean implements Serializable
{
    public int cityid;
    public String idImg;
    public String idNumber;
    public String licenseImg;
    public String name;
    public int provinceid;
    public String shopImg;
    public String provinceName;
    public String cityName;
    public String regionName;
    public String referer;
    public int refererId;
    public int leagueId;
    public int regionid;
    public String sn;
    public String tel;
    public int memberId;
    public String attr;
    public String storeBannerImg;
    public int status;
    public String localY;
    public String localX;
    public String notPassReason; //未通过原因
    /**
     * idImg and idImgUrl are separate fields, as are licenseImg and licenseImgUrl and shopImg and
     * shopImgUrl; nothing here keeps each pair in step.
     */
    public String idImgUrl;
    public String licenseImgUrl;
    public String shopImgUrl;
}
