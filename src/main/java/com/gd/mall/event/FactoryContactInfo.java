/*
 * Serializable holder for one contact entry, a phone string and a weixin string.
 */
package com.gd.mall.event;

import java.io.Serializable;

public class FactoryContactInfo implements Serializable {
    public String phone;
    public String weixin;
}
