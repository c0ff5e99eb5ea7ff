/*
 * Holds a BaseResultNew whose body is a string-to-string HashMap in a public field, next to
 * BaseEvent's id and error.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

import java.util.HashMap;

public class QueryQrcodeTransferNoPayEvent extends BaseEvent {

    public BaseResultNew<HashMap<String,String>> result;

    public QueryQrcodeTransferNoPayEvent(int id, BaseResultNew<HashMap<String,String>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
