// Stand-in for the camera library's result (com.cjt2325.cameralibrary): a taken picture (type 0) or
// a recorded video (type 1) with its size, file and cover image.
package com.cjt2325.cameralibrary.model;

import java.io.Serializable;

public class MediaInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int h;
    public int w;
    public int type;
    public String url;
    public String urlcover;
}
