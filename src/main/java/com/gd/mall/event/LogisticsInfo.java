/*
 * Serializable pair of public strings, a code and a name, for one logistics entry.
 */
package com.gd.mall.event;

import java.io.Serializable;

public class LogisticsInfo implements Serializable {
    public String code;
    public String name;
}
