/*
 * Subclass of BaseEvent that adds no fields or methods, so it carries only what BaseEvent defines.
 */
package com.gd.mall.event;

public class ShowLoginInfoEvent extends BaseEvent {
}
