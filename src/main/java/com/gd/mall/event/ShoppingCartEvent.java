/*
 * Bare object with a public mutable int code starting at 0. It does not extend BaseEvent.
 */
package com.gd.mall.event;

public class ShoppingCartEvent {
    public int code = 0;
}
