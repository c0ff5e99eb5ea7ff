package com.gd.mall.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseListAdapter;
import com.gd.mall.bean.WithdrawDetailResultBody;
import com.gd.mall.utils.CommonUtils;

import java.util.List;

/**
 * Rows of the withdrawal records of one kind of points: scoreType 1 for bonus points, any other
 * value for online-store income points (as WithDrawDetailActivity titles them). Each row shows
 * when the withdrawal was asked for, the amount, the fee, what was paid out, the account it went
 * to, its state and the reply.
 */
public class WithDrawDetailAdapter extends BaseListAdapter<WithdrawDetailResultBody.WithdrawDetail> {

    private int scoreType;

    public WithDrawDetailAdapter(Context context, int scoreType) {
        super(context);
        this.scoreType = scoreType;
    }

    /**
     * Keeps the caller's list and redraws the rows; null shows none.
     */
    public void setData(List<WithdrawDetailResultBody.WithdrawDetail> data) {
        setItems(data);
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(Context context) {
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_withdraw_detail;
    }

    class ViewHolder extends BaseListAdapter.ViewHolder<WithdrawDetailResultBody.WithdrawDetail> {
        @BindView(R.id.tv_type)
        TextView type;
        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.tv_money)
        TextView money;
        @BindView(R.id.tv_fee)
        TextView fee;
        @BindView(R.id.tv_actual_money)
        TextView actualMoney;
        @BindView(R.id.tv_account)
        TextView account;
        @BindView(R.id.tv_status)
        TextView status;
        @BindView(R.id.tv_reply)
        TextView reply;

        @Override
        public void bindData(int position, List<WithdrawDetailResultBody.WithdrawDetail> items) {
            WithdrawDetailResultBody.WithdrawDetail detail = items.get(position);
            type.setText(scoreType == 1 ? "奖金积分提现" : "网店收益积分提现");
            date.setText(detail.messageDatetime);
            money.setText("申请提现：" + CommonUtils.formatMoney(detail.extractionCash));
            fee.setText("手续费：" + CommonUtils.formatMoney(detail.counterFee));
            actualMoney.setText("实际到账：" + CommonUtils.formatMoney(detail.actualExtractionCash));
            // An Alipay withdrawal names the Alipay account; otherwise the bank card and its
            // holder are shown.
            if (!TextUtils.isEmpty(detail.alipayName)) {
                account.setText("支付宝：" + detail.alipayName);
            } else {
                account.setText(nonNull(detail.userOfBankProValue) + " " + nonNull(detail.bankCord) + " " + nonNull(detail.bankOpenUserName));
            }
            status.setText(detail.handleStatusText);
            if (TextUtils.isEmpty(detail.replyContent)) {
                reply.setVisibility(View.GONE);
            } else {
                reply.setVisibility(View.VISIBLE);
                reply.setText(detail.replyContent);
            }
        }

        private String nonNull(String text) {
            return text == null ? "" : text;
        }
    }
}
