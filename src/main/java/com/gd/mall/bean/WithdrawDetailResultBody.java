/*
 * Withdrawal-detail page: paging counters with two record lists, WithdrawDetail entries in list
 * and ResultBean entries in result, which share most of their field names and meanings.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 提现明细
 */

public class WithdrawDetailResultBody {

    public int currentPageNo;
    public int start;
    public int pageSize;
    public int totalCount;
    public int totalPageCount;
    public Object aggs;

    public List<WithdrawDetail> list;
    public List<ResultBean> result;

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * WithdrawDetailResultBody; creating one outside it needs an outer instance, unlike the static
     * ResultBean.
     */
    public class WithdrawDetail {
        public String bankOpenUserName;//开户人姓名
        public String bankCord;//银行卡号
        public String userName;//电商用户名称
        public String userOfBankProValue;//开户行名称
        public String messageDatetime;//上次请求转账时间
        public String recoveryDatetime;//上次收到转账成功的时间
        public int handleStatus;//请求处理状态：2填写银行信息，22 没填写银行信息,3请求转账
        public String handleStatusText;//状态信息描述
        public String messageContent;//请求转账的内容
        public String replyContent;//恢复转账的内容
        public double deposit;//保证金
        public double extractionCash;//申请提现的金额（不扣除手续费）
        public double counterFee;//提现手续费
        public double actualExtractionCash;//实际提现的余额（扣除了提现手续费）
        public String alipayName;//支付宝账号
        public String remark;//备注
    }

    /**
     * Static nested record, creatable without an outer instance; here counterFee is commented as a
     * fee rate, whereas in WithdrawDetail it is the fee amount.
     */
    public static class ResultBean {
        public double deposit;//保证金
        public String messageDatetime;
        public String recoveryDatetime;
        public double extractionCash;//申请提现的金额
        public double counterFee;//手续费率
        public double actualExtractionCash;//实际提现的余额
        public String messageContent;
        public String replyContent;
        public String bankCord;
        public String bankOpenUserName;
        public String userOfBankProValue;
    }
}
