package com.gd.mall.mytrack.model;

import com.gd.mall.bean.GoodsInfoResultData;

import java.io.Serializable;

public class MyTrackGoodsItem extends GoodsInfoResultData implements Serializable {

    public String browseDate;
    public boolean isChecked;

    public MyTrackGoodsItem(){}

    /**
     * Copies id, thumbnail, price, market price and name from info; browseDate and isChecked keep
     * their defaults.
     */
    public MyTrackGoodsItem(GoodsInfoResultData info){
        setGoods_id(info.getGoods_id());
        setThumbnail(info.getThumbnail());
        setPrice(info.getPrice());
        setMktprice(info.getMktprice());
        setName(info.getName());
    }

}
