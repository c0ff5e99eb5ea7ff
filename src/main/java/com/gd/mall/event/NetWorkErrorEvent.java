/*
 * An empty type that does not extend BaseEvent, so it carries no id, error or result.
 */
package com.gd.mall.event;

public class NetWorkErrorEvent {
}
