/*
 * Screen where the user types a reason for cancelling an order and returns it to the calling
 * fragment as an activity result. The caller starts it through startActivityForResult with the
 * order number, which initData reads from the intent. OK sends back the order number and the
 * reason with RESULT_OK, while Cancel returns RESULT_CANCELED with no data.
 */
package com.gd.mall.basket.order.activity;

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

/**取消订单Activity**/
public class BasketCancelOrderActivity extends TitleBarBasicActivity implements View.OnClickListener {

    @BindView(R.id.et_reason)
    public EditText mReasonEdit;
    @BindView(R.id.bt_buttonOK)
    public Button mOk_btn;
    @BindView(R.id.buttonCancel)
    public Button mCancel_btn;
    private String mOrderId;

    public static void startActivityForResult(Fragment fragment, String orderNo,int requestCode) {
        Intent intent = new Intent(fragment.getContext(), BasketCancelOrderActivity.class);
        intent.putExtra("orderId",orderNo);
        fragment.startActivityForResult(intent,requestCode);
    }

    /**
     * Binding must happen on the inflated view before it is returned, or the bound fields stay
     * null and the button clicks never reach onClick.
     */
    @Override
    public View ContentView() {
        View contentView = View.inflate(this, R.layout.order_cancel_activity, null);
        ButterKnife.bind(this, contentView);
        setTitle("取消订单");
        setTitleBackGroundColor(getResources().getColor(R.color.basket_action_bar_color));
        initData();
        return contentView;
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) return;
        mOrderId = intent.getStringExtra("orderId");
    }

    @OnClick({R.id.buttonCancel,R.id.bt_buttonOK})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_buttonOK:
                doOkButton();
                break;
            case R.id.buttonCancel:
                doCancelButton();
                break;
        }
    }

    private void doCancelButton() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void doOkButton() {
        String reasonStr = mReasonEdit.getText().toString();
        // A reason made only of spaces is rejected, but an accepted reason is returned untrimmed.
        if (TextUtils.isEmpty(reasonStr.trim())) {
            showMessage("取消原因不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("orderReason", reasonStr);
        intent.putExtra("orderId", mOrderId);
        setResult(RESULT_OK, intent);
        finish();
    }

}
