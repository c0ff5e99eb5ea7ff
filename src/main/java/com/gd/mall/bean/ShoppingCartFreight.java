/*
 * Public-field record of the shipping options for one store.
 */
package com.gd.mall.bean;

import java.util.List;

public class ShoppingCartFreight {
    public int brandId;
    public int storeid;
    public List<Freight> shiplist ;

    /**
     * One shipping option; ship_price is a double, while ship_exp is an int.
     */
    public static class Freight {
        public int ship_id;
        public String ship_name;
        public String resource_ship_name;
        public String ship_desc;
        public int ship_exp;
        public double ship_price;
    }
}
