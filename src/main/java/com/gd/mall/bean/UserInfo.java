/*
 * Member profile data: id, nickname, face, sex, birthday, lvname and address. Serializable lets a
 * whole UserInfo travel in an Intent extra or a Bundle. The fields have no checks, so any int can
 * be stored in sex and any long in birthday.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 会员资料；sex 0 为男、1 为女，birthday 为秒数
 */
public class UserInfo implements Serializable {
    private int memberId;
    private String nickname;
    private String face;
    private int sex;
    /**
     * In seconds, so multiply by 1000 before handing it to java.util.Date, which expects
     * milliseconds.
     */
    private long birthday;
    private String lvname;
    private String address;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getLvname() {
        return lvname;
    }

    public void setLvname(String lvname) {
        this.lvname = lvname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
