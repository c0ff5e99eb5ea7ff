/*
 * Implemented by anything that can hand out its CookieStore for cookie handling.
 */
package com.gd.mall.http.cookie.store;

public interface HasCookieStore {

    CookieStore getCookieStore();

}
