/*
 * A generic named list of home-page entries with a disabled string, used by HomePageGoods sections
 * that hold different element types.
 */
package com.gd.mall.bean;

import java.io.Serializable;
import java.util.List;

public class HomeADList<T> implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 4995374384476325619L;
	public String disabled;
    public String name;
    public List<T> list;
}
