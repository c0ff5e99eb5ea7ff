/*
 * Holds one int flag; when a reply leaves it out, it reads 0, meaning not signed.
 */
package com.gd.mall.bean;

/**
 * 今天是否已签到：signed 为 1 表示已签到
 */
public class GetSignedResultBody {
    private int signed;

    public int getSigned() {
        return signed;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }
}
