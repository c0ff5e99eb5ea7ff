/*
 * Shows two frozen balances fetched through ApiUtils.requestMoneyBalance, with the result arriving
 * as a MoneyBalanceEvent on the main thread. A wait indicator starts before the first request and
 * ends on either the balance event or a NetWorkErrorEvent. Each balance row opens
 * TransactionDetailsActivity with its own type code. A RESULT_OK from a child activity triggers a
 * fresh balance request.
 */
package com.gd.mall.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForzenScoreActivity extends BasicActivity {
    @BindView(R.id.tv_fans_score)
    TextView tvFansScore;
    @BindView(R.id.ll_fans_score)
    RelativeLayout llFansScore;
    @BindView(R.id.tv_xfqf_score)
    TextView tvXfqfScore;
    @BindView(R.id.ll_xfqf_score)
    RelativeLayout llXfqfScore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.back, R.id.ll_fans_score, R.id.ll_xfqf_score})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_fans_score:
                // Each row passes a different type code string to the details screen.
                TransactionDetailsActivity.start(this, "13");
                break;
            case R.id.ll_xfqf_score:
                TransactionDetailsActivity.start(this, "14");
                break;
        }
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // When the network is unavailable, only a toast is shown and no wait is started, so there
        // is nothing to end.
        if (ApiUtils.isNetworkAvailable()) {
            startWait();
            ApiUtils.getInstance().requestMoneyBalance();
        } else {
            Toast.makeText(MyApplication.getAppContext(), "网络中断，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_forzen_score;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {
        // Ending the wait first stops the indicator on both success and failure.
        endWait();
        // A response counts as a success only when the code is 1 and data is present. Otherwise
        // the server's description is shown.
        if (event.getResult().getResCode() == 1 && null != event.getResult().getData()) {
            String fansScore = event.getResult().getData().getFrozenGold();
            try {
                // parseDouble throws NullPointerException for null and NumberFormatException for
                // non-numeric text, and both cases fall back to 0.00.
                tvFansScore.setText(CommonUtils.formatDecimal(Double.parseDouble(fansScore)));
            } catch (Exception e) {
                tvFansScore.setText("0.00");
            }

            String xfqfScore = event.getResult().getData().returnAreaFrozenGold;
            try {
                // This value is prefixed with the yuan sign. Unlike the row above, a non-null
                // unparsable value is shown as received rather than as 0.00.
                tvXfqfScore.setText("\u00a5" + CommonUtils.formatDecimal(Double.parseDouble(xfqfScore)));
            }catch (Exception e){
                // For example, a null value shows the yuan sign with 0.00, while "abc" shows the
                // yuan sign with abc.
                tvXfqfScore.setText("\u00a5" + (xfqfScore == null ? "0.00" : xfqfScore));
            }


        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the balances when a child activity returns RESULT_OK. No wait indicator is
        // started for this request.
        if (resultCode == RESULT_OK) {
            ApiUtils.getInstance().requestMoneyBalance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // Closes the wait indicator started in initAllMembersView when the request fails at the
        // network level.
        endWait();
    }
}
