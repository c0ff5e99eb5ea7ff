/*
 * Serializable holder for one picked image or video. isImage and isVideo test type against 0 and
 * 1, so any other value is neither.
 */
package com.gd.mall.account.model;

import java.io.Serializable;

/**
 * 评价时选的一张图片或一段视频：type 0 图片、1 视频，url 本地路径，urlcover 视频封面，width/length 为宽高
 */
public class MediaInfo implements Serializable {
    public int type;
    public String url;
    public String urlcover;
    public int width;
    public int length;

    public MediaInfo() {
    }

    public boolean isImage() {
        return type == 0;
    }

    public boolean isVideo() {
        return type == 1;
    }
}
