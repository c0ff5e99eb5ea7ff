/*
 * Serializable holder of a user name and a business-center flag.
 */
package com.gd.mall.bean;

import java.io.Serializable;

public class BusinessCenterInfo implements Serializable {
    public String userName;
    public boolean isBusinessCenter;//true:是经营中心
}
