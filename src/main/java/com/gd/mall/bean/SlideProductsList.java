/*
 * A named row of SlideProduct images, held in two public fields.
 */
package com.gd.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页轮播图下面的一排图片
 */
public class SlideProductsList implements Serializable {
    public String name;
    public ArrayList<SlideProduct> list;
}
