/*
 * Password dialog that reuses the parent dialog's input and hands the confirmed password to the
 * callback given to setCallback.
 */
package com.gd.mall.account.fragment;

/**
 * 输入支付（交易）密码的对话框：沿用 PwdInputDialogFragment 的界面和校验，确认后把密码交给
 * setCallback 设置的回调。
 */
public class TradePwdDialogFragment extends PwdInputDialogFragment {

    public void setCallback(final OnPwdInputListener callback) {
        setListener(new OnConfirmListener() {
            @Override
            public void onConfirm(String pwd) {
                // With a null callback, confirming does nothing.
                if (callback != null) {
                    callback.onPwdInput(pwd);
                }
            }
        });
    }
}
