/*
 * Pairs the inherited header with an RYAddFriendRequestBody naming the member to add.
 */
package com.gd.mall.bean;

/**
 * Description:添加好友的请求参数
 */
public class RYAddFriendRequest extends BaseRequest {

    private RYAddFriendRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public RYAddFriendRequest() {
    }

    public RYAddFriendRequest(Header header, RYAddFriendRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public RYAddFriendRequestBody getBody() {
        return body;
    }

    public void setBody(RYAddFriendRequestBody body) {
        this.body = body;
    }
}
