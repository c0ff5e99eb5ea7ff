/*
 * Pairs a SearchResult with BaseEvent's id and error. An optional public catId can also ride along
 * with the result.
 */
package com.gd.mall.event;

import com.gd.mall.bean.SearchResult;

public class SearchEvent extends BaseEvent {

    private SearchResult result;

    /**
     * Only the four-argument constructor sets this; the other constructors leave it null.
     */
    public String catId;

    public SearchEvent() {}

    public SearchEvent(int id, SearchResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public SearchEvent(int id, SearchResult result, String error, String category) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.catId = category;
    }

    public SearchResult getResult() {
        return result;
    }

    public void setResult(SearchResult result) {
        this.result = result;
    }

}
