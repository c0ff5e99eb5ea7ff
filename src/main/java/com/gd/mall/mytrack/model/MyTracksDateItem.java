/*
 * A serializable pair of a browse date string and a checked flag that starts false.
 */
package com.gd.mall.mytrack.model;

import java.io.Serializable;

public class MyTracksDateItem implements Serializable {

    public String browseDate;
    public boolean isChecked;

    public MyTracksDateItem(String date){
        browseDate = date;
    }


}
