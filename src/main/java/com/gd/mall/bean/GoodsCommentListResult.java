/*
 * Result extending BaseResult whose data field holds a GoodsCommentListResultBody, null until set.
 */
package com.gd.mall.bean;

public class GoodsCommentListResult extends BaseResult{
	private GoodsCommentListResultBody data;

	public GoodsCommentListResultBody getData() {
		return data;
	}

	public void setData(GoodsCommentListResultBody data) {
		this.data = data;
	}
	
}
