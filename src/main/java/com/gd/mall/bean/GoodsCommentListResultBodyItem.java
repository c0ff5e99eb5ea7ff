/*
 * Holds one review as shown in a list: the reviewer's name and avatar, star grade, text, time and
 * media paths.
 */
package com.gd.mall.bean;

/**
 * 商品评价列表中的一条：grade 为星级，create_time 为评价时间（秒），image_path/video_path 为晒单图片、视频
 */
public class GoodsCommentListResultBodyItem {
    private String uname;
    /**
     * Avatar image address.
     */
    private String face;
    private int grade;
    private String content;
    /**
     * In seconds, so multiply by 1000 before building a java.util.Date; for example, 1,000 seconds
     * becomes 1,000,000 ms.
     */
    private long create_time;
    /**
     * Both paths are null until set, so check them before loading any media.
     */
    private String image_path;
    private String video_path;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }
}
