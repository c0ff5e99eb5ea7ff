/*
 * Holds four display strings for one weather entry and parcels them so the entry can pass between
 * Android components.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BasketWeatherItem implements Parcelable {
    public String tmpMax;
    public String tmpMin;
    public String weatherDate;
    public String weatherIcon;
    public BasketWeatherItem() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them. The constructor comes
     * first in the source, but the two must still stay in step. A null string round-trips as null.
     */
    protected BasketWeatherItem(Parcel in) {
        tmpMax = in.readString();
        tmpMin = in.readString();
        weatherDate = in.readString();
        weatherIcon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tmpMax);
        dest.writeString(tmpMin);
        dest.writeString(weatherDate);
        dest.writeString(weatherIcon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR; createFromParcel uses the protected
     * constructor.
     */
    public static final Creator<BasketWeatherItem> CREATOR = new Creator<BasketWeatherItem>() {
        @Override
        public BasketWeatherItem createFromParcel(Parcel in) {
            return new BasketWeatherItem(in);
        }

        @Override
        public BasketWeatherItem[] newArray(int size) {
            return new BasketWeatherItem[size];
        }
    };
}
