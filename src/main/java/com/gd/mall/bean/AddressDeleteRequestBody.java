/*
 * Body carrying one integer addrId. The empty constructor leaves addrId at 0.
 */
package com.gd.mall.bean;

public class AddressDeleteRequestBody {
    private int addrId;

    public AddressDeleteRequestBody() {
    }

    public AddressDeleteRequestBody(int addrId) {
        this.addrId = addrId;
    }

    public int getAddrId() {
        return addrId;
    }

    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }
}
