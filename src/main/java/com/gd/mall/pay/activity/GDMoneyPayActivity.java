/*
 * Takes a payment password for a wallet payment of a return's postage, then runs two server calls
 * in a chain driven by EventBus replies. First comes a pay-sign request with the parent order
 * number, amount and password. When that reply has code 1, a return-apply request is built from
 * the order data passed in. A separate button asks the server to send an SMS code. Every reply
 * arrives on the main thread, so the chain only moves forward while the activity is registered,
 * from onCreate to onDestroy.
 */
package com.gd.mall.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gd.mall.R;
import com.gd.mall.account.activity.OrderActivity;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.ReturnApplyRequestBody;
import com.gd.mall.bean.ReturnApplyResultBody;
import com.gd.mall.event.GuoDunPaySignEvent;
import com.gd.mall.event.PayCodeEvent;
import com.gd.mall.event.ReturnApplyEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.ValidateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GDMoneyPayActivity extends TitleBarBasicActivity implements View.OnClickListener {
    /**
     * Keys for the two Parcelables; startActivity and ContentView must use the same keys inside
     * the nested bundle stored under BUNDLE_KEY.
     */
    private static final String PAYINFO = "payinfo";
    private static final String ORDERINFO = "orderinfo";
    private static final String BUNDLE_KEY = "bundle_key";

    private EditText mNameEditText;
    private Button mGetCode;
    private Button mPayBtn;
    private EditText mPayPwd;

    private ReturnApplyResultBody mBody;
    private ReturnApplyRequestBody mRequestBody;

    /**
     * The result body gives the parent order number and amount for the sign call. The request body
     * is resent unchanged to the return-apply call after payment.
     */
    public static void startActivity(Context context, ReturnApplyResultBody body,
                                     ReturnApplyRequestBody orderinfo) {
        Intent intent = new Intent(context, GDMoneyPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(PAYINFO, body);
        bundle.putParcelable(ORDERINFO, orderinfo);
        intent.putExtra(BUNDLE_KEY, bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before any click, lets replies to requests made from this screen reach
        // the subscriber methods below.
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(mContext, R.layout.activity_post_pay, null);
        setTitle("支付");
        Intent intent = getIntent();
        // With no intent the screen shows a message and finishes, but the views below are still
        // looked up and returned.
        if (intent == null) {
            showMessage("无法获取订单编号");
            finish();
        } else {
            Bundle bundle = intent.getBundleExtra(BUNDLE_KEY);
            mBody = bundle.getParcelable(PAYINFO);
            mRequestBody = bundle.getParcelable(ORDERINFO);
        }
        mNameEditText = (EditText) view.findViewById(R.id.et_confirm_code);
        // Caps the code field at six characters; anything longer that is typed or pasted is cut by
        // the filter.
        mNameEditText.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(6)}
        );
        mGetCode = (Button) view.findViewById(R.id.bt_getCode);
        mGetCode.setOnClickListener(this);
        mPayBtn = (Button) view.findViewById(R.id.bt_pay);
        mPayBtn.setOnClickListener(this);
        mPayPwd = (EditText) view.findViewById(R.id.et_pay_pwd);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_getCode:
                ApiUtils.getInstance().requestPayCode();
                break;
            case R.id.bt_pay:
                pay();
                break;
        }
    }

    private void pay() {
        String pwd = mPayPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showMessage("支付密码不能为空");
            return;
        }
        // Both checks return early without a server call. Only a non-empty password that
        // ValidateUtils accepts starts the wait indicator and the sign request.
        if (!ValidateUtils.isNonChinese(pwd)) {
            showMessage("请输入正确的支付密码");
            return;
        }
        // The GuoDunPaySignEvent handler clears this wait indicator whatever result code arrives.
        startWait();
        ApiUtils.getInstance().requestGDMoneyPayExpressSign(mBody.getParentOrderSn(),
                mBody.getMoney(), pwd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSMSCodeEvent(PayCodeEvent event) {
        // Code 1 means the SMS was sent; any other code shows the server's description instead.
        if (event.getResult().getResCode() == 1) {
            showMessage("验证码已经发送，请注意查收短信");
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuoDunPaySignEvent event) {
        endWait();
        if (event.getResult().getResCode() == 1) {
            showMessage("支付成功");
            // The return is applied for only after the sign call succeeds. Its reply is handled by
            // the ReturnApplyEvent subscriber below.
            ApiUtils.getInstance().requestReturnApply(mRequestBody);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReturnApplyEvent event) {
        // The description is shown for every result, and code 1 also moves to the order list. The
        // selection screen that opened this one, while still registered, receives this same event.
        showMessage(event.getResult().getResDesc());
        if (event.getResult().getResCode() == 1) {
            doOkFinish();
        }
    }

    private void doOkFinish() {
        Intent intent = new Intent(this, OrderActivity.class);
        // CLEAR_TOP finishes the activities above an existing OrderActivity in the task, this one
        // included, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops event delivery to the finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
