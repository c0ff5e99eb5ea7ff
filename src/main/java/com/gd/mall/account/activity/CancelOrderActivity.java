/*
 * Screen where the user enters a reason for cancelling an order and hands it back to the caller as
 * an activity result. Callers launch it through one of the static helpers with an order id extra;
 * ContentView inflates and binds the layout and then reads that id. OK returns RESULT_OK with the
 * reason and id only when the trimmed reason is non-empty, and Cancel returns RESULT_CANCELED.
 */
package com.gd.mall.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;

/**
 * 取消订单
 */

public class CancelOrderActivity extends TitleBarBasicActivity implements View.OnClickListener {
    @BindView(R.id.bt_buttonOK)
    public Button mOk_btn;
    @BindView(R.id.buttonCancel)
    public Button mCancel_btn;
    @BindView(R.id.et_reason)
    public EditText mReasonEdit;
    public static final String ORDER_REASON = "order_reason";
    public static final String ORDER_ID = "order_id";
    /**
     * -1 means no id was passed, and it is returned unchanged in the result in that case.
     */
    private static final int DEFALUT_ORDER_ID = -1;
    private int mOrderId = DEFALUT_ORDER_ID;

    public static void startActivity(Context context, int order_id) {
        Intent intent = new Intent(context, CancelOrderActivity.class);
        intent.putExtra(ORDER_ID, order_id);
        context.startActivity(intent);
    }

    /**
     * The result goes to the fragment's onActivityResult with this requestCode, not to the hosting
     * activity.
     */
    public static void startActivityForResult(Fragment host, int orderId, int requestCode) {
        Intent intent = new Intent(host.getContext(), CancelOrderActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        host.startActivityForResult(intent, requestCode);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.order_cancel_activity, null);
        ButterKnife.bind(this, view);
        setTitle("取消订单");
        // initData runs after binding inside ContentView, so mOrderId is set before any button can
        // be clicked.
        initData();
        return view;
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra gives -1, the same value as the default.
        mOrderId = intent.getIntExtra(ORDER_ID, -1);
    }


    @Override
    @OnClick({R.id.bt_buttonOK, R.id.buttonCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                doCancelButton();
                break;
            case R.id.bt_buttonOK:
                doOkButton();
                break;
            default:
                break;
        }
    }

    private void doCancelButton() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void doOkButton() {
        String reason = mReasonEdit.getText().toString();
        // A reason made only of spaces, such as "  ", is rejected, yet the untrimmed text is what
        // gets returned when it passes.
        if (TextUtils.isEmpty(reason.trim())) {
            showMessage("取消原因不能为空");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(ORDER_REASON, reason);
        intent.putExtra(ORDER_ID, mOrderId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
