package com.gd.mall.bean;

import java.io.Serializable;

/**
 * One goods line of the shopping cart, as the cart list sends it; also built by the product page
 * for "buy now". Sorting groups the lines by store, so each store's goods are adjacent.
 */
public class ShoppingCartGoods implements Serializable, Comparable<ShoppingCartGoods> {
    private int itemid;
    private int goods_id;
    private String name;
    private String image_default;
    private String coupPrice;
    private String mktprice;
    private String disPrice;
    private String subtotal;
    private int num;
    private int store;//库存
    private int store_id;
    private String store_name;
    private int sourceFlag;
    private boolean check;

    public int isSelf;//是否自营，1为自营
    public int brandId;//品牌id
    public int minBuyNum;//起买量
    public double selfShoppingPv;//自营商品总的购物积分
    public double useCoupon;

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_default() {
        return image_default;
    }

    public void setImage_default(String image_default) {
        this.image_default = image_default;
    }

    public String getCoupPrice() {
        return coupPrice;
    }

    public void setCoupPrice(String coupPrice) {
        this.coupPrice = coupPrice;
    }

    public String getMktprice() {
        return mktprice;
    }

    public void setMktprice(String mktprice) {
        this.mktprice = mktprice;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(int sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Orders by store id, so the goods of one store come together; the sort is stable, so the
     * server's order stays within a store.
     */
    @Override
    public int compareTo(ShoppingCartGoods o) {
        if (store_id < o.store_id) return -1;
        if (store_id > o.store_id) return 1;
        return 0;
    }
}
