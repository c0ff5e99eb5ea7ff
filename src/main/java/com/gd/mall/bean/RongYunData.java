/*
 * Holds a RongCloud chat account: the chat user id, the display names, the avatar URI and the
 * token, all strings with plain accessors. It implements Serializable so that it can be stored
 * inside Serializable beans such as StoreDetialsData.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 融云聊天账号：user_id 为聊天用的 id，name/store_name 为显示名，portrait_uri 为头像
 */
public class RongYunData implements Serializable {
    private String user_id;
    private String name;
    private String store_name;
    private String portrait_uri;
    /**
     * The token is serialized along with the profile fields, because no field here is transient.
     */
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getPortrait_uri() {
        return portrait_uri;
    }

    public void setPortrait_uri(String portrait_uri) {
        this.portrait_uri = portrait_uri;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
