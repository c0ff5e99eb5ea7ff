/*
 * Lists the payment methods the server reports, each a PayWay holding a type code and an on/off
 * flag, on top of BaseResult's common fields.
 */
package com.gd.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可用支付方式列表：每项一个支付类型及其开关
 */
public class PayWayResult extends BaseResult {
    private List<PayWay> data;

    public List<PayWay> getData() {
        return data;
    }

    public void setData(List<PayWay> data) {
        this.data = data;
    }

    /**
     * pay_type: 1 国盾 2 微信 3 支付宝 …；pay_swich 为 true 时显示该方式
     */
    public static class PayWay implements Serializable {
        private int pay_type;
        /**
         * A primitive boolean, so a method whose flag is missing reads as false and stays hidden.
         */
        private boolean pay_swich;

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public boolean isPay_swich() {
            return pay_swich;
        }

        public void setPay_swich(boolean pay_swich) {
            this.pay_swich = pay_swich;
        }
    }
}
