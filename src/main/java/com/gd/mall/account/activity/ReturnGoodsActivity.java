/*
 * Shows a return-or-exchange form for goods already chosen by the caller and submits it as a
 * return application. The request body arrives as a Parcelable extra. The type radio group and a
 * reason radio group built from a string array update mReturnType and mCurSel. OK copies those
 * values and the typed description into the body and asks ApiUtils to send it. The reply comes
 * back on the main thread as a ReturnApplyEvent through EventBus, which is registered in onCreate
 * and unregistered in onDestroy. Code 1 finishes with RESULT_OK, and code 2 opens a
 * postage-payment dialog whose right button moves on to payment selection.
 */
package com.gd.mall.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.callback.DialogClickListener;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.ReturnApplyRequestBody;
import com.gd.mall.bean.ReturnApplyResultBody;
import com.gd.mall.event.ReturnApplyEvent;
import com.gd.mall.pay.activity.PostPayMethodSelectActivity;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturnGoodsActivity extends TitleBarBasicActivity implements RadioGroup.OnCheckedChangeListener, DialogClickListener {

    public static final String RETURN_GOODSINFO = "return_goodsinfo";
    /**
     * Stays 1 unless the change_goods_type button is checked, which sets it to 2; it is sent as
     * the body's type.
     */
    private int mReturnType = 1;
    /**
     * The checked reason button; its tag holds the ReturnReason whose code is sent.
     */
    private RadioButton mCurSel;
    @BindView(R.id.buttonCancel)
    public Button mCancel_btn;
    @BindView(R.id.bt_buttonOK)
    public Button mOk_btn;
    @BindView(R.id.et_comment_edit)
    public EditText mReasonE;
    private ReturnApplyRequestBody mBody;
    private ReturnApplyResultBody mResultBody;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {
        View contentView = View.inflate(this, R.layout.return_goods_activity, null);
        ButterKnife.bind(this, contentView);
        setTitle("退货/换货");
        initData();
        initViews(contentView);
        return contentView;
    }

    private void initData() {
        Intent intent = getIntent();
        mBody = intent.getParcelableExtra(RETURN_GOODSINFO);
    }

    private void initViews(View contentView) {
        RadioGroup typeGroup = (RadioGroup) contentView.findViewById(R.id.return_type);
        typeGroup.setOnCheckedChangeListener(this);
        RadioGroup reasonGroup = (RadioGroup) contentView.findViewById(R.id.reason_group);
        String[] texts = getResources().getStringArray(R.array.return_reason_array);
        // Reason codes follow array order starting at 1, so the third string is sent as reason
        // "3".
        int index = 1;
        for (String text: texts) {
            ReturnReason reason = new ReturnReason();
            reason.reasonText = text;
            reason.reasonCode = index;
            RadioButton btn = new RadioButton(this);
            btn.setText(reason.reasonText);
            btn.setTag(reason);
            reasonGroup.addView(btn);
            // The first reason is preselected. The array needs at least one entry, or mCurSel
            // stays null and the check below fails.
            if (index == 1)
                mCurSel = btn;
            index++;
        }
        // RadioGroup gives added buttons generated ids, so the check can use getId. It runs before
        // the listener is attached, so doReasonGroup is not called, which is why mCurSel is set
        // directly above.
        reasonGroup.check(mCurSel.getId());
        reasonGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.return_type:
                doReturnTypeGroup(checkedId);
                break;
            case R.id.reason_group:
                doReasonGroup(group, checkedId);
                break;
            default:
                break;
        }
    }

    private void doReturnTypeGroup(int checkedId) {
        switch (checkedId) {
            case R.id.return_goods_type:
                mReturnType = 1;
                break;
            case R.id.change_goods_type:
                mReturnType = 2;
                break;
            default:
                break;
        }
    }

    private void doReasonGroup(RadioGroup group, int checkedId) {
        RadioButton newsel = (RadioButton) group.findViewById(checkedId);
        mCurSel = newsel;
    }

    @OnClick({R.id.bt_buttonOK, R.id.buttonCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_buttonOK:
                // Quick repeat taps are dropped. Otherwise OK stays disabled until the reply event
                // enables it again, so a second submission cannot start while one is pending.
                if (CommonUtils.isFastClick())
                    return;
                mOk_btn.setEnabled(false);
                doOk();
                break;
            case R.id.buttonCancel:
                doCancel();
                break;
            default:
                break;
        }
    }

    private void doCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void doOk() {
        String reason = mReasonE.getText().toString();
        // mBody must have come in with the intent. Only type, description and reason are filled
        // here; the order id and goods sns are set by ReturnGoodsListActivity before it starts
        // this screen.
        mBody.setType(mReturnType);
        mBody.setDesc(reason);
        ReturnReason txt = (ReturnReason) mCurSel.getTag();
        mBody.setReason(String.valueOf(txt.reasonCode));
        showLoading();
        ApiUtils.getInstance().requestReturnApply(mBody);
    }

    private void doOkFinish() {
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReturnApplyEvent event) {
        dismissLoading();
        mOk_btn.setEnabled(true);
        showMessage(event.getResult().getResDesc());
        int code = event.getResult().getResCode();
        // Cleared on every reply, so the dialog's right button only acts on data from the latest
        // code 2 reply.
        mResultBody = null;
        // Any other code only shows the message and leaves the form open for another try.
        if (code == 2) {
            mResultBody = event.getResult().getData();
            UiUtils.showUpgradeDialog(this, "邮费支付提醒", event.getResult().getResDesc(), "取消", "继续支付", this);
        } else if (code == 1) {
            doOkFinish();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void doRightBtnClick() {
        if (mResultBody == null)
            return;
        // Hands both the server's result and the original request to the payment screen, then this
        // screen closes.
        PostPayMethodSelectActivity.startActivity(this, mResultBody, mBody);
        finish();
    }

    @Override
    public void doLeftBtnClick() {

    }

    /**
     * Tag attached to each reason button, pairing its text with the code sent to the server.
     */
    static class ReturnReason {
        private String reasonText;
        private int reasonCode;
    }
}
