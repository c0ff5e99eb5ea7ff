/*
 * Converts an available amount, passed in by the caller, through a password-confirmed request. The
 * amount is entered in either the normal section or a second section that is shown only when a
 * cached flag is "1". convertCoin checks the typed amount against the available amount,
 * showEditDiaolg collects the pay password, and startConvert sends the request with a typeId
 * chosen from mScoreType and the section. Results arrive as EventBus events on the main thread.
 * They re-enable the button and, on success, finish with RESULT_OK. For score type 1, typing an
 * amount also triggers a debounced after-tax estimate query.
 */
package com.gd.mall.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gd.mall.R;
import com.gd.mall.account.fragment.PwdInputDialogFragment;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.BasicActivity;
import com.gd.mall.event.ConvertGoldToShoppingEvent;
import com.gd.mall.event.GetCalGoldWithdrawEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.view.AmountEditText;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeActivity extends BasicActivity {

	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.tv_rule) TextView tvRule;
	@BindView(R.id.tv_money) TextView tvMoney;
	@BindView(R.id.et_money) AmountEditText etMoney;
	@BindView(R.id.et_real_money) TextView etRealMoney;
	@BindView(R.id.btn_exchange) Button btnExcahnge;
	@BindView(R.id.layout_dz) LinearLayout layoutDz;
	@BindView(R.id.et_dz_money) AmountEditText etDzMoney;
	@BindView(R.id.btn_dz_exchange) Button btnDzExchange;

	private final int MSG_QUERY_MONEY = 10001;
	/**
	 * Incremented for every estimate query. Responses that carry an older id are dropped.
	 */
	private AtomicInteger requestId = new AtomicInteger(1);
	private int mScoreType; // 1表示奖金金额--积分, 2表示网店收益

	private double mMoney;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == MSG_QUERY_MONEY) {
				final String amount = msg.obj.toString();
				// Example: typing 1 and then 12 sends queries with ids 2 and 3. A late reply for
				// id 2 no longer matches the current id and is ignored.
				int reqId = requestId.addAndGet(1);
				ApiUtils.getInstance().getCalGoldWithdraw(amount, "2", reqId);
			}
		}
	};

	public static void startExchangeActivity(Activity activity, double money, int scoreType, int requestCode) {
		// If the user has no pay password, this opens profile editing instead. If there is no user
		// info at all, the exchange screen opens anyway.
		if (MyApplication.getUserInfo() != null && !MyApplication.getUserInfo().isHasPayPwd()) {
			activity.startActivity(new Intent(activity, UserInfoEditActivity.class));
			Toast.makeText(activity, "请先设置支付密码", Toast.LENGTH_SHORT).show();
			return ;
		}
		Intent intent = new Intent(activity, ExchangeActivity.class);
		intent.putExtra("money", money);
		intent.putExtra("scoreType", scoreType);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void setWindowParams() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@OnClick({ R.id.back, R.id.btn_exchange, R.id.btn_dz_exchange })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.btn_exchange:
				convertCoin(false);
				break;
			case R.id.btn_dz_exchange:
				convertCoin(true);
				break;
		}
	}

	private void convertCoin(boolean isDz) {
		String amount;
		if (isDz) {
			amount = etDzMoney.getText().toString();
		} else {
			amount = etMoney.getText().toString();
		}
		if (TextUtils.isEmpty(amount)) {
			showMessage("请输入需要兑换的金额");
			return;
		}
		// Zero and amounts above mMoney are rejected with a message. Text that fails to parse ends
		// here with no message.
		try {
			double money = Double.parseDouble(amount);
			if (money == 0) {
				showMessage("请输入需要兑换的金额");
				return;
			}
			if (money > mMoney) {
				showMessage("兑换金额不能大于可兑换金额");
				return;
			}
			showEditDiaolg(money, isDz);
		} catch (Exception e) {
		}
	}

	private void showEditDiaolg(final double amount, final boolean isDz) {
		PwdInputDialogFragment f = new PwdInputDialogFragment();
		f.setListener(new PwdInputDialogFragment.OnConfirmListener() {
			@Override
			public void onConfirm(String pwd) {
				// Confirms that CommonUtils.isFastClick flags are ignored.
				if (CommonUtils.isFastClick()) {
					return;
				}
				startConvert(amount, pwd, isDz);
			}
		});
		f.show(getSupportFragmentManager(), "PwdDialogFragment");
	}

	private void startConvert(double money, String payPwd, boolean isDz) {
		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put("convertMoney", money);
		params.put("payPwd", payPwd);
		// typeId mapping: when isDz is true, type 1 gives 126 and type 2 gives 127; otherwise type
		// 1 gives 29 and type 2 gives 30. Any other score type sends no typeId.
		if (isDz) {
			if (mScoreType == 1) {
				params.put("typeId", "126");
			} else if (mScoreType == 2) {
				params.put("typeId", "127");
			}
		} else {
			if (mScoreType == 1) {
				params.put("typeId", "29");
			} else if (mScoreType == 2) {
				params.put("typeId", "30");
			}
		}
		startWait();
		// Only the normal exchange button is disabled while the request runs. The result event or
		// a network error event re-enables it.
		btnExcahnge.setEnabled(false);
		ApiUtils.getInstance().convertGoldToShopping(params);
	}

	@Override
	public void initAllMembersView(Bundle savedInstanceState) {
		// When the extras are absent, the available amount defaults to 0 and the score type to 1.
		mMoney = getIntent().getDoubleExtra("money", 0.0);
		mScoreType = getIntent().getIntExtra("scoreType", 1);
		if (mScoreType == 1) {
			tvTitle.setText("奖金积分兑换");
			tvRule.setVisibility(View.GONE);
			etRealMoney.setVisibility(View.VISIBLE);
			etMoney.setListener(new AmountEditText.AmountChangeListener() {
				@Override
				public void onAmountChanged(String amount) {
					// Each change cancels the pending query and schedules a new one 500 ms later,
					// so a request is sent only after a pause in typing. Clearing the field clears
					// the estimate instead.
					mHandler.removeMessages(MSG_QUERY_MONEY);
					if (!TextUtils.isEmpty(amount)) {
						Message message = new Message();
						message.what = MSG_QUERY_MONEY;
						message.obj = amount;
						mHandler.sendMessageDelayed(message, 500);
					} else {
						etRealMoney.setText("");
					}
				}
			});
		} else {
			tvTitle.setText("网店收益积分兑换");
			tvRule.setVisibility(View.GONE);
			etRealMoney.setVisibility(View.GONE);
		}

		tvMoney.setText("可兑换金额：" + CommonUtils.formatMoney(mMoney));

		// 标记为"1"时显示兑换区
		String data = MyApplication.getCacheManager().getStringFromLocalData("login_isfirstbuyarea_preference", "0");
		if (TextUtils.equals(data, "1")) {
			layoutDz.setVisibility(View.VISIBLE);
		} else {
			layoutDz.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ConvertGoldToShoppingEvent event) {
		endWait();
		btnExcahnge.setEnabled(true);
		if (event.getResult().getResCode() == 1) {
			showMessage(event.getResult().getResDesc());
			// RESULT_OK tells the caller, which started this screen through
			// startActivityForResult, that the conversion succeeded.
			setResult(RESULT_OK);
			finish();
		} else {
			showMessage(event.getResult().getResDesc());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
		endWait();
		btnExcahnge.setEnabled(true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final GetCalGoldWithdrawEvent event) {
		// Only successful replies for the latest request id update the estimate.
		if (event.result != null && event.result.resCode == 1) {
			int id = requestId.get();
			if (event.requestId != id) {
				return ;
			}
			String money = event.result.getData().toString() + "";
			etRealMoney.setText("税后实际到账积分：" + money);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops any pending estimate query when the screen is closing.
		if (isFinishing()) {
			mHandler.removeMessages(MSG_QUERY_MONEY);
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_exchange;
	}
}
