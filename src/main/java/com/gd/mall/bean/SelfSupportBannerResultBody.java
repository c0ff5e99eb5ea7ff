/*
 * Serves only as the outer class for Banner, which holds an image URL and a link; the outer class
 * has no fields of its own.
 */
package com.gd.mall.bean;

/**
 * 自营频道横幅回复的内容
 */
public class SelfSupportBannerResultBody {

    /**
     * 一张横幅：imgUrl 图片，link 点击打开的链接
     */
    public static class Banner {
        /**
         * Both strings are null until set.
         */
        private String imgUrl;
        private String link;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
