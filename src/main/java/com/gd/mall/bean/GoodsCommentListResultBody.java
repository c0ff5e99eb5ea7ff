/*
 * Carries one page of goods comments: the list of comment items plus a hasMore flag that tells the
 * caller whether another page can be requested.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class GoodsCommentListResultBody
{
    private boolean hasMore;
    private ArrayList<GoodsCommentListResultBodyItem> list;


    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<GoodsCommentListResultBodyItem> getList() {
        return list;
    }

    public void setList(ArrayList<GoodsCommentListResultBodyItem> list) {
        this.list = list;
    }
}
