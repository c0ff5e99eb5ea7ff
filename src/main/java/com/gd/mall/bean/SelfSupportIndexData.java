/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.gd.mall.bean;

public class SelfSupportIndexData {
}
