/*
 * Empty body type with no fields, held by DefaultRequest as its body.
 */
package com.gd.mall.bean;

public class DefaultBody {
}
