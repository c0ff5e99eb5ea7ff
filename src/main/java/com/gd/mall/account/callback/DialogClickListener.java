/*
 * Callback pair for the left and right buttons of a dialog.
 */
package com.gd.mall.account.callback;

public interface DialogClickListener {
    public void doLeftBtnClick();

    public void doRightBtnClick();
}
