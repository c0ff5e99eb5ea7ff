package com.gd.mall.bean;

/**
 * 查看商家所有商品信息
 */
public class StoreAllGoodsListRequestBody {
	private int pageNo;
	private int pageSize;
	private int store_id;
	private int cat_id;
	private String keyword;

	/**
	 * keyword is stored as given, null included.
	 */
	public StoreAllGoodsListRequestBody(int pageNo, int pageSize, int store_id,int cat_id,String keyword) {
		super();
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.store_id = store_id;
		this.keyword=keyword;
		// -1 is the only value skipped, and cat_id then keeps its default 0, so -1 and 0 give the
		// same body. Any other value, negatives included, is stored.
		if(cat_id!=-1){
			this.cat_id=cat_id;
		}
	}
	/**
	 * @return the pageNo
	 */
	public int getPageNo() {
		return pageNo;
	}

	/**
	 * @param pageNo the pageNo to set
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * @return the cat_id
	 */
	public int getCat_id() {
		return cat_id;
	}
	/**
	 * @param cat_id the cat_id to set
	 */
	public void setCat_id(int cat_id) {
		this.cat_id = cat_id;
	}
	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @return the store_id
	 */
	public int getStore_id() {
		return store_id;
	}

	/**
	 * @param store_id the store_id to set
	 */
	public void setStore_id(int store_id) {
		this.store_id = store_id;
	}

	/**
	 * @return the keyword
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 * @param keyword the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
