/*
 * Declares no fields, so an instance carries no data of its own.
 */
package com.gd.mall.bean;

public class NewSelfSupportTabRequestBody {
}
