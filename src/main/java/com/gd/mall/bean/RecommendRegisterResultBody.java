/*
 * Holds the content of an invitation share: five strings, each with a getter and setter, and no
 * logic.
 */
package com.gd.mall.bean;

/**
 * 邀请注册的分享内容：链接、标题、图片、描述和邀请人昵称
 */
public class RecommendRegisterResultBody {
    /**
     * The link target of the share, kept as a plain string.
     */
    private String url;
    private String title;
    private String imgUrl;
    /**
     * Holds the share's description text and is unrelated to Android's Context.
     */
    private String context;
    private String nickname;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
