/*
 * Holds one named list of ActiveGoodsItem entries; both fields are public and start null.
 */
package com.gd.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeActiveProductList implements Serializable {
	private static final long serialVersionUID = 7782076991262113520L;
    public String name;
    public ArrayList<ActiveGoodsItem> list;
}
