/*
 * Form where the user picks a logistics company and enters a tracking number for an order, then
 * submits it. The activity registers on the default EventBus in onCreate and unregisters in
 * onDestroy. ContentView reads the orderSn extra and requests the company list, and the
 * LogisticsListEvent reply fills the spinner. Confirm sends the company id, order number and
 * tracking number through addLogisticsList, and the LogisticsAddEvent reply either finishes with
 * RESULT_OK or shows the server's description.
 */
package com.gd.mall.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.event.LogisticsAddEvent;
import com.gd.mall.event.LogisticsListEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.view.ListSpinner;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 物流信息输入界面
 */
public class ChooseLogisticsActivity extends TitleBarBasicActivity {
    @BindView(R.id.sp_logistics)
    ListSpinner spLogistics;
    @BindView(R.id.et_logistics)
    EditText etLogistics;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private String orderSn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to last until onDestroy so both @Subscribe handlers receive the replies
        // to requests made from this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.activity_input_logisticsinfo, null);
        ButterKnife.bind(this, view);
        setTitle("物流信息填写");
        initData();
        initViews(view);
        return view;
    }

    private void initData() {
        // Null if the extra is absent; the value is sent as-is under "ordersn".
        orderSn = getIntent().getStringExtra("orderSn");
        ApiUtils.getInstance().requestLogisticsList();
    }

    private void initViews(View view) {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so a number made of spaces still passes.
                if (TextUtils.isEmpty(etLogistics.getText())) {
                    showMessage("请填写物流单号");
                    etLogistics.requestFocus();
                    return;
                }
                // The request carries the chosen company id from the spinner, the order number
                // from the intent, and the raw tracking text.
                HashMap<String, Object> par = new HashMap<>();
                par.put("logisticsCompany", spLogistics.getChoosedID());
                par.put("ordersn", orderSn);
                par.put("logisticsSn", etLogistics.getText().toString());
                ApiUtils.getInstance().addLogisticsList(par);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogisticsListEvent event) {
        // A missing result or any resCode other than 1 leaves the spinner as it was; the data is
        // passed on as a raw List.
        if (event.getResult() != null) {
            if (event.getResult().resCode == 1) {//返回成功
                spLogistics.setDada((List) event.getResult().data);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super means no event is delivered once destruction has begun.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogisticsAddEvent event) {
        // resCode 1 means success here, as in the list handler; success closes the screen with
        // RESULT_OK so the caller can refresh.
        if (event.result.resCode == 1) {
            showMessage("保存成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showMessage(event.result.resDesc);
        }
    }
}
