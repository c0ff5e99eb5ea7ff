// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search): receives SuggestionSearch answers.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
