/*
 * Holds one section of the self-run home page: a numeric section id plus a title and subtitle,
 * each with a plain getter and setter.
 */
package com.gd.mall.bean;

/**
 * 自营首页的一个版块：ip_id 版块 id，name 标题，subname 副标题
 */
public class SelfSupportIndexPage {
    private int ip_id;
    private String name;
    private String subname;

    public int getIp_id() {
        return ip_id;
    }

    public void setIp_id(int ip_id) {
        this.ip_id = ip_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }
}
