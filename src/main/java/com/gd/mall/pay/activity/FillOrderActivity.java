/*
 * Builds the order confirmation screen from the goods held in PayGoodsCenter and turns it into a
 * create-order request. ContentView keeps only checked goods, putting ordinary goods first and
 * self goods (isSelf == 1), sorted by brandId, after them. It then resolves an address, either
 * from the intent or from the default in the address list, and that address starts a freight
 * request. The freight response fills mSendWay with a default shipping way per freight key.
 * GoodsAdapter.getView writes each store's subtotal into moneys and calls updateMoney, which sums
 * the subtotals and subtracts coupon and self-score amounts. The create-order button builds a
 * CreateOrderRequestBody, and a successful CreateOrderEvent opens PaySelectActivity; EventBus
 * stays registered from ContentView until onDestroy.
 */
package com.gd.mall.pay.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.account.activity.ManagerAddressActivity;
import com.gd.mall.account.activity.UserInfoEditActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.AddressInfo;
import com.gd.mall.bean.CreateOrderRequestBody;
import com.gd.mall.bean.CreateOrderShipinfo;
import com.gd.mall.bean.ShoppingCartFreight;
import com.gd.mall.bean.ShoppingCartGoods;
import com.gd.mall.event.AddressListEvent;
import com.gd.mall.event.CreateOrderEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.OrderCreateSuccessEvent;
import com.gd.mall.event.ShoppingCartFreightEvent;
import com.gd.mall.pay.bean.PayGoodsCenter;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;
import com.gd.mall.utils.UiUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 * 
 */
public class FillOrderActivity extends TitleBarBasicActivity implements
		View.OnClickListener {
	/**
	 * Store name of the row most recently bound by getView; the next row compares its own store
	 * name with it to decide whether to show the store header.
	 */
	private String mLastStoreName = "";
	private RelativeLayout mFillAddress;
	private Button mCreateOrderImg;
	private TextView mPayAllTv, mAddressTv;
	/**
	 * Sum of all per-store subtotals in moneys (goods plus freight), kept as a String with at most
	 * two decimals; written by updateMoney and parsed back by getAllCountRemovePreferences.
	 */
	private String mPayCount;
	private LinearLayout mAddressContent;
	private TextView mRightArrowTv;
	private ListView mListView;
	private TextView mPostageTV;
	/**
	 * Every goods entry handed over by PayGoodsCenter, checked or not; only checked ones reach
	 * mPayList.
	 */
	private List<ShoppingCartGoods> mSourceList = new ArrayList<>();
	/**
	 * Checked goods in display order, with ordinary goods first and self goods sorted by brandId
	 * after them; the adapter, the subtotal helpers and createOrder all walk this list by
	 * position.
	 */
	private List<ShoppingCartGoods> mPayList = new ArrayList<>();
	/**
	 * Store name to goods list, filled by groupProductByStoreName.
	 */
	private Map<String, List<ShoppingCartGoods>> groups = new HashMap<String, List<ShoppingCartGoods>>();
	private GoodsAdapter mAdapter = null;
	private AddressInfo mAddressInfo = null;
	private List<AddressInfo> addressList = new ArrayList<>();
	/**
	 * Defaults to 1; when it is 2, the order and freight requests send mShopCartId instead of the
	 * joined item ids.
	 */
	private int mBuyType = 1;// 2:购物车下单
	/**
	 * Read from the intent only when mBuyType is 2.
	 */
	private int mShopCartId = -1;
	/**
	 * Remark text per store under the key "remark_" plus the store id; createOrder sends it as one
	 * JSON object.
	 */
	private Map<String, String> mNotes = new HashMap<>();
	/**
	 * Freight options from the latest successful freight response, one entry per store, or per
	 * store and brand for self goods.
	 */
	private List<ShoppingCartFreight> mFreightList = new ArrayList<>();
	/**
	 * Keyed by store name and including freight; each getView call overwrites its store's entry,
	 * and updateMoney sums every value.
	 */
	private Map<String, Double> moneys = new HashMap<>();// 用于保存各店铺的支付金额

	/**
	 * Chosen shipping way per freight key from getCartFreightId, for example store 12 with brand 3
	 * gives key "123", and store 12 without a brand gives "12".
	 */
	private Map<String, ShoppingCartFreight.Freight> mSendWay = new HashMap<>();
	private LinearLayout mLayoutCoupon;
	private TextView mCouponEt;
	private CheckBox ckCoupon;
	private LinearLayout mLayoutSelfScore;
	private TextView etSelfScore;
	private CheckBox ckSelfScore;

	/**
	 * The three limits below stay -1 until initCoupon reads them from the intent, where a missing
	 * extra gives 0.
	 */
	private double mCouponLimit = -1;
	private double mSelfScoreLimit = -1;
	private double mCheckAtTheShoppingPv = -1;

	@Override
	public View ContentView() {
		View view = View.inflate(this, R.layout.fill_order_activity_layout,
				null);
		setTitle("确认订单");
		EventBus.getDefault().register(this);
		initPayProduct();
		initView(view);
		analyseIntent();
		groupProductByStoreName();
		mAdapter = new GoodsAdapter();
		mListView.setAdapter(mAdapter);
		setListViewHeightBasedOnChildren();
		updateMoney();
		initCoupon();
		return view;
	}

	private void initView(View view) {
		mFillAddress = (RelativeLayout) view.findViewById(R.id.fill_address);
		mFillAddress.setOnClickListener(this);
		mCreateOrderImg = (Button) view.findViewById(R.id.iv_create_order);
		mCreateOrderImg.setOnClickListener(this);

		mPayAllTv = (TextView) view.findViewById(R.id.pay_count);
		mAddressTv = (TextView) view.findViewById(R.id.tv_good_address);
		mAddressUserNameTv = (TextView) view
				.findViewById(R.id.address_user_name);
		mAddressUserMobileTv = (TextView) view
				.findViewById(R.id.address_user_mobile);
		mAddressContent = (LinearLayout) view.findViewById(R.id.ll_content);
		mAddressContent.setVisibility(View.INVISIBLE);
		mRightArrowTv = (TextView) view.findViewById(R.id.tv_right_arrow);
		mListView = (ListView) view.findViewById(R.id.fill_order_listview);
		mPostageTV = (TextView) view.findViewById(R.id.tv_postage);

		mLayoutCoupon = (LinearLayout) view.findViewById(R.id.layout_coupon);
		mCouponEt = (TextView) view.findViewById(R.id.et_coupon);
		ckCoupon = (CheckBox) view.findViewById(R.id.ck_coupon);

		mLayoutSelfScore = (LinearLayout) view
				.findViewById(R.id.layout_self_score);
		etSelfScore = (TextView) view.findViewById(R.id.et_self_score);
		ckSelfScore = (CheckBox) view.findViewById(R.id.ck_self_score);

	}

	/**
	 * If PayGoodsCenter holds no goods, the activity finishes; otherwise unchecked goods are
	 * dropped here.
	 */
	private void initPayProduct() {
		mSourceList = PayGoodsCenter.getInstance().getGoods();
		if (mSourceList == null || mSourceList.size() == 0) {
			finish();
			return;
		}

		List<ShoppingCartGoods> selfGoods = new ArrayList<>();
		for (ShoppingCartGoods temp : mSourceList) {
			if (!temp.isCheck()) {
				continue;
			}
			// Self goods are held aside so they all land after the ordinary goods.
			if (temp.isSelf == 1) {
				selfGoods.add(temp);
				continue;
			}
			mPayList.add(temp);
		}

		if (!selfGoods.isEmpty()) {
			// Sorting by brandId puts same-brand goods next to each other. isNextSameBrand only
			// compares a row with the row after it, so this order is what lets it group brands.
			// Collections.sort is stable, so equal brands keep their cart order.
			Collections.sort(selfGoods, mGoodscomparator);
			mPayList.addAll(selfGoods);
		}

	}

	/**
	 * Extras default to 0, so a missing limit keeps its section hidden.
	 */
	private void initCoupon() {
		mCouponLimit = getIntent().getDoubleExtra("couponLimit", 0);
		mSelfScoreLimit = getIntent().getDoubleExtra("selfScoreLimit", 0);
		mCheckAtTheShoppingPv = getIntent().getDoubleExtra(
				"checkAtTheShoppingPv", 0);

		if (mCouponLimit > 0) {
			mLayoutCoupon.setVisibility(View.VISIBLE);
			ckCoupon.setChecked(true);
			// setChecked runs before the listener below is attached, so this initial check does
			// not call calculateCanUseScore.
			mCouponEt.setText(CommonUtils.formatDouble(mCouponLimit, 2));
		}

		// The self-score section appears if either value is positive, and its text starts at
		// mCheckAtTheShoppingPv.
		if (mCheckAtTheShoppingPv > 0 || mSelfScoreLimit > 0) {
			mLayoutSelfScore.setVisibility(View.VISIBLE);
			ckSelfScore.setChecked(true);
			etSelfScore.setText(CommonUtils.formatDouble(mCheckAtTheShoppingPv, 2));
		}

		// Toggling the coupon switches the self-score amount between mCheckAtTheShoppingPv (coupon
		// on) and mSelfScoreLimit (coupon off) and recomputes the total.
		ckCoupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				calculateCanUseScore(isChecked);
			}
		});

		// Toggling self-score only changes whether getAllCountRemovePreferences subtracts it.
		ckSelfScore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				updateMoney();
			}
		});

	}

	/**
	 * Walks mPayList in order and starts a new group each time the store name differs from the
	 * previous row's.
	 */
	private void groupProductByStoreName() {
		String preStoreName = "";
		List<ShoppingCartGoods> storeGoods = new ArrayList<>();
		for (int i = 0; i < mPayList.size(); i++) {
			ShoppingCartGoods goods = mPayList.get(i);
			if (preStoreName.equals(goods.getStore_name())) {
				storeGoods.add(goods);
			} else if ("".equals(preStoreName)) {
				preStoreName = goods.getStore_name();
				storeGoods.add(goods);
				// With a single item no later row reaches the else branch, so the group is stored
				// here.
				if (mPayList.size() == 1) {
					groups.put(preStoreName, storeGoods);
				}
			} else {
				groups.put(preStoreName, storeGoods);
				storeGoods.clear();
				preStoreName = goods.getStore_name();
				storeGoods.add(goods);
			}
		}
	}

	/**
	 * An address passed in the intent requests freight at once; otherwise the address list is
	 * requested and onEvent(AddressListEvent) picks the default address.
	 */
	private void analyseIntent() {
		Intent data = getIntent();
		if (data == null)
			return;
		mBuyType = data.getIntExtra("buyType", 1);
		if (mBuyType == 2) {
			mShopCartId = data.getIntExtra("shoppingCartId", -1);
		}
		AddressInfo temp = (AddressInfo) data.getSerializableExtra("addressInfo");
		if (temp != null) {
			getFrightByAddress(temp);
		} else {
			ApiUtils.getInstance().requestAddressList();
		}
	}

	/**
	 * The address is stored even when its addr text is empty, but only a non-empty addr shows the
	 * address block and starts the freight request.
	 */
	private void getFrightByAddress(AddressInfo info) {
		mAddressInfo = info;
		if (mAddressInfo == null) {
			return;
		}
		if (!TextUtils.isEmpty(mAddressInfo.getAddr())) {
			mAddressContent.setVisibility(View.VISIBLE);
			String address = mAddressInfo.getProvince()
					+ mAddressInfo.getCity() + mAddressInfo.getRegion()
					+ mAddressInfo.getAddr();
			mRightArrowTv.setText(">");
			mAddressTv.setText(address);
			mAddressUserNameTv.setText(mAddressInfo.getName());
			mAddressUserMobileTv.setText(mAddressInfo.getMobile());
			String mItemsId = "";
			// For a cart order the cart id is sent; otherwise item ids are joined with commas, for
			// example items 5 and 8 give "5,8". The answer arrives as ShoppingCartFreightEvent.
			if (mBuyType == 2) {
				mItemsId = mShopCartId + "";
			} else {
				for (int i = 0; i < mPayList.size(); i++) {
					ShoppingCartGoods temp = mPayList.get(i);
					if (i == 0) {
						mItemsId = temp.getItemid() + "";
					} else {
						mItemsId += "," + temp.getItemid();
					}
				}
			}
			ApiUtils.getInstance().requestShoppingCartFright(mItemsId,
					mAddressInfo.getAddrId());
		}

	}

	/**
	 * Adds ship_price over every chosen shipping way and rounds half-up to two places, for example
	 * 5.5 and 8 give "¥13.50".
	 */
	private void resetPostage() {
		double money = 0;
		if (mSendWay != null && mSendWay.size() > 0) {
			Iterator<String> it = mSendWay.keySet().iterator();
			ShoppingCartFreight.Freight item;
			while (it.hasNext()) {
				String key = it.next();
				item = mSendWay.get(key);
				money += item.ship_price;
			}
		}
		BigDecimal bd = new BigDecimal(money);
		BigDecimal bd2 = bd.setScale(2, RoundingMode.HALF_UP);
		mPostageTV.setText("¥" + bd2.toString());

	}

	/**
	 * resCode 1 means success. Only the first address with defAddr 1 is used, and if none has it
	 * no freight is requested until the user picks one.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AddressListEvent event) {
		if (event.getResult() == null) {
			showMessage("无法获取地址信息");
			return;
		}
		if (event.getResult().getResCode() == 1) {
			addressList.clear();
			addressList = event.getResult().getData();
			for (AddressInfo temp : addressList) {
				if (temp.getDefAddr() == 1) {
					getFrightByAddress(temp);
					break;
				}
			}
		} else {
			showMessage("无法获取默认地址,请手动选择");
		}
	}

	/**
	 * On success with a non-empty list, every freight key that has options is reset to its first
	 * option, which discards earlier choices, for example after an address change. The adapter
	 * refresh then redraws labels and recomputes subtotals through getView.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShoppingCartFreight(ShoppingCartFreightEvent event) {
		if (event.getResult() == null) {
			showMessage("无法获取运费信息,请稍后重试");
			return;
		}
		if (event.getResult().getResCode() == 1) {
			List<ShoppingCartFreight> list = event.getResult().getData()
					.getList();
			if (list != null && list.size() > 0) {
				mFreightList.clear();
				mFreightList.addAll(list);

				for (ShoppingCartFreight temp : mFreightList) {
					List<ShoppingCartFreight.Freight> freights = temp.shiplist;
					if (freights != null && freights.size() > 0) {
						ShoppingCartFreight.Freight defaultFreight = freights.get(0);

						mSendWay.put(getCartFreightId(temp), defaultFreight);
						resetPostage();
					}
				}
				// An empty or null list leaves the previous freight data and choices untouched.
				mAdapter.notifyDataSetChanged();
			}
		} else {
			// 获取运费接口有错误
			showMessage(event.getResult().getResDesc());
		}
	}

	/**
	 * Totals only what getView has already written into moneys, so the value follows the rows that
	 * have been bound. For example, subtotals 30.00 and 12.50 give mPayCount "42.5", because
	 * String.valueOf of a double drops the trailing zero.
	 */
	private void updateMoney() {
		double count = 0.00;

		if (moneys.size() > 0) {
			for (Map.Entry<String, Double> entry : moneys.entrySet()) {
				count += entry.getValue();
			}
		}

		BigDecimal bd = new BigDecimal(count);
		BigDecimal bd2 = bd.setScale(2, RoundingMode.HALF_UP);
		mPayCount = String.valueOf(bd2.doubleValue());
		mPayAllTv.setText("¥" + getAllCountRemovePreferences());
	}

	/**
	 * Subtracts the coupon and self-score amounts only when their boxes are checked, and text that
	 * fails to parse counts as 0. For example, 42.5 minus coupon 10 minus score 2.5 gives "30.0";
	 * this string is also sent to the payment screen.
	 */
	private String getAllCountRemovePreferences() {

		double count = Double.parseDouble(mPayCount);
		double couponCount = 0.00;
		String couponStr = mCouponEt.getText().toString();

		if (ckCoupon.isChecked()) {// 使用了优惠券
			try {
				couponCount = Double.parseDouble(couponStr);
			} catch (Exception e) {
				couponCount = 0.00;
			}
		}

		double selfScore = 0.00;
		String selfScoreStr = etSelfScore.getText().toString();
		if (ckSelfScore.isChecked()) {// 使用了严选积分
			try {
				selfScore = Double.parseDouble(selfScoreStr);
			} catch (Exception e) {
				selfScore = 0.00;
			}
		}

		BigDecimal bd = new BigDecimal(count - couponCount - selfScore);
		BigDecimal bd2 = bd.setScale(2, RoundingMode.HALF_UP);
		return String.valueOf(bd2.doubleValue());
	}

	public void setListViewHeightBasedOnChildren() {
		// 获取ListView对应的Adapter
		GoodsAdapter listAdapter = (GoodsAdapter) mListView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		// Each getView call here also writes moneys and calls updateMoney, so measuring the rows
		// fills the totals as well.
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, mListView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = mListView.getLayoutParams();
		// The full height of the rows plus 20dp lets the ListView show every row at once inside
		// its parent layout.
		params.height = totalHeight + UiUtils.dpToPx(this, 20f);
		// params.height最后得到整个ListView完整显示需要的高度
		mListView.setLayoutParams(params);
	}

	/**
	 * The store id followed by the brand id when brandId > 0, joined with no separator, for
	 * example store 12 and brand 3 give "123"; it must match the goods version below.
	 */
	private String getCartFreightId(ShoppingCartFreight temp) {
		String freightId = temp.storeid + "";
		freightId += temp.brandId > 0 ? (temp.brandId + "") : "";
		return freightId;
	}

	/**
	 * freightId是一个唯一键,对应了运费map中的key
	 * 
	 * @param cartGoods
	 */
	private String getCartFreightId(ShoppingCartGoods cartGoods) {
		// Self goods are keyed by store plus brand, so each brand in a store has its own shipping
		// choice. Ordinary goods share one key per store id.
		String freightId;
		if (cartGoods.isSelf == 1) {
            freightId = cartGoods.getStore_id() + "";
            freightId += cartGoods.brandId > 0 ? (cartGoods.brandId + "") : "";
        } else {
            freightId = cartGoods.getStore_id() + "";
        }
		
		return freightId;
	}

	private void chooseSendWayDialog(final ItemViewHolder holder,
			final ShoppingCartGoods goods,
			final List<ShoppingCartFreight.Freight> freights, int currentWhich) {
		// A one-element array, so the anonymous click listener can write the chosen index.
		final int[] currentIndex = { 0 };
		if (freights == null) {
			return;
		}

		// With a single option no dialog is shown; that option is stored at once and labelled
		// "卖家包邮" when ship_exp is 1.
		if (freights.size() == 1) {
			if (freights.get(0).ship_exp == 1) {
				holder.sendWayValue.setText("卖家包邮");
			} else {
				holder.sendWayValue.setText("" + getCartFreightName(freights.get(0)));
			}
			mSendWay.put(getCartFreightId(goods), freights.get(0));
			return;
		}

		final String[] sendWayNames = new String[freights.size()];

		ShoppingCartFreight.Freight freeItem;
		for (int i = 0; i < freights.size(); i++) {
			freeItem = freights.get(i);
			if (freeItem.ship_id == 1) {
				sendWayNames[i] = "卖家包邮";
			} else {
				sendWayNames[i] = getCartFreightName(freeItem);
			}
		}

		// An empty option list ends here without a dialog.
		if (sendWayNames.length == 0) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择邮寄方式");
		// An index of 0 or one outside the option range falls back to the first option.
		currentIndex[0] = currentWhich > 0 && currentWhich < sendWayNames.length ? currentWhich
				: 0;
		builder.setSingleChoiceItems(sendWayNames, currentIndex[0],
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Stores the choice under the goods' freight key, relabels the row,
						// refreshes the adapter (which recomputes subtotals in getView) and
						// refreshes the postage line.
						currentIndex[0] = which;
						dialog.dismiss();
						mSendWay.put(getCartFreightId(goods),
								freights.get(currentIndex[0]));

						holder.sendWayValue
								.setText(sendWayNames[currentIndex[0]] + " >");

						mAdapter.notifyDataSetChanged();
						resetPostage();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * One row per entry of mPayList; rows of the same store are laid out as one block.
	 */
	class GoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mPayList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mPayList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ItemViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.fill_order_adapter_item_layout, null);
				viewHolder = new ItemViewHolder();
				viewHolder.topDivider = (LinearLayout) convertView
						.findViewById(R.id.ll_top_divider);
				viewHolder.productIcon = (ImageView) convertView
						.findViewById(R.id.product_icon);
				viewHolder.productDesc = (TextView) convertView
						.findViewById(R.id.tv_product_desc);
				viewHolder.productCount = (TextView) convertView
						.findViewById(R.id.product_count);
				viewHolder.productPrice = (TextView) convertView
						.findViewById(R.id.product_price);

				viewHolder.storeName = (TextView) convertView
						.findViewById(R.id.tv_store_name);

				viewHolder.sendWayLayout = (LinearLayout) convertView
						.findViewById(R.id.send_way_layout);

				viewHolder.sendWayValue = (TextView) convertView
						.findViewById(R.id.send_way_value);

				viewHolder.remarkLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_remark);
				viewHolder.remarkNote = (EditText) convertView
						.findViewById(R.id.remark_note);

				viewHolder.countLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_count_layout);
				viewHolder.productMoney = (TextView) convertView
						.findViewById(R.id.product_money);

				viewHolder.storeProductCount = (TextView) convertView
						.findViewById(R.id.store_product_count);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ItemViewHolder) convertView.getTag();
			}

			final ShoppingCartGoods temp = mPayList.get(position);

			ImageLoader2.load(FillOrderActivity.this, temp.getImage_default(),
					viewHolder.productIcon);
			viewHolder.productDesc.setText(temp.getName());

			viewHolder.productCount.setText("x " + temp.getNum());
			viewHolder.productPrice.setText("¥" + temp.getCoupPrice());
			viewHolder.storeName.setText(temp.getStore_name());

			// The first row always shows its store header. Later rows hide it when mLastStoreName,
			// the store of the row bound just before, is the same.
			if (position == 0) {
				viewHolder.storeName.setVisibility(View.VISIBLE);
				viewHolder.topDivider.setVisibility(View.GONE);
			} else {
				if (mLastStoreName.equals(temp.getStore_name())) {
					viewHolder.storeName.setVisibility(View.GONE);
					viewHolder.topDivider.setVisibility(View.GONE);
				} else {
					viewHolder.topDivider.setVisibility(View.VISIBLE);
					viewHolder.storeName.setVisibility(View.VISIBLE);
				}
			}
			mLastStoreName = temp.getStore_name();

			// For self goods, every row but the last of its store hides the remark and subtotal.
			// The shipping row still shows on the last row of each run of one brand, for example
			// with brands 3, 3, 4 in one store, rows 2 and 3 show it.
			if (temp.isSelf == 1) {
				// 说明是品牌商品,品牌商品需要根据商家来获取运费,然分别调整样式
				if (isNextSameStore(position, temp)) {
					// 如果和下一个商品是同一个商家

					viewHolder.remarkLayout.setVisibility(View.GONE);
					viewHolder.countLayout.setVisibility(View.GONE);

					if (isNextSameBrand(position, temp)) {
						viewHolder.sendWayLayout.setVisibility(View.GONE);
					} else {
						viewHolder.sendWayLayout.setVisibility(View.VISIBLE);
					}

				} else {
					// 和下一个商品不是同一个商家
					viewHolder.sendWayLayout.setVisibility(View.VISIBLE);
					viewHolder.remarkLayout.setVisibility(View.VISIBLE);
					viewHolder.countLayout.setVisibility(View.VISIBLE);
				}

			} else {
				// 普通商品
				if (isNextSameStore(position, temp)) {// 如果和下一个商品是同一个商家
					viewHolder.sendWayLayout.setVisibility(View.GONE);
					viewHolder.remarkLayout.setVisibility(View.GONE);
					viewHolder.countLayout.setVisibility(View.GONE);
				} else {
					// 和下一个商品不是同一个商家
					viewHolder.sendWayLayout.setVisibility(View.VISIBLE);
					viewHolder.remarkLayout.setVisibility(View.VISIBLE);
					viewHolder.countLayout.setVisibility(View.VISIBLE);
				}

			}
			// The label shows "卖家包邮" when the chosen way has ship_exp 1, and otherwise its name;
			// with no choice yet, the recycled view keeps its old text.
			ShoppingCartFreight.Freight freight = mSendWay
					.get(getCartFreightId(temp));
			if (freight != null) {
				if (freight != null) {
					if (freight.ship_exp == 1) {
						viewHolder.sendWayValue.setText("卖家包邮");
					} else {
						viewHolder.sendWayValue
								.setText(getCartFreightName(freight) + " >");
					}
				}
			}

			// The matching freight entry is looked up at bind time; a click while it is null does
			// nothing.
			final ShoppingCartFreight freights = getCartFreight(temp);
			final ItemViewHolder dialogHolder = viewHolder;
			viewHolder.sendWayLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (freights == null) {
						return;
					}

					if (mFreightList.size() <= 0) {
						showMessage("请先选择收货地址信息", 1);
					}
					List<ShoppingCartFreight.Freight> freightList = freights.shiplist;

					// Finds the position of the current choice by ship_id so the dialog opens with
					// it selected.
					ShoppingCartFreight.Freight currentFreight = mSendWay
							.get(getCartFreightId(freights));
					int currentWhich = 0;

					if (currentFreight != null) {
						int currntChecked = currentFreight.ship_id;
						for (int i = 0; i < freightList.size(); i++) {
							if (currntChecked == freightList.get(i).ship_id) {
								currentWhich = i;
								break;
							}
						}
					}

					if (freightList != null && freightList.size() > 0) {
						chooseSendWayDialog(dialogHolder, temp, freightList,
								currentWhich);
					} else {
						showMessage("该商品配送方式异常");
					}
				}

			});

			// Count and money are taken over every mPayList row with the same store name, not only
			// this block of rows.
			final int storeProductCount = sameStoreProductCount(temp);
			final double storeMoney = sameStoremoneyCount(temp);
			final int storeId = temp.getStore_id();

			// Remarks are capped at 15 characters, and each edit is saved under "remark_" plus the
			// store id.
			viewHolder.remarkNote
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							15) });
			viewHolder.remarkNote.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					mNotes.put("remark_" + storeId, s.toString());
				}

			});
			// Writing moneys here is the only way updateMoney learns the per-store totals.
			moneys.put(temp.getStore_name(), storeMoney);
			viewHolder.productMoney.setText("￥ " + storeMoney);
			viewHolder.storeProductCount.setText("共" + storeProductCount
					+ "件商品 小计：");

			updateMoney();

			return convertView;
		}

	}

	/**
	 * Self goods need the brand and the store to match, while ordinary goods need only the store.
	 * The first match wins, and null means no freight entry is loaded for the goods.
	 */
	private ShoppingCartFreight getCartFreight(ShoppingCartGoods goods) {
		ShoppingCartFreight cartFreight = null;
		if (mFreightList != null) {
			for (ShoppingCartFreight temp : mFreightList) {
				if (goods.isSelf == 1) {

					if (goods.brandId == temp.brandId
							&& goods.getStore_id() == temp.storeid) {
						cartFreight = temp;
						break;
					}
				} else {
					if (goods.getStore_id() == temp.storeid) {
						cartFreight = temp;
						break;
					}
				}
			}
		}
		return cartFreight;
	}
    

	/**
	 * Uses ship_desc first, then resource_ship_name, and returns an empty string if both are empty
	 * or the item is null.
	 */
	private String getCartFreightName(ShoppingCartFreight.Freight item) {
		String freightName = "";
		if (item != null) {
			if (!TextUtils.isEmpty(item.ship_desc)) {
				freightName = item.ship_desc;
			} else if (!TextUtils.isEmpty(item.resource_ship_name)) {
				freightName = item.resource_ship_name;
			}

		}
		return freightName;
	}

	/**
	 * Adds getNum over rows with the same store name, for example quantities 2 and 3 show "共5件商品".
	 */
	private int sameStoreProductCount(ShoppingCartGoods goods) {
		int count = 0;
		for (ShoppingCartGoods temp : mPayList) {
			if (temp.getStore_name().equals(goods.getStore_name())) {
				count += temp.getNum();
			}
		}
		return count;
	}

	/**
	 * Each unit price is rounded to four places and multiplied by its quantity. Freight is added
	 * once per freight key, rounded to two places, even when several rows share that key. For
	 * example, 9.9×2 plus 5×1 with one shared freight of 8 gives 32.8.
	 */
	private double sameStoremoneyCount(ShoppingCartGoods goods) {
		double count = 0;
		// 将运费先去重之后,再添加
		Map<String, Double> selectFreight = new HashMap<>();
		for (ShoppingCartGoods temp : mPayList) {
			if (!temp.isCheck()) {
				continue;
			}
			if (temp.getStore_name().equals(goods.getStore_name())) {
				BigDecimal bd = new BigDecimal(temp.getCoupPrice())
						.setScale(4, RoundingMode.HALF_UP);
				BigDecimal bd2 = new BigDecimal(bd.doubleValue()).setScale(4,
						RoundingMode.HALF_UP);

				count += bd2.doubleValue() * temp.getNum();

				if (mSendWay.containsKey(getCartFreightId(temp))) {
					selectFreight.put(getCartFreightId(temp), mSendWay
							.get(getCartFreightId(temp)).ship_price);
				}
			}
		}

		if (selectFreight.size() > 0) {
			Iterator<String> it = selectFreight.keySet().iterator();
			double temp;
			while (it.hasNext()) {
				String key = it.next();
				temp = selectFreight.get(key);
				BigDecimal bd = new BigDecimal(temp);
				count += bd.setScale(2, RoundingMode.HALF_UP).doubleValue();
			}
		}

		BigDecimal bd = new BigDecimal(count);
		BigDecimal bd2 = bd.setScale(2, RoundingMode.HALF_UP);
		return bd2.doubleValue();
	}

	/**
	 * Returns false for the last row; otherwise it compares store names with the next row.
	 */
	private boolean isNextSameStore(int currentPosition, ShoppingCartGoods goods) {
		boolean isSame = false;
		int nextPosition = currentPosition + 1;
		if (nextPosition >= mPayList.size()) {
			return isSame;
		}
		ShoppingCartGoods nextGoods = mPayList.get(nextPosition);
		if (nextGoods == null) {
			return isSame;
		}

		return goods.getStore_name().equals(nextGoods.getStore_name());
	}

	/**
	 * True only when the next row has both the same brandId and the same store id; the last row
	 * gives false.
	 */
	private boolean isNextSameBrand(int currentPosition, ShoppingCartGoods goods) {
		boolean isSame = true;
		int nextPosition = currentPosition + 1;
		if (nextPosition >= mPayList.size()) {
			return false;
		}
		ShoppingCartGoods nextGoods = mPayList.get(nextPosition);
		if (nextGoods == null) {
			return false;
		}

		if (goods.brandId != nextGoods.brandId
				|| (goods.getStore_id() != nextGoods.getStore_id())) {
			isSame = false;
		}
		return isSame;
	}

	/**
	 * Views of one row, stored as the row's tag so recycled rows skip findViewById.
	 */
	class ItemViewHolder {
		private LinearLayout topDivider;
		private ImageView productIcon;
		private TextView productDesc, productCount, productPrice;
		private TextView storeName;
		private LinearLayout remarkLayout;
		private EditText remarkNote;
		private LinearLayout countLayout;
		private TextView productMoney, storeProductCount;
		private LinearLayout sendWayLayout;
		private TextView sendWayValue;
	}

	/**
	 * Receiver name and mobile views, filled by getFrightByAddress.
	 */
	private TextView mAddressUserNameTv;
	private TextView mAddressUserMobileTv;



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fill_address:
			gotoSelectAddress();
			break;
		case R.id.iv_create_order:
			// Rapid repeated taps are ignored. A logged-in user without a payment password is sent
			// to set one, and the order is not created.
			if (CommonUtils.isFastClick()) {
				return;
			}

			if (MyApplication.getUserInfo() != null
					&& !MyApplication.getUserInfo().isHasPayPwd()) {
				startActivityNoParam(UserInfoEditActivity.class);
				showMessage("请先设置支付密码");
				return;
			}

			createOrder();
			break;
		}
	}

	/**
	 * Request code 100; onActivityResult reads the "address" extra from any result that returns
	 * RESULT_OK.
	 */
	private void gotoSelectAddress() {
		Intent intent = new Intent(mContext, ManagerAddressActivity.class);
		intent.putExtra("request_from_order", true);
		startActivityForResult(intent, 100);
	}

	/**
	 * An order needs an address and loaded freight before the request body is built.
	 */
	private void createOrder() {
		// 判断地址信息
		CreateOrderRequestBody body = new CreateOrderRequestBody();

		if (mAddressInfo == null) {
			showMessage("请选择收货地址信息");
			return;
		}

		if (mFreightList == null || mFreightList.isEmpty()) {
			showMessage("无法获取运费信息,请稍后再试");
			return;
		}
		// 获取使用优惠券信息
		String couponStr = mCouponEt.getText().toString();
		double couponCount = 0.00;
		if (!TextUtils.isEmpty(couponStr)) {
			couponCount = Double.parseDouble(couponStr);
		}

		// 获取使用积分信息
		String selfScoreStr = etSelfScore.getText().toString();
		double selfScore = 0.00;
		if (!TextUtils.isEmpty(selfScoreStr)) {
			selfScore = Double.parseDouble(selfScoreStr);
		}

		body.setProvince_id(mAddressInfo.getProvinceId() + "");
		body.setProvince(mAddressInfo.getProvince());
		body.setCity_id(mAddressInfo.getCityId() + "");
		body.setCity(mAddressInfo.getCity());
		body.setRegion_id(mAddressInfo.getRegionId() + "");
		body.setRegion(mAddressInfo.getRegion());
		body.setShipName(mAddressInfo.getName());
		body.setShipAddr(mAddressInfo.getAddr());
		body.setShipMobile(mAddressInfo.getMobile());

		// The coupon and score strings are sent only when their parsed value is positive and the
		// box is checked.
		if (couponCount > 0) {// 使用了优惠券
			if (ckCoupon.isChecked()) {
				body.setUseCoupon(couponStr);
			}
		}

		if (selfScore > 0) {// 使用了严选积分
			if (ckSelfScore.isChecked()) {
				body.setSelfShoppingPv(selfScoreStr);
			}
		}

		// The zip code falls back to "0" when the address has none.
		String shipZip = "0";
		if (!TextUtils.isEmpty(mAddressInfo.getZip())) {
			shipZip = mAddressInfo.getZip();
		}

		body.setShipZip(shipZip);
		body.setAddressId(mAddressInfo.getAddrId());
		body.setBuyType(mBuyType);
		JSONObject jsonObject = new JSONObject();
		// All remarks go into one JSON object, for example {"remark_12":"..."}.
		for (Map.Entry<String, String> entry : mNotes.entrySet()) {
			try {
				jsonObject.put(entry.getKey(), entry.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		body.setRemark(jsonObject.toString());

		String shipId = "";
		List<CreateOrderShipinfo> shippingInfos = new ArrayList<>();
		String itemIds = "";
		String storeId = "";
		int tempStoreId = -1;
		// itemIds lists every row. storeId and shipId grow only when the store id differs from the
		// previous row's, so stores 12, 12, 7 give "12,7". A missing freight at a store change
		// stops the order.
		for (int i = 0; i < mPayList.size(); i++) {
			ShoppingCartGoods temp = mPayList.get(i);

			if (i == 0) {
				itemIds = "" + temp.getItemid();
			} else {
				itemIds += "," + temp.getItemid();
			}
			String freightId = getCartFreightId(temp);
			ShoppingCartFreight.Freight freight = mSendWay.get(freightId);
			if (tempStoreId != temp.getStore_id()) {
				if (i == 0) {
					storeId = "" + temp.getStore_id();
				} else {
					storeId += "," + temp.getStore_id();
				}
				tempStoreId = temp.getStore_id();
				if (freight == null) {
					showMessage("无法获取运费信息,请稍后再试");
					return;
				}

				shipId += freight.ship_id + ",";
			}

			// One shipping entry is added per store for ordinary goods, and per store and brand
			// for goods with a brandId.
			if (!isContainsShipinfo(shippingInfos, temp)) {
				CreateOrderShipinfo ship = new CreateOrderShipinfo();

				if (temp.brandId > 0) {
					ship.setBrandId(String.valueOf(temp.brandId));
				}

				ship.setShip_id(String.valueOf(freight.ship_id));
				ship.setStoreid(String.valueOf(temp.getStore_id()));
				shippingInfos.add(ship);
			}

		}
		// 去掉最后一个逗号
		shipId = shipId.length() > 1 ? shipId.substring(0, shipId.length() - 1)
				: shipId;
		body.setShippingId(shipId);
		body.setShippingInfos(shippingInfos);

		// A cart order sends the cart id as the item ids.
		if (mBuyType == 2) {
			body.setItemids(String.valueOf(mShopCartId));
		} else {
			body.setItemids(itemIds);
		}
		body.setStoreid(storeId);
		showLoading();
		ApiUtils.getInstance().requestCreateOrder(body);
	}

	/**
	 * An entry without a brandId matches any goods of its store, while an entry with one also
	 * needs the same brandId.
	 */
	private boolean isContainsShipinfo(List<CreateOrderShipinfo> list,
			ShoppingCartGoods goods) {
		boolean result = false;
		for (CreateOrderShipinfo temp : list) {
			if (temp.getBrandId() == null) {
				if (temp.getStoreid().equals(String.valueOf(goods.getStore_id()))) {
					result = true;
					break;
				}
			} else {
				if (temp.getBrandId().equals(String.valueOf(goods.brandId))
						&& (temp.getStoreid().equals(String.valueOf(goods.getStore_id())))) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * On success, it opens payment with the order id, the discounted total string and the isSelf
	 * flag, announces OrderCreateSuccessEvent and closes this screen; on failure, it shows the
	 * server message.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CreateOrderEvent event) {
		dismissLoading();
		if (event.getResult().getResCode() == 1) {
			int orderID = event.getResult().getData().getOrderid();
			Intent intent = new Intent(mContext, PaySelectActivity.class);
			intent.putExtra("orderId", orderID);
			intent.putExtra("money", getAllCountRemovePreferences());
			intent.putExtra("isSelf", event.getResult().getData().getIsSelf() == 1);
			startActivity(intent);
			EventBus.getDefault().post(new OrderCreateSuccessEvent());
			finish();
		} else {
			showMessage(event.getResult().getResDesc());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK keeps the current address.
		if (resultCode == RESULT_OK && data != null) {
			AddressInfo info = (AddressInfo) data.getSerializableExtra("address");
			// A new address starts a new freight request, whose response resets every shipping
			// choice to its first option.
			getFrightByAddress(info);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Orders self goods by ascending brandId.
	 */
	Comparator<ShoppingCartGoods> mGoodscomparator = new Comparator<ShoppingCartGoods>() {
		@Override
		public int compare(ShoppingCartGoods o1, ShoppingCartGoods o2) {
			return compareBrand(o1.brandId, o2.brandId);
		}

		public int compareBrand(int brandId1, int brandId2) {
			if (brandId1 > brandId2)
				return 1;
			else if (brandId1 < brandId2)
				return -1;
			else
				return 0;
		}
	};

	@Override
	public void onDestroy() {
		// Clears the goods holder that this screen read from, and stops receiving events.
		PayGoodsCenter.getInstance().clearCenter();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 计算可使用积分
	 * 
	 * @param checked
	 */
	private void calculateCanUseScore(boolean checked) {

		// With the coupon on, the amount is mCheckAtTheShoppingPv; with it off, the amount is
		// mSelfScoreLimit. Both are formatted to two places before the total is recomputed.
		if (checked) {
			etSelfScore.setText(CommonUtils.formatDouble(mCheckAtTheShoppingPv, 2));
		} else {
			etSelfScore.setText(CommonUtils.formatDouble(mSelfScoreLimit, 2));
		}
		updateMoney();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
		// Ends the waiting and loading states, such as the one createOrder shows, when a request
		// fails at network level.
		endWait();
		dismissLoading();
	}

}
