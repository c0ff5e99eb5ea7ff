/*
 * Turns a response string into an object of the requested class.
 */
package com.gd.mall.http.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
