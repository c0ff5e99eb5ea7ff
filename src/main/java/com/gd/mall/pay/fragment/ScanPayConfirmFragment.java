/*
 * Screen for confirming a scan-to-pay transfer with an SMS code. The arguments carry the payee
 * name, amounts, pay type and an optional transfer id. The get-code button starts a 60-second
 * countdown and requests a code; the pay button checks the entered code, disables itself and sends
 * all values to transferScanShopping. Replies arrive as EventBus events on the main thread:
 * PayCodeEvent reports whether the code was sent, TransferScanShopingEvent reports the payment
 * result, and NetWorkErrorEvent ends the wait and re-enables paying. A successful payment
 * refreshes the balance and posts a PaySuccessEvent for GUODUNPAY.
 */
package com.gd.mall.pay.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.PayCodeEvent;
import com.gd.mall.event.TransferScanShopingEvent;
import com.gd.mall.pay.payutil.PayWay;
import com.gd.mall.pay.payutil.PaySuccessEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ValidateUtils;
import com.kenny.separatededittext.SeparatedEditText;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码支付输入验证码
 */
public class ScanPayConfirmFragment extends BaseFragment implements View.OnClickListener {

    /** 收款方名称 **/
    private String toName;
    /**
     * Zero means no transfer id, and it is only sent when positive. A failed reply with numeric
     * data overwrites it, so the next submission sends that value.
     */
    private int transferId;
    /**
     * Read from the arguments with a default of 0 and sent unchanged as payType.
     */
    private int payType;

    @BindView(R.id.et_confirm_code)
    SeparatedEditText mMobileCodeEditText;
    @BindView(R.id.bt_getCode)
    TextView mGetCodeBtn;
    @BindView(R.id.bt_pay)
    Button mPayBtn;

    /**
     * Kept so onDestroyView can cancel it; a running timer would otherwise keep writing to the
     * removed button.
     */
    private CountDownTimer countDownTimer;

    private Handler handler;

    @Override
    protected void initViews(Bundle saveStance) {
        // Registered before any request can be sent; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        handler = new Handler();

        Bundle bundle = getArguments();
        // Without arguments there is nothing to pay, so the message is shown and the host activity
        // is closed; the view setup below still runs.
        if (bundle == null) {
            showMessage("无法获取支付信息");
            getActivity().finish();
        } else {
            toName = bundle.getString("toName");
            transferId = bundle.getInt("id", 0);
        }
        // setFilters replaces any filters already on the view, leaving only this length cap.
        mMobileCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//限制最大6大
        mGetCodeBtn.setOnClickListener(this);
        mPayBtn.setOnClickListener(this);
        if (bundle != null) {
            payType = bundle.getInt("payType", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scanpay_confirm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_getCode:
                startCountdown();
                break;
            case R.id.bt_pay:
                //提交,获取验证码提交
                submitPay();
                break;
        }
    }

    /** 倒计时 **/
    private void startCountdown() {
        // 60000 ms in total with a tick every 1000 ms; integer division shows whole seconds, for
        // example 59999 ms left shows "59s". A new timer is made on each tap, and because the
        // button stays disabled until onFinish, two timers never run at once.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeBtn.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enabled only when the countdown ends, so no new code can be requested within
                // the 60 seconds.
                mGetCodeBtn.setEnabled(true);
                mGetCodeBtn.setText("获取验证码");
            }
        };

        //1.禁用按钮,开始倒计时
        mGetCodeBtn.setEnabled(false);
        countDownTimer.start();
        //2.请求验证码
        ApiUtils.getInstance().requestPayCode();
    }

    /** 校验短信验证码并提交支付 **/
    private void submitPay() {
        //1.获取短信验证码
        String newPwsString = this.mMobileCodeEditText.getText().toString();
        // Empty input is rejected before the format check.
        if (TextUtils.isEmpty(newPwsString)) {
            showMessage("短信验证码不能为空");
            return;
        }
        if (!ValidateUtils.isNonChinese(newPwsString)) {
            showMessage("请输入正确的短信验证码");
            return;
        }

        //2.禁用按钮，提交
        this.mPayBtn.setEnabled(false);
        // The wait indicator and the disabled button stay until a TransferScanShopingEvent or a
        // NetWorkErrorEvent arrives.
        startWait2();
        submitPayOrder(newPwsString);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // A network failure ends the wait and lets the user submit again with the same code.
        endWait2();
        mPayBtn.setEnabled(true);
    }

    /**
     * 短信验证码
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMSCodeEvent(PayCodeEvent event) {
        // Shows success or the server's description, but never resets the countdown, so a failed
        // send still waits out the 60 seconds.
        if (event.getResult().getResCode() == 1) {
            showMessage("验证码已经发送，请注意查收短信");
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * Reads the amounts from the arguments on each call, so they are always the values the
     * fragment was opened with; a missing numeric key is sent as 0.
     */
    private void submitPayOrder(String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("toName", toName);
        Bundle bundle = getArguments();
        params.put("totalMoney", bundle.getDouble("totalMoney", 0));
        params.put("couponRate", bundle.getInt("couponRate", 0));
        params.put("couponMoney", bundle.getDouble("couponMoney", 0));
        params.put("otherMoney", bundle.getDouble("otherMoney", 0));
        // businessCentre is sent only when it is present and non-empty.
        if (bundle.containsKey("businessCentre") && !TextUtils.isEmpty(bundle.getString("businessCentre"))) {
            params.put("businessCentre", bundle.getString("businessCentre"));
        }
        // transferId is left out while it is not positive.
        if (transferId > 0) {
            params.put("transferId", transferId);
        }
        params.put("payCode", code);
        params.put("payType", payType);
        ApiClient.getInstance().transferScanShopping(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TransferScanShopingEvent event) {
        // The wait ends on every reply, but the pay button is re-enabled only in the failure
        // branch below, and only when the data is numeric and the description is not empty.
        endWait2();
        if (event.getResult() == null) {
            showMessage("支付异常, 请退出后再试");
            return;
        }
        // resCode 1 is success; the pay button stays disabled after it.
        if (event.getResult().getResCode() == 1) {
            ApiUtils.getInstance().requestMoneyBalance();
            showMessage(event.getResult().getResDesc());
            EventBus.getDefault().post(new PaySuccessEvent(PayWay.GUODUNPAY));
        } else {
            Object object = event.getResult().data;
            // Null or empty data: the description is shown and the button stays disabled.
            if (object == null || TextUtils.isEmpty(object.toString())) {
                showMessage(event.getResult().getResDesc());
                return;
            }
            // Numeric data becomes transferId for the next submission. Non-numeric data still
            // shows the message but keeps the pay button disabled.
            String value = object.toString();
            if (!TextUtils.isEmpty(value)) {
                try {
                    // Example: data "123" sets transferId to 123, so the next submitPayOrder sends
                    // transferId 123.
                    transferId = Integer.parseInt(value);
                    // With no description a generic error is shown and the button stays disabled,
                    // even though transferId has already been updated.
                    if (TextUtils.isEmpty(event.getResult().getResDesc())) {
                        showMessage("支付异常, 请退出后再试");
                    } else {
                        mPayBtn.setEnabled(true);
                        showMessage(event.getResult().getResDesc());
                    }
                } catch (Exception e) {
                    if (TextUtils.isEmpty(event.getResult().getResDesc())) {
                        showMessage("支付异常, 请退出后再试");
                    } else {
                        showMessage(event.getResult().getResDesc());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops replies from reaching handlers that touch views about to be
        // released.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            // Cancelling stops onTick and onFinish from writing to the released button; nulling
            // lets the next countdown start with a fresh timer.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
