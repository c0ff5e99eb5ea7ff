/*
 * Body carrying one integer addrId. The empty constructor leaves addrId at 0 until it is set.
 */
package com.gd.mall.bean;

public class AddressLoadRequestBody {
    private int addrId;

    public AddressLoadRequestBody() {
    }

    public AddressLoadRequestBody(int addrId) {
        this.addrId = addrId;
    }

    public int getAddrId() {
        return addrId;
    }

    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }
}
