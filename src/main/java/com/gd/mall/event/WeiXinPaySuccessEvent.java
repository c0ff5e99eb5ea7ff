/*
 * Empty class with no fields or methods, and it does not extend BaseEvent.
 */
package com.gd.mall.event;

public class WeiXinPaySuccessEvent {
}
