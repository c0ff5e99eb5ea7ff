package com.gd.mall.view.pulltorefresh.constant;

/**
 * <p>描述：刷新头的移动方式</p>
 * Translate: the header sits above the content and slides down together with it.
 */
public enum SpinnerStyle {
    Translate
}
