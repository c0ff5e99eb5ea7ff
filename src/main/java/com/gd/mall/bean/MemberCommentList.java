/*
 * Carries one review shown under a product: the reviewer's avatar and name, a star grade and the
 * text, as a plain serializable bean with a getter and setter for each field.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 商品详情中的一条评价：grade 为星级
 */
public class MemberCommentList implements Serializable {
    private String face;
    private String uname;
    /**
     * Grade is a primitive int, so it reads 0 when never set.
     */
    private int grade;
    private String content;

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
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
}
