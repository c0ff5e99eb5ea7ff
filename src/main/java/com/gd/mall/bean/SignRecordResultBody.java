/*
 * Holds the sign days as a string and a signed value as an int.
 */
package com.gd.mall.bean;

public class SignRecordResultBody {
    private String signDays;
    /**
     * Defaults to 0 when it is never set.
     */
    private int signed;

    public String getSignDays() {
        return signDays;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;

    }

    public int getSigned() {
        return signed;
    }

    public void setSigned(int signed) {
        this.signed = signed;

    }
}
