/*
 * Shows a paged list of the user's payment records (type 2) or receipt records (type 1), read from
 * the "type" extra. Pages are requested through ApiUtils and arrive as event-bus events, whose
 * handlers append to the shared data list and refresh PayListAdapter. The page number, the
 * isLoadingData flag and the haseMore flag coordinate pull-to-refresh with those replies. Each row
 * can cancel a transfer after confirmation, or pay it by Alipay or by a points confirmation
 * screen. Cancel and payment-success events reset paging to page 1 and reload.
 */
package com.gd.mall.account.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gd.mall.R;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.UserPayRecord;
import com.gd.mall.bean.WeiXinPayResultBody;
import com.gd.mall.event.AliPayCodeEvent;
import com.gd.mall.event.CancelPayRecordEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.UserPayRecordEvent;
import com.gd.mall.event.WXPayCodeEvent;
import com.gd.mall.pay.activity.ScanPayConfirmActivity;
import com.gd.mall.pay.payutil.OrderInfo;
import com.gd.mall.pay.payutil.PayManager;
import com.gd.mall.pay.payutil.PayWay;
import com.gd.mall.pay.payutil.PaySuccessEvent;
import com.gd.mall.pay.payutil.WeChatPayRequest;
import com.gd.mall.utils.ApiClient;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.DateUtils;
import com.gd.mall.utils.UiUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPayRecordActivity extends TitleBarBasicActivity {
	/**
	 * Pull-to-refresh list; created in initView, so it is null before ContentView runs, which the
	 * handlers check.
	 */
	private PullToRefreshListView mListView;
	private PayListAdapter mAdapter;
	/**
	 * Backing list shared by the event handlers and PayListAdapter; page 1 replaces it and later
	 * pages append to it.
	 */
	private List<UserPayRecord> data = new ArrayList<>();
	/**
	 * Page number sent with the next request; it advances only after a reply shows that more
	 * records remain.
	 */
	private int mCurrentPageNo = 1;

	private int type = 1;//1收款记录 2付款记录
	private TimePickerView pvTime;

	@Override
	protected void rightIconOnClick() {
		// pvTime is built in initView, so this relies on ContentView having run first.
		pvTime.show();
	}

	/**
	 * The type extra is read in ContentView: 2 gives the payment view and any other value gives
	 * the receipt view.
	 */
	public static void start(Context context, int type) {
		Intent intent = new Intent(context, UserPayRecordActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	public static void start(Context context) {
		// With no type given, the payment-record view (2) opens.
		start(context, 2);
	}

	@Override
	public boolean showRight() {
		return false;
	}

	@TargetApi(11)
	private void initViews(View view) {
		setRightIcon(R.drawable.self_support_search);

		initView(view);

	}

	@Override
	public View ContentView() {
		View view = View.inflate(this, R.layout.activity_payment_record, null);

		// A missing extra defaults to 1, the receipt view.
		type = getIntent().getIntExtra("type", 1);
		if(type == 2) {
			setTitle("支付记录");
		} else {
			setTitle("收款记录");
		}
		// Registered before the first request so that the subscriber methods below are in place
		// when replies are posted.
		EventBus.getDefault().register(this);
		initViews(view);
		loadData();
		// Marks the first page as in flight so pull gestures are rejected until its reply clears
		// the flag.
		isLoadingData = true;
		return view;
	}

    private void loadData() {
        HashMap<String,Object> map = new HashMap<>();
        // Paging parameters: a page of 10 records of the current type.
        map.put("page",mCurrentPageNo);
        map.put("pageSize",10);
        map.put("type",type);
	    ApiUtils.getInstance().queryUserPayRecord(map);
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UserPayRecordEvent event) {
		// Any reply, good or bad, ends the loading state and closes the pull animation.
		isLoadingData = false;
		if(mListView != null) {
			mListView.onRefreshComplete();
		}
		if (null != event && event.getResult() != null) {
			// A non-success code empties the list instead of keeping stale rows.
			if (event.getResult().getResCode() != 1) {
				data.clear();
				if(mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				return;
			}else{
				List<UserPayRecord> list = ((BaseListResult)event.getResult().getData()).list;
				// Page 1 (an initial load, a pull-down or a reset after cancel or payment)
				// replaces the list; later pages append.
				if (mCurrentPageNo == 1) {
					data.clear();
				}
				data.addAll(list);
				// Example with total 25: page 1 brings 10 (more, page becomes 2), page 2 brings 20
				// (page 3), page 3 brings 25, so haseMore is false and the page stays 3.
				haseMore = (((BaseListResult)event.getResult().getData()).total > data.size())?true:false;
				if (haseMore) {
					mCurrentPageNo++;
				}
				if(mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelPayRecordEvent event) {
        if (null != event && event.getResult() != null) {
            // On success, paging restarts at page 1 so the cancelled record's new status is
            // reloaded; the server's message is shown either way.
            if (event.getResult().getResCode() == 1) {
               mCurrentPageNo = 1;
               loadData();
            }
            showMessage(event.getResult().getResDesc());
        }
    }

	/**
	 * True while a page request is outstanding; onRefresh rejects gestures while it is set.
	 */
	private boolean isLoadingData = false;
	/**
	 * Starts true so that the first pull-up asks for another page.
	 */
	private boolean haseMore = true;

	private void initView(View view) {
		// Hides the rv1 view of the shared layout, which this screen does not use.
		view.findViewById(R.id.rv1).setVisibility(View.GONE);
		mListView = (PullToRefreshListView)view.findViewById(R.id.lv_coupon);
		TextView tvEmptyView = (TextView) view.findViewById(R.id.tv_empty_view);
		if(type == 2) {
			tvEmptyView.setText("暂无支付记录");
		} else {
			tvEmptyView.setText("暂无收款记录");
		}


		mListView.setEmptyView(tvEmptyView);
		// The (true, false) proxy addresses only the header (pull-down) labels, while the (false,
		// true) proxy below addresses only the footer.
		ILoadingLayout header = mListView.getLoadingLayoutProxy(true, false);
		header.setPullLabel("下拉刷新");
		header.setRefreshingLabel("正在刷新中");
		header.setReleaseLabel("松手刷新");
		header.setLastUpdatedLabel("上次刷新时间：" + UiUtils.formatTime(System.currentTimeMillis()));

		ILoadingLayout footer = mListView.getLoadingLayoutProxy(false, true);
		footer.setPullLabel("加载更多");
		footer.setRefreshingLabel("正在加载中");
		footer.setReleaseLabel("松手加载更多");
		// BOTH enables pull-down to reload page 1 and pull-up to load the next page.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if(isLoadingData ){
					showMessage("数据正在加载中,请稍后再试");
					return;
				}
				isLoadingData = true;
				// Pull-up with no more pages sends nothing; a delayed STOP_LOADING message later
				// clears the flag and ends the animation.
				if(  refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END   ){
					if( haseMore   ){
						loadData();
					}else{
						mHandler.sendEmptyMessageDelayed(STOP_LOADING, 300);
					}

				}else{

					// Pull-down resets to page 1, so the reply replaces the list.
					mCurrentPageNo = 1;
					loadData();

				}
			}
		});

		mAdapter = new PayListAdapter();
		mListView.setAdapter(mAdapter);

		// Confirming a date in the picker passes it to setQueryDate; the picker is shown from the
		// right title icon.
		pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				setQueryDate(date);
			}
		}).setType(new boolean[]{true, true, true, true, true, true})
				.setCancelText("取消")
				.setSubmitText("确认")
				.setContentTextSize(16)
				.setTitleSize(18)
				.setTitleText("请选择查询月份")
				.setOutSideCancelable(true)
				.isCyclic(true)
				.setTitleColor(0xFFFFFFFF)
				.setSubmitColor(0xFFFFFFFF)
				.setCancelColor(0xFFFFFFFF)
				.setTitleBgColor(0xFFCF3036)
				.setBgColor(0xFFFFFFFF)
				.setType(new boolean[]{true, true, false, false, false, false})
				.setLabel("年", "月", "日", "时", "分", "秒")
				.setLineSpacingMultiplier(1.6F)
				.isCenterLabel(false)
				.isDialog(true)
				.build();


	}


	private static final int STOP_LOADING = 0;

	/**
	 * Used only for the no-more-pages case: it clears isLoadingData, ends the refresh and tells
	 * the user there is no more data.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == STOP_LOADING){
				isLoadingData = false;
				if(mListView != null) {
					mListView.onRefreshComplete();
				}
				showMessage("没有更多数据");
			}
		}

	};

	@Override
	public void onDestroy() {
		// Unregisters from the bus that ContentView registered on, so events stop reaching this
		// activity after destruction.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void setQueryDate(Date date) {

	}




	/**
	 * Adapter over the activity's data list; it reads type and data directly, so rows follow
	 * whichever list the latest reply produced.
	 */
	class PayListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Row views are recycled: a new row is inflated and bound only when no convertView is
			// offered, otherwise the holder stored in its tag is reused.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_userpay_record, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final UserPayRecord record = data.get(position);

			if(type == 2 ) {
				// An empty tradersType shows "[]"; otherwise the code is parsed as an int and
				// mapped by getPayType, e.g. "2" gives the WeChat label.
				viewHolder.tvTradersType.setText("["+(TextUtils.isEmpty(record.tradersType)?"":getPayType(Integer.parseInt(record.tradersType)))+"]");
				viewHolder.tvTradersType.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tvTradersType.setVisibility(View.GONE);
			}
			viewHolder.tvDate.setText(DateUtils.formatDate(new Date(record.createTime),
					"yyyy-MM-dd HH:mm"));
			viewHolder.tvMoney.setTextColor(0xFF3A3A3A);

			viewHolder.tvMoney.setText(record.otherMoney + "元");
			viewHolder.tvCoupon.setText("现金券：" + record.couponMoney + "元");

			if (type == 1) {
				// Receipt rows name the payer (fromName), and payment rows name the payee
				// (toName).
				viewHolder.tvUser.setText("收到款：" + record.fromName);
			} else {
				viewHolder.tvUser.setText("支付给：" + record.toName);
			}

			viewHolder.tvStatus.setText(getPayStatus(record.status));

			// The cancel/pay area shows only for status 0, 1 or 4; other statuses hide it.
			if( (record.status == 0   ) ||  (record.status == 1  )  || (record.status == 4  )  ){
				viewHolder.layoutCancel.setVisibility(View.VISIBLE);
			}else{
				viewHolder.layoutCancel.setVisibility(View.GONE);
			}

			// Listeners are set again on every call because recycled rows would otherwise act on
			// the record they showed before; the final record captures the current one.
			viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if ( com.gd.mall.utils.CommonUtils.isFastClick() ) {
						return;
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(UserPayRecordActivity.this);
					builder.setMessage("是否确认取消？");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
                            HashMap<String, Object> map = new HashMap<>();
                            // The transfer is cancelled by record id; the reply arrives as a
                            // CancelPayRecordEvent.
                            map.put("transferId", record.id);
                            ApiUtils.getInstance().cancelQrcodeTransfer(map);
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.show();
				}
			});

			viewHolder.btnPay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if ( com.gd.mall.utils.CommonUtils.isFastClick() ) {
						return;
					}
					pay(record);
				}
			});

			return convertView;
		}


		class ViewHolder {
			@BindView(R.id.tv_user)
			TextView tvUser;
			@BindView(R.id.tv_tradersType)
			TextView tvTradersType;
			@BindView(R.id.tv_date)
			TextView tvDate;
			@BindView(R.id.tv_money)
			TextView tvMoney;
			@BindView(R.id.tv_coupon)
			TextView tvCoupon;

			@BindView(R.id.btn_cancel)
			Button btnCancel;
			@BindView(R.id.btn_pay)
			Button btnPay;

			@BindView(R.id.layout_cancel)
			LinearLayout layoutCancel;
			@BindView(R.id.tv_status)
			TextView tvStatus;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}

	}



	/**
	 * Maps status codes 1 to 4 to labels (failed, completed, cancelled, cancel failed); any other
	 * code, including 0, gives an empty label.
	 */
	private String getPayStatus(int status) {
		String res = "";
		switch (status) {
			case 1:
				res = "支付失败";
				break;
			case 2:
				res = "支付完成";
				break;
			case 3:
				res = "支付已取消";
				break;
			case 4:
				res = "支付取消失败";
				break;
		}
		return res;
	}

	/**
	 * Maps trader types 1 to 5 to Alipay, WeChat and three kinds of points payment; other values
	 * give an empty string.
	 */
	private String getPayType(int payType) {
		String res = "";
		switch (payType) {
			case 1: res = "支付宝支付";
				break;
			case 2: res = "微信支付";
				break;
			case 3: res = "通用商城积分支付";
				break;
			case 4: res = "奖金积分支付";
				break;
			case 5: res = "网店收益积分支付";
				break;
		}
		return res;
	}

	private void pay(UserPayRecord record) {
		// tradersType is parsed as an int: 1 starts a wait indicator and requests Alipay order
		// data, while 3, 4 and 5 open the points confirmation screen; values not listed take no
		// action here.
		switch (Integer.parseInt(record.tradersType)) {
			case 1:
				startWait();
				aliPay(record);
				break;
			case 3:
				guodunPay(record);
				break;

			case 4:
				guodunPay(record);
				break;

			case 5:
				guodunPay(record);
				break;
		}
	}

	/**
	 * 跳转到积分支付确认页
	 */
	private void guodunPay(UserPayRecord record) {

		// Passes the record's fields on, with the money strings converted to doubles and the
		// parsed tradersType as payType, so the confirmation screen knows which points balance to
		// use.
		Intent intent=new Intent(this,ScanPayConfirmActivity.class);
		intent.putExtra("toName",record.toName);
		intent.putExtra("totalMoney",toDouble(record.totalMoney));
		intent.putExtra("couponRate",toDouble(record.couponRate));
		intent.putExtra("couponMoney",toDouble(record.couponMoney));
		intent.putExtra("otherMoney",toDouble(record.otherMoney));
		intent.putExtra("businessCentre",record.businessCentre);
		intent.putExtra("transferId",record.id);
		intent.putExtra("payType", Integer.parseInt(record.tradersType));
		startActivity(intent);

	}

	/**
	 * A null or empty string gives 0.0, while "12.50" gives 12.5; a non-numeric string makes
	 * Double.parseDouble throw NumberFormatException.
	 */
	private double toDouble(String string){
		if(TextUtils.isEmpty(string)){
			return 0.00d;
		}
		else{
			return Double.parseDouble(string);
		}
	}

	private void aliPay(UserPayRecord record) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("toName", record.toName);
		map.put("totalMoney", record.totalMoney);
		map.put("couponRate", record.couponRate);
		map.put("couponMoney", record.couponMoney);
		map.put("otherMoney", record.otherMoney);
		// businessCentre is sent only when it is present.
		if(!TextUtils.isEmpty(record.businessCentre)) {
			map.put("businessCentre", record.businessCentre);
		}
		// payType 1 marks an Alipay request, and transferId ties the payment to the listed record;
		// the reply arrives as an AliPayCodeEvent.
		map.put("payType", 1);
		map.put("transferId", record.id);
		ApiClient.getInstance().requestAlipayCode(map);
	}

	private void wxPay(UserPayRecord record) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("toName", record.toName);
		map.put("totalMoney", record.totalMoney);
		map.put("couponRate", record.couponRate);
		map.put("couponMoney", record.couponMoney);
		map.put("otherMoney", record.otherMoney);
		if(!TextUtils.isEmpty(record.businessCentre)) {
			map.put("businessCentre", record.businessCentre);
		}
		// Unlike aliPay, the record is sent under "id" with no payType; the reply arrives as a
		// WXPayCodeEvent.
		map.put("id", record.id);
		ApiUtils.getInstance().wxPayCodeApplySign(map);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AliPayCodeEvent event) {
		// Closes the wait indicator that pay started before requesting the Alipay order.
		endWait();
		if (event.getResult() == null) {
			showMessage("请求失败");
		} else if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
			String orderInfo = event.getResult().getData();
			// The returned order string goes to the Alipay flow; a success is expected to come
			// back as a PaySuccessEvent.
			PayManager.getInstance().payWithAlipay(this, new OrderInfo(orderInfo));
		} else {
			showMessage(event.getResult().getResDesc());
		}
	}


	/**
	 * 微信签名
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWeiXinSignEvent(WXPayCodeEvent event) {
		endWait();

		if (event.getResult().getResCode() == 1) {  //resCode 1为成功
			WeiXinPayResultBody weiXinPayResultBody = (WeiXinPayResultBody) event.getResult().getData();
			if (weiXinPayResultBody != null) {
				WeChatPayRequest weChatRequest = new WeChatPayRequest();
				weChatRequest.setAppId(weiXinPayResultBody.getAppid());
				weChatRequest.setNonceStr(weiXinPayResultBody.getNoncestr());
				// The package value is fixed, while the other fields are copied from the server's
				// signed reply.
				weChatRequest.setPackageValue("Sign=WXPay");
				weChatRequest.setPartnerId(weiXinPayResultBody.getPartnerid());
				weChatRequest.setPrepayId(weiXinPayResultBody.getPrepayid());
				weChatRequest.setSign(weiXinPayResultBody.getPaySign());
				weChatRequest.setTimeStamp(weiXinPayResultBody.getTimestamp());
				PayManager.getInstance().payWithWeixin(mContext, weChatRequest);
			} else {
				showMessage("获取微信订单信息失败");
			}
		} else {
			if(event.getResult() != null) {
				showMessage(event.getResult().getResDesc());
			} else {
				showMessage("获取微信订单信息失败");
			}

		}

	}

	/**
	 * 网络异常事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNetWorkErrorEvent(NetWorkErrorEvent networkErrorEvent) {
		// Closes any wait indicator so a failed network request does not leave it showing.
		endWait();
	}

	/**
	 * 支付成功事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPaySuccess(PaySuccessEvent paySuccessEvent) {
		// Both branches restart at page 1 and reload so paid records show their new status; only
		// non-points payments also show the success message.
		if(paySuccessEvent.getPayWay().equals(PayWay.GUODUNPAY)){
			mCurrentPageNo = 1;
			loadData();
		}else {
			showMessage("支付成功");
			mCurrentPageNo = 1;
			loadData();
		}
	}


}
