/*
 * Generic response holding a result code, a description and a data payload of type T. It also has
 * checks for success and for whether an error message should be shown.
 */
package com.gd.mall.bean;

import java.io.Serializable;

public class BaseResultNew<T> implements Serializable {
    /**
     * Result codes compared against resCode. Only RESULT_SUCCESS_CODE and RESULT_STORE_CLOSED_CODE
     * are used in this class.
     */
    public final static int RESULT_SUCCESS_CODE = 1;
    public final static int RESULT_FAIL_CODE = 2;
    public final static int RESULT_REFETCH_SID_CODE = 20;//需要重新获取sessionId
    public final static int RESULT_RELOGIN_CODE = 30;//需要重新登录
    public final static int RESULT_STORE_CLOSED_CODE = 30005;//门店关闭

    public int resCode;
    public String resDesc;
    public T data;

    public int getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        // Only resCode 1 counts as success; every other code, including 30005, returns false.
        return resCode == RESULT_SUCCESS_CODE;
    }

    //resCode为1,30005 的时候不显示错误提示
    public boolean needShowWrongMsg() {
        // Example: resCode 2, 20 or 30 returns true, while 1 or 30005 returns false.
        return !(resCode == RESULT_SUCCESS_CODE || resCode == RESULT_STORE_CLOSED_CODE);
    }
}
