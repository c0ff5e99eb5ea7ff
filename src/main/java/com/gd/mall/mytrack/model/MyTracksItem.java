/*
 * A serializable pairing of a browse date string with one tracked goods item.
 */
package com.gd.mall.mytrack.model;

import java.io.Serializable;

public class MyTracksItem  implements Serializable {

    public String browseDate;
    public MyTrackGoodsItem goodsInfo;

}
