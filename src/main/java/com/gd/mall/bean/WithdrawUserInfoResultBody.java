/*
 * Withdrawal-form data: balance and fee settings, bank account fields, identity details with image
 * fields, an Alipay name, and two option lists built from the same id, ordernumber, isremove,
 * provalue record shape.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 提现详情
 */

public class WithdrawUserInfoResultBody {
    public double myBalance;//账户余额
    public String reFlectCharge;//提现手续费
    public String reFlectLimit;

    //type:11    银行信息
    public String bankUserNo;
    public String bankUserName;
    public String userOfBankId;//开户行信息关联的ID
    public String bankType;
    public String hankOpenAddress;

    public List<BankListBean> bankList;
    /**
     * Bank option entry; provalue holds the opening bank name.
     */
    public static class BankListBean {
        public String id;
        public String ordernumber;
        public String isremove;
        public String provalue;//开户行
        public String remark;
        public String protype;
    }

    //type:15   用户补充信息
    public String idName;
    public String idNumber;
    public String idFrontImage;
    public String idFrontImageUrl;
    public String idBackImage;
    public String idBackImageUrl;

    //提现用户信息
    public String alipayName;
    public String userName;

    public List<QuestionListBean> questionList;//会员预提现保证金问题列表，包括支付宝充值问题的列表

    /**
     * Shares BankListBean's field layout but is a separate type, so the two lists cannot be used
     * interchangeably.
     */
    public static class QuestionListBean {
        public String id;
        public String ordernumber;//顺序号
        public String isremove;//记录是否删除（0表示正常记录，1表示删除的记录）
        public String provalue;//个人问题信息
        public String remark;
        public String protype;
    }
}
