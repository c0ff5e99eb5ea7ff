package com.gd.mall.bean;

import java.io.Serializable;

/**
 * Base of the server replies: resCode (1 = success) and resDesc, the server's message. Each
 * subclass adds its own data.
 */
public class BaseResult implements Serializable {
    public int resCode;
    public String resDesc;

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    /**
     * Whether the server's message is to be shown: not on success (1) and not when the store is
     * closed (30005), which the screens report by themselves.
     */
    public boolean needShowWrongMsg() {
        return !(resCode == BaseResultNew.RESULT_SUCCESS_CODE || resCode == BaseResultNew.RESULT_STORE_CLOSED_CODE);
    }
}
