/*
 * Generic event holder whose public result, error and id fields are set together by the
 * three-argument constructor; SUCCESS holds the value 1.
 */
package com.gd.mall.event;

public class BaseEventNew<T> {
    public T result;
    public String error;
    public int id;

    public BaseEventNew() {
    }

    public BaseEventNew(int id, T result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public static int SUCCESS = 1;
}
