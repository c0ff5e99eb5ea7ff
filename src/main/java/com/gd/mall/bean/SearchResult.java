/*
 * Extends BaseResult with a SearchResultBody payload held in data.
 */
package com.gd.mall.bean;

public class SearchResult extends BaseResult {
    private SearchResultBody data;

    public SearchResultBody getData() {
        return data;
    }

    public void setData(SearchResultBody data) {
        this.data = data;
    }
}
