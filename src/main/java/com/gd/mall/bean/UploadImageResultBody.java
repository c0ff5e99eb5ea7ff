/*
 * Reply body of an image upload, giving the stored picture's full address and its relative path.
 * Both fields are filled only through the setters.
 */
package com.gd.mall.bean;

/**
 * 上传图片的结果：imgUrl 图片地址，imgPath 相对路径
 */
public class UploadImageResultBody {
    private String imgUrl;
    private String imgPath;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
