/*
 * Adds nothing to BaseResult, so only the inherited fields are available.
 */
package com.gd.mall.bean;

public class ShoppingCartBatchDeleteResult extends BaseResult{
}
