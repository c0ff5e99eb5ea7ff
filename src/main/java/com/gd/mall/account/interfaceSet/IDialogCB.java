/*
 * Two no-argument callbacks an implementer supplies, one per button click.
 */
package com.gd.mall.account.interfaceSet;

public interface IDialogCB
{
    public void doLeftBtnClick();
    public void doRightBtnClick();
}
