/*
 * Request carrying the friend ids whose profile data is requested. The constructor stores the
 * given list reference itself, so later changes to that list are visible here.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * 按融云 id 取好友资料
 */
public class RYInfoListRequestBody {
    private ArrayList<String> friendIds;

    public RYInfoListRequestBody(ArrayList<String> friendIds) {
        this.friendIds = friendIds;
    }

    public ArrayList<String> getFriendIds() {
        return friendIds;
    }

    public void setFriendIds(ArrayList<String> friendIds) {
        this.friendIds = friendIds;
    }
}
