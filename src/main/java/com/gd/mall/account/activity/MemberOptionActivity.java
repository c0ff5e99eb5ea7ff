/*
 * Requests the member's balance while the content view is built and fills four text views with
 * labelled point values from the resulting MoneyBalanceEvent. The result is handled on the main
 * thread; on failure, or when data is missing, the server's description is shown instead.
 */
package com.gd.mall.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.basic.EventTitleBarBasicActivity;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.utils.ApiUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberOptionActivity extends EventTitleBarBasicActivity {
    @BindView(R.id.tv_xf_option)
    TextView tvXfOption;
    @BindView(R.id.tv_ct_option)
    TextView tvCtOption;
    @BindView(R.id.tv_wd_option)
    TextView tvWdOption;
    @BindView(R.id.tv_gg_option)
    TextView tvGgOption;

    @Override
    public View ContentView() {
        View contentView = View.inflate(this, R.layout.activity_my_option, null);
        ButterKnife.bind(this, contentView);
        setTitle("合伙人积分（配送）");
        // Sent as soon as the content is built; the result arrives asynchronously in onEvent.
        ApiUtils.getInstance().requestMoneyBalance();
        return contentView;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {
        // Called before the result check, so the wait state ends on success and failure alike.
        endWait();
        // Both a resCode of 1 and non-null data are required; a success code with null data falls
        // to the else branch and shows resDesc.
        if (event.getResult().getResCode()==1&&event.getResult().getData()!=null) {
          // Values are joined by string concatenation, so a null value from a getter would display
          // as the text "null".
          String  consum="消费合伙人积分（配送）：" + event.getResult().getData().getConsume();
            tvXfOption.setText(consum);
            String  shareholding="创投合伙人积分（配送）：" + event.getResult().getData().getShareholding();
            tvCtOption.setText(shareholding);
            String   provincialShare="网点合伙人积分（配送）：" + event.getResult().getData().getProvincialShare();
            tvWdOption.setText(provincialShare);
            String manageShare="高管合伙人积分（配送）："+event.getResult().getData().getManageShare();
            tvGgOption.setText(manageShare);
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }
}
