/*
 * Holds the single member id used by the add-friend request.
 */
package com.gd.mall.bean;

/**
 * Description:添加好友的请求Body
 */
public class RYAddFriendRequestBody {

    private int friendMemberId;

    /**
     * The parameter named memberId is stored as friendMemberId.
     */
    public RYAddFriendRequestBody(int memberId) {
        this.friendMemberId = memberId;
    }

    public void setFriendMemberId(int friendMemberId) {
        this.friendMemberId = friendMemberId;
    }

    public int getFriendMemberId() {
        return friendMemberId;
    }
}
