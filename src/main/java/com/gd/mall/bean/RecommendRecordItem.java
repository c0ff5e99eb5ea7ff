/*
 * One referred member: login name, display name, phone, registration time, level code and name,
 * and referral depth. All are held as strings, each with a getter and setter.
 */
package com.gd.mall.bean;

/**
 * 我推荐的一个会员：level 等级 "1"~"7"，levelValue 等级名，recommendLevel "1" 直推、"2" 间推
 */
public class RecommendRecordItem {
    private String loginName;
    private String userName;
    private String phoneNumber;
    /**
     * The registration time stays a string as received, not a parsed date.
     */
    private String registerDateTime;
    /**
     * A String even though its values are digits, so comparing it needs equals or parsing rather
     * than ==.
     */
    private String level;
    private String levelValue;
    /**
     * Also a String, so test it with "1".equals(recommendLevel) rather than a numeric comparison.
     */
    private String recommendLevel;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRegisterDateTime() {
        return registerDateTime;
    }

    public void setRegisterDateTime(String registerDateTime) {
        this.registerDateTime = registerDateTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(String levelValue) {
        this.levelValue = levelValue;
    }

    public String getRecommendLevel() {
        return recommendLevel;
    }

    public void setRecommendLevel(String recommendLevel) {
        this.recommendLevel = recommendLevel;
    }
}
