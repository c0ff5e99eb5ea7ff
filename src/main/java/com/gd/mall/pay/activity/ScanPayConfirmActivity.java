/*
 * Confirms a scan-to-pay transfer. It reads the payee, amounts, transfer id and pay type from the
 * launching Intent, asks the server for an SMS pay code, checks the entered code, and submits the
 * transfer. Results come back as EventBus events that are delivered on the main thread. The
 * subscription opens when the content view is built and closes in onDestroy. The fields id and
 * payType are shared across calls: id can be replaced by a failed response so that a retry reuses
 * it, and payType decides which balance row is shown and refreshed.
 */
package com.gd.mall.pay.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.PayCodeEvent;
import com.gd.mall.event.TransferScanShopingEvent;
import com.gd.mall.pay.payutil.PayWay;
import com.gd.mall.pay.payutil.PaySuccessEvent;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ValidateUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanPayConfirmActivity extends TitleBarBasicActivity implements View
		.OnClickListener {
	private static final String TAG = "ScanPayConfirmActivity";
	private String	 mSalerName;
	private EditText mMobileCodeEditText;
	private Button mGetCodeBtn;
	private Button mPayBtn;
	/**
	 * Zero, the Intent default, means no transferId is sent; a failed payment whose data parses as
	 * an integer overwrites it.
	 */
	private int id;//交易id
	private CountDownTimer mTimer;
	private Handler mHandler;
	private int      payType;
	private TextView mTvRewardAmount;//奖金积分余额
	private TextView mTvShopOwnerAmount;//网店收益积分余额


	@Override
	public View ContentView() {
		// Registering here is what lets the @Subscribe methods below receive replies; onDestroy
		// undoes it.
		EventBus.getDefault().register(this);
		mHandler = new Handler();
		View view = View.inflate(mContext, R.layout.scanpay_confirm_activity_layout, null);
		setTitle("立即支付");
		Intent intent = getIntent();
		if(intent == null){
			showMessage("无法获取支付信息");
			finish();
		}else{
			mSalerName = intent.getStringExtra("toName");
			id = getIntent().getIntExtra("transferId", 0);
		}

		mMobileCodeEditText = (EditText) view.findViewById(R.id.et_confirm_code);
		// Caps the SMS code at 6 characters.
		mMobileCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		mGetCodeBtn = (Button) view.findViewById(R.id.bt_getCode);
		mGetCodeBtn.setOnClickListener(this);
		mPayBtn = (Button) view.findViewById(R.id.bt_pay);
		mPayBtn.setOnClickListener(this);
		mTvRewardAmount = (TextView) view.findViewById(R.id.tv_reward_score);
		mTvShopOwnerAmount = (TextView) view.findViewById(R.id.tv_shopowner_score);
		payType = getIntent().getIntExtra("payType", 0);
		// Only payType 4 or 5 reveals a balance row; any other value leaves both hidden, and
		// onResume then skips the balance request.
		if (payType == 4) {
			view.findViewById(R.id.ll_reward).setVisibility(View.VISIBLE);
		}else if(payType == 5){
			view.findViewById(R.id.ll_shopowner).setVisibility(View.VISIBLE);
		}
		return view;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_getCode:
				getMobilePayCode();
				break;
			case R.id.bt_pay:
				pay();
				break;
		}
	}

	/**
	 * Disables the button for 60000 ms, and each 1000 ms tick shows the remaining whole seconds,
	 * for example 42000 ms shows "42s". Because the button stays disabled, a second timer cannot
	 * start while one is running. The server's answer arrives later as a PayCodeEvent.
	 */
	private void getMobilePayCode() {
		//修改获取验证码按钮为倒计时状态
		mTimer = new CountDownTimer(1000 * 60, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mGetCodeBtn.setText(millisUntilFinished / 1000 + "s");
			}

			@Override
			public void onFinish() {
				mGetCodeBtn.setEnabled(true);
				mGetCodeBtn.setText("获取验证码");
			}
		};
		mGetCodeBtn.setEnabled(false);
		mTimer.start();

		//请求服务器获取验证码
		ApiUtils.getInstance().requestPayCode();
	}

	/**
	 * Rejects an empty code and any code that fails ValidateUtils.isNonChinese. Otherwise it
	 * disables the pay button and shows the wait state until a TransferScanShopingEvent or
	 * NetWorkErrorEvent ends it.
	 */
	private void pay() {
		String code = mMobileCodeEditText.getText().toString();
		if (TextUtils.isEmpty(code)) {
			showMessage("短信验证码不能为空");
			return;
		}
		if (!ValidateUtils.isNonChinese(code)) {
			showMessage("请输入正确的短信验证码");
			return;
		}
		mPayBtn.setEnabled(false);
		startWait();
		pay(code);
	}

	/**
	 * A network failure is the only path that always re-enables the pay button.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) public void onNetWorkErrorEvent(
			NetWorkErrorEvent event) {
		endWait();
		mPayBtn.setEnabled(true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onSMSCodeEvent(
			PayCodeEvent event) {
		// A resCode of 1 means the code was sent; any other value shows the server's description.
		if (event.getResult().getResCode() == 1) {
			showMessage("验证码已经发送，请注意查收短信");
		} else {
			showMessage(event.getResult().getResDesc());
		}
	}


	/**
	 * Missing amount extras are sent as 0.0. businessCentre is sent only when it is non-empty, and
	 * transferId only when id is positive.
	 */
	private void pay(String code) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("toName", mSalerName);
		Intent intent = getIntent();
		params.put("totalMoney", intent.getDoubleExtra("totalMoney", 0));
		params.put("couponRate", intent.getDoubleExtra("couponRate", 0));
		params.put("couponMoney", intent.getDoubleExtra("couponMoney", 0));
		params.put("otherMoney", intent.getDoubleExtra("otherMoney", 0));
		if(!TextUtils.isEmpty(intent.getStringExtra("businessCentre"))){
			params.put("businessCentre", intent.getStringExtra("businessCentre"));
		}

		if(id > 0){
			params.put("transferId", id);
		}
		params.put("payCode", code);
		params.put("payType", payType);
		ApiClient.getInstance().transferScanShopping(params);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(TransferScanShopingEvent event){
		endWait();
		if (event.getResult() != null) {
			// On success it refreshes the balance, broadcasts a PaySuccessEvent, and returns
			// RESULT_OK to the caller before closing.
			if (event.getResult().getResCode() == 1) {
				ApiUtils.getInstance().requestMoneyBalance();
				showMessage(event.getResult().getResDesc());
				EventBus.getDefault().post(new PaySuccessEvent(PayWay.GUODUNPAY));
				setResult(RESULT_OK);
				finish();
			} else {
				// On failure the pay button is re-enabled only when data parses as an integer and
				// a description exists. For example, data "57" with a description stores id 57 for
				// the retry, while data "x" leaves the button disabled.
				Object data = event.getResult().data;
				if (data != null) {
					String s = data.toString();
					if(!TextUtils.isEmpty(s)){
						try{
							id = Integer.parseInt(s);
							if(TextUtils.isEmpty(event.getResult().getResDesc()))
								showMessage("支付异常, 请退出后再试");
							else{
								mPayBtn.setEnabled(true);
								showMessage(event.getResult().getResDesc());
							}
						}catch (Exception e){
							if(TextUtils.isEmpty(event.getResult().getResDesc()))
								showMessage("支付异常, 请退出后再试");
							else
								showMessage(event.getResult().getResDesc());
						}
					}else{
						showMessage(event.getResult().getResDesc());
					}
				}else{
					showMessage(event.getResult().getResDesc());
				}

			}
		} else {
			showMessage("支付异常, 请退出后再试");
		}
	}

	@Override
	public void onDestroy() {
		// Cancelling the timer stops onTick and onFinish from touching the button after the screen
		// is gone.
		EventBus.getDefault().unregister(this);
		if(mHandler != null){
			mHandler.removeCallbacksAndMessages(null);
		}
		if(mTimer != null){
			mTimer.cancel();
		}
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MoneyBalanceEvent event) {
		// A balance that fails to parse is shown raw, so "abc" appears as is. A null or empty
		// balance makes parseDouble throw, so the row shows "0.00". A valid value such as "12.5"
		// goes through CommonUtils.formatMoney.
		if (event.getResult().getResCode() == 1 &&
				event.getResult().getData() != null) {
			String goldPayExcludeTax =
					event.getResult().getData().goldPayExcludeTax;
			try {
				mTvRewardAmount.setText(
						"当前可用奖金积分：¥" + CommonUtils.formatMoney(Double.parseDouble(goldPayExcludeTax)));
			} catch (Exception inner) {
				mTvRewardAmount.setText(
						"当前奖金积分：¥" + (TextUtils.isEmpty(goldPayExcludeTax) ? "0.00" : goldPayExcludeTax));
			}
			String shopOwner =
					event.getResult().getData().getShopowner();
			try {
				mTvShopOwnerAmount.setText(
						"当前网店收益积分：¥" + CommonUtils.formatMoney(Double.parseDouble(shopOwner)));
			} catch (Exception inner) {
				mTvShopOwnerAmount.setText(
						"当前网店收益积分：¥" + (TextUtils.isEmpty(shopOwner) ? "0.00" : shopOwner));
			}
		} else {
			showMessage(event.getResult().getResDesc());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 奖金积分或网店收益积分付款时刷新余额
		if (payType == 4 || payType == 5) {
			ApiUtils.getInstance().requestMoneyBalance();
		}
	}
}
