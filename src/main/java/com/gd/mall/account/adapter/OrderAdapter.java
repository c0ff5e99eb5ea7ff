/*
 * Feeds a ListView with an order list flattened into rows, each an OrderItems entry tagged with
 * one of eight row kinds: shop header, goods line, payment summary, action-button bar, two divider
 * kinds, order number and after-service button. getView reads the row's mItemType and dispatches
 * to the matching createTypeNView. That method reuses the recycled view's holder or inflates a
 * fresh layout, casts mItemData to the matching TypeN payload and binds it. Each row's mItemData
 * class must agree with its mItemType or the cast throws. Taps on shop, order-number and goods
 * rows start activities directly. Action buttons go to the IfunctionCB callback together with the
 * mBtnType code set while binding.
 */
package com.gd.mall.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gd.mall.R;
import com.gd.mall.account.activity.AfterServiceActivity;
import com.gd.mall.account.activity.OrderDetailActivity;
import com.gd.mall.bean.OrderListItem;
import com.gd.mall.bean.OrderListItemGoodsInfo;
import com.gd.mall.productdetail.ProductDetailActivity;
import com.gd.mall.store.activity.StoreMainActivity;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {

	/**
	 * Row kinds kept in OrderItems.mItemType; ListView uses them to index its recycled-view pools,
	 * so they must stay between 0 and TYPE_CNT - 1.
	 */
	public static final int SHOP_ITEM_TYPE = 0;
	public static final int GOODS_ITEM_TYPE = 1;
	public static final int PAY_ITEM_TYPE = 2;
	public static final int FUNCTION_ITEM_TYPE = 3;
	public static final int SHOP_DIVIDER_ITEM_TYPE = 4;
	public static final int GOODS_DIVIDER_ITEM_TYPE = 5;
	public static final int ORDER_ID_TYPE = 6;
	public static final int AFTER_SERVICE_BTN_TYPE = 7;
	/**
	 * Returned by getViewTypeCount; a new row kind needs this raised and a case added to getView.
	 */
	public static final int TYPE_CNT = 8;

	private Context mCxt;
	/**
	 * Rows supplied by the caller and held by reference, so later edits to that list show on the
	 * next redraw.
	 */
	private ArrayList<OrderItems> mItems;
	/**
	 * May be null; every button listener checks it before calling.
	 */
	private IfunctionCB mCallBack;

	/**
	 * Receives action-button taps; the ButtonType carries both the Button and the mBtnType code
	 * written during binding, which identifies the chosen action.
	 */
	public interface IfunctionCB{
		public void gotoActions(Context cxt, OrderItems item, ButtonType b);
	}
	
	public OrderAdapter(Context cxt, IfunctionCB cbk) {
		mCxt = cxt;
		mCallBack = cbk;
	}

	/**
	 * Only stores the reference and does not notify the ListView, so the caller has to request a
	 * redraw afterwards.
	 */
	public void setAdapterData(ArrayList<OrderItems> items) {
		mItems = items;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_CNT;
	}

	/**
	 * Returns -1 when no list is set; getCount is 0 in that case.
	 */
	@Override
	public int getItemViewType(int position) {
		if(mItems == null) {
			return -1;
		}
		return mItems.get(position).mItemType;
	}

	@Override
	public boolean isEnabled(int position) {
		int itemViewType;
		boolean ret = false;
		
		itemViewType = getItemViewType(position);
		
		switch(itemViewType) {
		case ORDER_ID_TYPE:
		case SHOP_DIVIDER_ITEM_TYPE:
		case GOODS_DIVIDER_ITEM_TYPE:
		case PAY_ITEM_TYPE:
		case SHOP_ITEM_TYPE:
			ret = false;
			break;
		default:
			ret = true;
			break;
		}
		return ret;
	}

	@Override
	public int getCount() {
		return mItems != null ? mItems.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return mItems != null ? mItems.get(i):null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		View ret = view;
		int itemViewType;
		
		itemViewType = getItemViewType(position);
		
		switch(itemViewType) {
		case SHOP_ITEM_TYPE:
			ret = createType0View(position, view, viewGroup);
			break;
		case GOODS_ITEM_TYPE:
			ret = createType1View(position, view, viewGroup);
			break;
		case PAY_ITEM_TYPE:
			ret = createType2View(position, view, viewGroup);
			break;
		case FUNCTION_ITEM_TYPE:
			ret = createType3View(position, view, viewGroup);
			break;
		case SHOP_DIVIDER_ITEM_TYPE:
			ret = createType4View(position, view, viewGroup);
			break;
		case GOODS_DIVIDER_ITEM_TYPE:
			ret = createType5View(position, view, viewGroup);
			break;
		case ORDER_ID_TYPE:
			ret = createType6View(position, view, viewGroup);
			break;
		case AFTER_SERVICE_BTN_TYPE:
			ret = createType7View(position, view, viewGroup);
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Shop-name taps open the store page for the order's store_id. Status taps open
	 * AfterServiceActivity when the order status is 4 and the order detail screen for any other
	 * status.
	 */
	private View createType0View(final int position, View view, ViewGroup viewGroup) {
		final OrderItems item;
		TypeHolder0 holder;
		
		// A recycled view of the same kind already carries its holder in its tag, so findViewById
		// runs only once per inflated row.
		if(view == null) {
			holder = new TypeHolder0();
			view = LayoutInflater.from(mCxt).inflate(R.layout.order_type0_layout, viewGroup, false);
			holder.mShopIcon = (ImageView)view.findViewById(R.id.shop_icon);
			holder.mShopName = (TextView)view.findViewById(R.id.shop_name);
			holder.mOrderStatus = (TextView)view.findViewById(R.id.order_status);
			view.setTag(holder);
		}else {
			holder = (TypeHolder0)view.getTag();
		}
		
		item = (OrderItems) getItem(position);
		Type0 type = (Type0) item.mItemData;
		holder.mShopName.setText(type.mShopName);
		// Listeners are reassigned on every bind so a recycled row never keeps the previous order
		// captured in its closure.
		holder.mShopName.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				StoreMainActivity.startActivity(mCxt, item.mOrderInfo.getStore_id());
			}
		});
		
		holder.mOrderStatus.setText(type.mOrderType);
		holder.mOrderStatus.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				Intent intent;
				
				if(item.mOrderInfo.getStatus() == 4) {
					intent = new Intent(mCxt, AfterServiceActivity.class);
					mCxt.startActivity(intent);
				}else {
					gotoOrderDetail(mCxt, String.valueOf(item.mOrderInfo.getId()));
				}
			}
		});
		Log.e("WEID", "createType0View type.mShopPic=" + type.mShopPic);
		// Glide drops any pending load on this recycled ImageView and shows the shop drawable
		// until the new picture arrives.
		Glide.with(mCxt).load(type.mShopPic).apply(new RequestOptions().placeholder(R.drawable.shop)).into(holder.mShopIcon);
		
		return view;
	}

	/**
	 * Tapping the whole row opens the product page for the row's goods_id.
	 */
	private View createType1View(final int position, View view, ViewGroup viewGroup) {
		TypeHolder1 holder;
		
		if(view == null) {
			holder = new TypeHolder1();
			view = LayoutInflater.from(mCxt).inflate(R.layout.order_type1_layout, viewGroup, false);
			holder.mGoodsIcon = (ImageView)view.findViewById(R.id.goods_icon);
			holder.mGoodsName = (TextView)view.findViewById(R.id.goods_name);
			holder.mGoodsClass = (TextView)view.findViewById(R.id.goods_class);
			holder.mGoodsSpecial = (ImageView)view.findViewById(R.id.goods_special);
			holder.mGoodsPrice = (TextView)view.findViewById(R.id.goods_price);
			holder.mGoodsOffPrice = (TextView)view.findViewById(R.id.goods_off_price);
			holder.mGoodsNums = (TextView)view.findViewById(R.id.goods_num);
			holder.mSelCheckBox = (CheckBox) view.findViewById(R.id.multi_choice_btn);
			view.setTag(holder);
		}else {
			holder = (TypeHolder1)view.getTag();
		}
		
		OrderItems item = (OrderItems) getItem(position);
		final Type1 type = (Type1) item.mItemData;
		
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoGoodsDetail(mCxt, type.mGoodsInfo.getGoods_id());
			}		
		});
		
		// The checkbox shows only when mShowMultiBtn is set, and its state lives in the Type1
		// payload so it survives scrolling.
		if(type.mShowMultiBtn) {
			holder.mSelCheckBox.setVisibility(View.VISIBLE);
		}else {
			holder.mSelCheckBox.setVisibility(View.GONE);
		}
		// The old listener is detached before setChecked; otherwise restoring this row's state
		// would fire the previous row's listener and overwrite that row's mChecked.
		holder.mSelCheckBox.setOnCheckedChangeListener(null);
		holder.mSelCheckBox.setChecked(type.mChecked);
		holder.mSelCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
				type.mChecked = ischecked;
			}
		});
		
		holder.mGoodsName.setText(type.mGoodsInfo.getName());
		// The double is appended as text; a price of 12.5 shows as "￥12.5", and a count of 3 below
		// shows as "x 3".
		holder.mGoodsPrice.setText("￥" + String.valueOf(type.mGoodsInfo.getPrice()));
		holder.mGoodsNums.setText("x " + String.valueOf(type.mGoodsInfo.getNum()));
		holder.mGoodsOffPrice.setText("￥" + String.valueOf(type.mGoodsInfo.getPrice()));
		// The strike-through flag is ORed into the existing paint flags so the other flags
		// survive; reapplying it on each bind changes nothing.
		holder.mGoodsOffPrice.getPaint().setFlags(holder.mGoodsOffPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		Glide.with(mCxt).load(type.mGoodsInfo.getImage()).apply(new RequestOptions().placeholder(R.drawable.load_default)).into(holder.mGoodsIcon);
		
		return view;
	}

	/**
	 * Each value goes through String.format with a string resource. The goods-count format
	 * therefore needs an int placeholder and the amount and shipping formats need floating-point
	 * ones, or formatting throws.
	 */
	private View createType2View(int position, View view, ViewGroup viewGroup) {
		TypeHolder2 holder;
		
		if(view == null) {
			holder = new TypeHolder2();
			view = LayoutInflater.from(mCxt).inflate(R.layout.order_type2_layout, viewGroup, false);
			holder.mGoodsNums = (TextView)view.findViewById(R.id.goods_nums);
			holder.mGoodsPrice = (TextView)view.findViewById(R.id.goods_price);
			holder.mGoodsExpress = (TextView)view.findViewById(R.id.express_price);
			view.setTag(holder);
		}else {
			holder = (TypeHolder2)view.getTag();
		}
		
		OrderItems item = (OrderItems) getItem(position);
		Type2 type = (Type2) item.mItemData;
		
		String accoutFormat;
		String goodsFormat;
		String expressFormat;
		accoutFormat = mCxt.getResources().getString(R.string.account_nums);
		goodsFormat = mCxt.getResources().getString(R.string.goods_nums);
		expressFormat = mCxt.getResources().getString(R.string.express_nums);
		holder.mGoodsExpress.setText(String.format(expressFormat, type.mShipAmount));
		holder.mGoodsNums.setText(String.format(goodsFormat, type.mGoodsNums));
		holder.mGoodsPrice.setText(String.format(accoutFormat, type.mOrderAmount));
		
		return view;
	}

	/**
	 * Four slots of the action bar; each pairs its Button with the code from the latest bind, and
	 * that same ButtonType object is handed to the callback.
	 */
	public static class TypeHolder3 {
		private ButtonType mFuncBtn1 = new ButtonType();
		private ButtonType mFuncBtn2 = new ButtonType();
		private ButtonType mFuncBtn3 = new ButtonType();
		private ButtonType mFuncBtn4 = new ButtonType();
	}
	
	/**
	 * mBtnType is the action code the callback receives; createType3View rewrites it on every bind
	 * along with the label, while createType7View leaves it at its default 0.
	 */
	public static class ButtonType {
		public Button mBtn;
		public int mBtnType;
	}
	
	/**
	 * Chooses buttons and codes from Type3.mOrderType; a type not matched by any branch leaves the
	 * whole bar hidden.
	 */
	private View createType3View(final int position, View view, ViewGroup viewGroup) {
		final TypeHolder3 holder;
		
		if(view == null) {
			holder = new TypeHolder3();
			view = LayoutInflater.from(mCxt).inflate(R.layout.order_type3_layout, viewGroup, false);

			holder.mFuncBtn1.mBtn = (Button)view.findViewById(R.id.func_btn_1);
			holder.mFuncBtn2.mBtn = (Button)view.findViewById(R.id.func_btn_2);
			holder.mFuncBtn3.mBtn = (Button)view.findViewById(R.id.func_btn_3);
			holder.mFuncBtn4.mBtn = (Button)view.findViewById(R.id.func_btn_4);

			view.setTag(holder);
		}else {
			holder = (TypeHolder3)view.getTag();
		}
		
		final OrderListItem mOrderInfo = mItems.get(position).mOrderInfo;
		final OrderItems item = (OrderItems) getItem(position);
		Type3 type = (Type3) item.mItemData;
		
		// Each listener captures this row's item and passes the holder's ButtonType, whose
		// mBtnType is read at tap time and so matches the latest bind.
		holder.mFuncBtn1.mBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				Button btn = (Button)view;
				String text = btn.getText().toString();
				if(mCallBack != null){
					mCallBack.gotoActions(mCxt, item, holder.mFuncBtn1);
				}
			}
		});

		holder.mFuncBtn2.mBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				Button btn = (Button)view;
				String text = btn.getText().toString();
				if(mCallBack != null){
					mCallBack.gotoActions(mCxt, item, holder.mFuncBtn2);
				}
			}
		});

		holder.mFuncBtn3.mBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				Button btn = (Button)view;
				String text = btn.getText().toString();
				if(mCallBack != null){
					mCallBack.gotoActions(mCxt, item, holder.mFuncBtn3);
				}
			}
		});

		holder.mFuncBtn4.mBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				Button btn = (Button)view;
				String text = btn.getText().toString();
				if(mCallBack != null){
					mCallBack.gotoActions(mCxt, item, holder.mFuncBtn4);
				}
			}
		});
		
		// A recycled bar may come from an order of another type, so all four buttons are hidden
		// and the first two re-enabled before the branches show only their own buttons; buttons 3
		// and 4 are never disabled.
		holder.mFuncBtn1.mBtn.setVisibility(View.GONE);
		holder.mFuncBtn2.mBtn.setVisibility(View.GONE);
		holder.mFuncBtn3.mBtn.setVisibility(View.GONE);
		holder.mFuncBtn4.mBtn.setVisibility(View.GONE);
		holder.mFuncBtn1.mBtn.setEnabled(true);
		holder.mFuncBtn2.mBtn.setEnabled(true);
		
		// Type 0 shows codes 1 and 2; type 2 shows code 3, disabled, beside code 2.
		if(type.mOrderType == 0) {
			holder.mFuncBtn1.mBtn.setVisibility(View.VISIBLE);
			holder.mFuncBtn1.mBtn.setText("去付款");
			holder.mFuncBtn1.mBtnType = 1;

			holder.mFuncBtn2.mBtn.setVisibility(View.VISIBLE);
			holder.mFuncBtn2.mBtn.setText("取消订单");
			holder.mFuncBtn2.mBtnType = 2;
		}else if(type.mOrderType == 2) {
			holder.mFuncBtn1.mBtn.setVisibility(View.VISIBLE);
			holder.mFuncBtn1.mBtn.setText("待发货");
			holder.mFuncBtn1.mBtn.setEnabled(false);
			holder.mFuncBtn1.mBtnType = 3;

			holder.mFuncBtn2.mBtn.setVisibility(View.VISIBLE);
			holder.mFuncBtn2.mBtn.setText("取消订单");
			holder.mFuncBtn2.mBtnType = 2;
		}else if(type.mOrderType == 7) {
			// For a single-goods row the goods item's own commented flag decides. For a
			// whole-order row the loop stops at the first goods whose commented is not 1, so
			// comented ends true only when every goods has 1. A missing order, a missing goods
			// list or an empty goods list counts as commented.
			boolean comented = true;
			if(item.mGoodsInfo == null) {
				if(item.mOrderInfo != null && item.mOrderInfo.getItems() != null) {
					for(OrderListItemGoodsInfo goodsInfo : item.mOrderInfo.getItems()) {
						comented = goodsInfo.getCommented() == 1 ? true : false;
						if(goodsInfo.getCommented() != 1) {
							break;
						}
					}
				}else {
					comented = true;
				}
			}else {
				comented = item.mGoodsInfo.getCommented() == 1 ? true : false;
			}
			holder.mFuncBtn1.mBtn.setVisibility(View.VISIBLE);
			holder.mFuncBtn1.mBtn.setText("查看物流");
			holder.mFuncBtn1.mBtnType = 6;

			holder.mFuncBtn2.mBtn.setVisibility(View.VISIBLE);
			// Already reviewed gives a disabled button with code 5; otherwise the button is
			// enabled with code 4.
			if(comented) {
				holder.mFuncBtn2.mBtn.setEnabled(false);
				holder.mFuncBtn2.mBtn.setText("已评论");
				holder.mFuncBtn2.mBtnType = 5;
			}else {
				holder.mFuncBtn2.mBtn.setEnabled(true);
				holder.mFuncBtn2.mBtn.setText("去评价");
				holder.mFuncBtn2.mBtnType = 4;
			}
		}else if(type.mOrderType == 5) {
			holder.mFuncBtn1.mBtn.setText("查看物流");
			holder.mFuncBtn1.mBtn.setVisibility(View.VISIBLE);
			holder.mFuncBtn1.mBtnType = 6;
			// After the code 6 button, aux_state picks the rest: 1 adds codes 7 and 8, 3 adds
			// none, and any other value adds 7, 9 and 8 on buttons 2 to 4.
			if(item.mOrderInfo.getAux_state() == 1) {
				holder.mFuncBtn2.mBtn.setVisibility(View.VISIBLE);
				holder.mFuncBtn2.mBtn.setText("确认收货");
				holder.mFuncBtn2.mBtnType = 7;

				holder.mFuncBtn3.mBtn.setVisibility(View.VISIBLE);
				holder.mFuncBtn3.mBtn.setText("申请售后");
				holder.mFuncBtn3.mBtnType = 8;
			}else if(item.mOrderInfo.getAux_state() ==3) {
				
			}else {
				holder.mFuncBtn2.mBtn.setVisibility(View.VISIBLE);
				holder.mFuncBtn2.mBtn.setText("确认收货");
				holder.mFuncBtn2.mBtnType = 7;

				holder.mFuncBtn3.mBtn.setVisibility(View.VISIBLE);
				holder.mFuncBtn3.mBtn.setText("延迟收货");
				holder.mFuncBtn3.mBtnType = 9;

				holder.mFuncBtn4.mBtn.setVisibility(View.VISIBLE);
				holder.mFuncBtn4.mBtn.setText("申请售后");
				holder.mFuncBtn4.mBtnType = 8;
			}
		}else if(type.mOrderType == 100) {
			holder.mFuncBtn1.mBtn.setVisibility(View.VISIBLE);
			holder.mFuncBtn1.mBtn.setText("申请售后");
			holder.mFuncBtn1.mBtnType = 8;
		}
		
		return view;
	}

	/**
	 * Divider rows carry no data, so the inflated layout is reused unchanged.
	 */
	private View createType4View(int position, View view, ViewGroup viewGroup) {
		if(view == null) {
			view = LayoutInflater.from(mCxt).inflate(R.layout.order_type4_layout, viewGroup, false);
		}
		
		return view;
	}

	/**
	 * Same as createType4View, using the goods divider layout.
	 */
	private View createType5View(int position, View view, ViewGroup viewGroup) {
		if(view == null) {
			view = LayoutInflater.from(mCxt).inflate(R.layout.order_type5_layout, viewGroup, false);
		}
		
		return view;
	}

	public static class TypeHolder6 {
		private TextView mOrderTextView;
	}

	/**
	 * Shows orderSn after a fixed label; the tap opens the detail for mOrderInfo's id, not
	 * Type6.orderId.
	 */
	private View createType6View(int position, View view, ViewGroup viewGroup) {
		TypeHolder6 holder;
		
		if(view == null) {
			holder = new TypeHolder6();
			view = LayoutInflater.from(mCxt).inflate(R.layout.order_type6_layout, viewGroup, false);
			holder.mOrderTextView = (TextView)view.findViewById(R.id.order_id);
			view.setTag(holder);
		}else {
			holder = (TypeHolder6)view.getTag();
		}
		
		final OrderItems item = (OrderItems) getItem(position);
		Type6 type = (Type6) item.mItemData;
		holder.mOrderTextView.setText("订单号：" + type.orderSn);
		holder.mOrderTextView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				gotoOrderDetail(mCxt, String.valueOf(item.mOrderInfo.getId()));
			}
		});
		
		return view;
	}

	public static class TypeHolder7 {
		private ButtonType mAfterBtn;
	}
	/**
	 * Nothing is bound but the click listener, which hands the callback this row's item and a
	 * ButtonType carrying code 0.
	 */
	private View createType7View(final int position, View view, ViewGroup viewGroup) {
		final TypeHolder7 holder;
		
		if(view == null) {
			holder = new TypeHolder7();
			view = LayoutInflater.from(mCxt).inflate(R.layout.order_type7_layout, viewGroup, false);
			holder.mAfterBtn = new ButtonType();
			holder.mAfterBtn.mBtn = (Button)view.findViewById(R.id.after_btn);
			view.setTag(holder);
		}else {
			holder = (TypeHolder7)view.getTag();
		}
		
		final OrderItems item = (OrderItems) getItem(position);
		
		holder.mAfterBtn.mBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				if(mCallBack != null){
					mCallBack.gotoActions(mCxt, item, holder.mAfterBtn);
				}
			}
		});
		
		return view;
	}
	
	/**
	 * One list row. mItemType picks the layout and must agree with mItemData: Type0 for shop rows,
	 * Type1 goods, Type2 payment, Type3 action bar, Type6 order number; dividers and after-service
	 * rows read none. mOrderInfo ties every row to its order for taps and callbacks. A non-null
	 * mGoodsInfo makes an action bar judge review state from that one goods item.
	 */
	public static class OrderItems{

		public OrderItems(OrderListItem info){
			mOrderInfo = info;
		}
		public int mItemType;
		public Object mItemData;
		public OrderListItem mOrderInfo;
		public OrderListItemGoodsInfo mGoodsInfo;
	}
	
	public static class Type0{
		public String mShopName;
		public String mOrderType;
		public String mShopPic;
				
		public Type0(String shopName, String orderType, String shopPic) {
			mShopName = shopName;
			mOrderType = orderType;
			mShopPic = shopPic;
		}
	}

	public static class Type1{
		public OrderListItemGoodsInfo mGoodsInfo;
		/**
		 * mShowMultiBtn shows the selection checkbox; mChecked keeps its state across view
		 * recycling.
		 */
		public boolean mShowMultiBtn;
		public boolean mChecked;
				
		public Type1(OrderListItemGoodsInfo info) {
			mGoodsInfo = info;
		}
	}

	public static class Type2{
		public double mOrderAmount;
		public int mGoodsNums;
		public double mShipAmount;
				
		public Type2(double orderAmount, int goodsNums, double shipsAmount) {
			mOrderAmount = orderAmount;
			mGoodsNums = goodsNums;
			mShipAmount = shipsAmount;
		}
	}

	public static class Type3{
		public int mOrderType;
		
		public Type3(int orderType) {
			mOrderType = orderType;
		}
	}

	public static class Type6{
		public int orderId;
		public String orderSn;
				
		public Type6(int orderId, String orderSn) {
			this.orderId = orderId;
			this.orderSn = orderSn;
		}
	}

	public static class Type7{
		public int mOrderType;
				
		public Type7(int orderType) {
			mOrderType = orderType;
		}
	}

	/**
	 * Child views of one inflated row, found once and stored in the view's tag.
	 */
	public static class TypeHolder0 {
		private ImageView mShopIcon;
		private TextView mShopName;
		private TextView mOrderStatus;
	}
	
	public static class TypeHolder1 {
		private ImageView mGoodsIcon;
		private TextView mGoodsName;
		private TextView mGoodsClass;
		private ImageView mGoodsSpecial;
		private TextView mGoodsPrice;
		private TextView mGoodsOffPrice;
		private TextView mGoodsNums;
		private CheckBox mSelCheckBox;
	}

	public static class TypeHolder2 {
		private TextView mGoodsNums;
		private TextView mGoodsPrice;
		private TextView mGoodsExpress;
	}
	
	/**
	 * Passes goodsId as the int extra goods_id.
	 */
	private void gotoGoodsDetail(Context cxt, int goodsId) {
		Intent intent = null;
		intent = new Intent(cxt, ProductDetailActivity.class);
		intent.putExtra("goods_id", goodsId);
		cxt.startActivity(intent);
	}
	
	/**
	 * Passes the id as the String extra orderid; callers convert the numeric order id with
	 * String.valueOf.
	 */
	private void gotoOrderDetail(Context cxt, String orderId) {
		Intent intent = null;
		intent = new Intent(cxt, OrderDetailActivity.class);
		intent.putExtra("orderid", orderId);
		cxt.startActivity(intent);
	}
}
