package com.gd.mall.rongyun;

/**
 * The extension module RYUtils registers. It is ProductExtensionModule (the module RongHelper
 * registers): every conversation offers only the image plugin.
 */
public class MyExtensionModule extends ProductExtensionModule {
}
