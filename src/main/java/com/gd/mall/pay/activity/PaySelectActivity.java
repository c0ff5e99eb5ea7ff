/*
 * Shows the payment methods the server enables for one order and takes the order through payment.
 * ContentView reads the order from the launching intent and asks for the enabled methods and the
 * payable-order data. The payable-order reply starts creating a pay order, and that reply sets
 * isOrderCreate and mOrderPayData. Tapping a row stores mSelPayId. Pay-now checks the intent
 * amount against a server total, asks the user to confirm any change, then either checks the order
 * and starts Alipay or WeChat, or opens ConfirmPayDialogActivity for a points type. Every server
 * reply comes back as an EventBus event handled on the main thread.
 */
package com.gd.mall.pay.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gd.mall.R;
import com.gd.mall.account.activity.OrderActivity;
import com.gd.mall.account.callback.DialogClickListener;
import com.gd.mall.application.MyApplication;
import com.gd.mall.basic.TitleBarBasicActivity;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.BusinessCenterInfo;
import com.gd.mall.bean.CreateOrderPayRequestBody;
import com.gd.mall.bean.CreateOrderPayResultBody;
import com.gd.mall.bean.LoadUserInfoResultBody;
import com.gd.mall.bean.PayWayResult;
import com.gd.mall.bean.WeiXinPayResultBody;
import com.gd.mall.event.AliPayResultEvent;
import com.gd.mall.event.BusinessCenterCheckEvent;
import com.gd.mall.event.CheckOrderPayEvent;
import com.gd.mall.event.CreateOrderPayEvent;
import com.gd.mall.event.MoneyBalanceEvent;
import com.gd.mall.event.NetWorkErrorEvent;
import com.gd.mall.event.PayWayResultEvent;
import com.gd.mall.event.ShowPaymentEvent;
import com.gd.mall.event.WeiXinPayResultEvent;
import com.gd.mall.pay.bean.OrderAmountResultBody;
import com.gd.mall.pay.event.OrderAmountEvent;
import com.gd.mall.pay.payutil.OrderInfo;
import com.gd.mall.pay.payutil.PayFailEvent;
import com.gd.mall.pay.payutil.PayManager;
import com.gd.mall.pay.payutil.PayWay;
import com.gd.mall.pay.payutil.PaySuccessEvent;
import com.gd.mall.pay.payutil.WeChatPayRequest;
import com.gd.mall.utils.ApiUtils;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.GlobalState;
import com.gd.mall.utils.JsonUtils;
import com.gd.mall.utils.UiUtils;
import com.gd.mall.view.BusinessCenterView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 订单支付选择页面
 */
public class PaySelectActivity extends TitleBarBasicActivity implements View.OnClickListener {
    /**
     * Codes 1 and 2 are passed to checkOrderPay and read back from CheckOrderPayEvent.getId() to
     * pick Alipay or WeChat. They are not the server pay_type codes used in showPayWay, where 2 is
     * the WeChat row and 3 the Alipay row.
     */
    public static final int ORDER_PAY_TYPE_ALI = 1;//支付宝支付
    public static final int ORDER_PAY_TYPE_WX = 2;//微信支付
    public static final int ORDER_PAY_TYPE_SCROE = 3;//积分支付



    /**
     * Selectable method rows. showPayWay shows or hides them, and a click on one stores its view
     * id in mSelPayId for doClickPay and resetChooseStatus.
     */
    private RelativeLayout mGuodunPay;
    private RelativeLayout mAliPay;
    private RelativeLayout mWeiXinPay;
    private RelativeLayout mSelfPay;
    private RelativeLayout mFirstBuyPay;
    private RelativeLayout mRewardPay;
    private RelativeLayout mShopOwnerPay;

    /**
     * Stays -1 when the intent has no "orderId" extra, and intentFromOrder then closes the screen.
     */
    private int orderid = -1;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;
    private TextView mPayMoneyTv;
    /**
     * Amount handed in by the caller as text. Each comparison parses it with Double.valueOf, and a
     * parse failure leaves the compared amount at 0.
     */
    private String mMoney = "";

    @BindView(R.id.rb_tongyong)
    RadioButton rbTongyong;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_self_score)
    RadioButton rbSelfScore;
    @BindView(R.id.rb_firstbuy_score)
    RadioButton rbFirstbuyScore;
    @BindView(R.id.rb_reward_score)
    RadioButton rbRewardScore;
    @BindView(R.id.rb_shop_owner_score)
    RadioButton rbShopOwnerScore;


    @BindView(R.id.tv_reward_score)
    TextView mTvRewardScore;
    @BindView(R.id.tv_self_score)
    TextView mTvSelfScore;
    @BindView(R.id.tv_guodun_score)
    TextView mTvGuodunScore;
    @BindView(R.id.tv_firstbuy_score)
    TextView mTvFirstbuyScore;
    @BindView(R.id.tv_shopOwner_score)
    TextView mTvShopOwnerScore;


    private BusinessCenterView mCenterView;
    /**
     * Starts as an empty body so getOrderList can be called before the create-pay reply arrives.
     * onPayOrderEvent replaces it on success.
     */
    private CreateOrderPayResultBody mOrderPayData = new CreateOrderPayResultBody();

    /**
     * Text of the "data" key from the show-payment reply. It is sent as the order data in
     * createOrderPay and, when mFrom is 1, read for "totalAmount" at pay time.
     */
    private String mShowPaymentData;//查询到的订单应支付信息
    /**
     * Set only by a successful create-pay reply. doClickPay and createOrderAmount refuse to go on
     * while it is false.
     */
    private boolean isOrderCreate;//订单是否创建成功，未创建不允许点击支付

    /**
     * Runs the delayed jump to the order list after a successful payment. onDestroy clears its
     * pending callbacks.
     */
    private Handler mPayHandler;

    @Override
    public View ContentView() {
        View view = View.inflate(this, R.layout.pay_select_activity_layout, null);
        // Binds the @BindView fields to the inflated view, which is not yet the activity's
        // content. It must come before btnPayNow is used below.
        ButterKnife.bind(this, view);
        setTitle("订单支付");

        // Registered before the requests below are sent so that none of their reply events is
        // missed. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mPayHandler = new Handler();
        mGuodunPay = (RelativeLayout) view.findViewById(R.id.rl_pay_guodun);
        mAliPay = (RelativeLayout) view.findViewById(R.id.rl_pay_ali);
        mWeiXinPay = (RelativeLayout) view.findViewById(R.id.rl_weixin_pay);
        mSelfPay = (RelativeLayout) view.findViewById(R.id.rl_pay_self);
        mFirstBuyPay = (RelativeLayout) view.findViewById(R.id.rl_first_buy);
        mRewardPay = (RelativeLayout) view.findViewById(R.id.rl_reward_buy);
        mShopOwnerPay = (RelativeLayout) view.findViewById(R.id.rl_shopOwner_buy);
        mCenterView = (BusinessCenterView) view.findViewById(R.id.view_business_center);
        mGuodunPay.setOnClickListener(this);
        mAliPay.setOnClickListener(this);
        mWeiXinPay.setOnClickListener(this);
        mSelfPay.setOnClickListener(this);
        mFirstBuyPay.setOnClickListener(this);
        mRewardPay.setOnClickListener(this);
        mShopOwnerPay.setOnClickListener(this);
        btnPayNow.setOnClickListener(this);

        mPayMoneyTv = (TextView) view.findViewById(R.id.tv_pay_money);
        // Fills orderid, mMoney, mFrom and mIsSelf, so it must run before the amount label is set
        // and the requests are sent.
        intentFromOrder();
        mPayMoneyTv.setText("￥" + mMoney);
        //加载商务中心信息并显示
        LoadUserInfoResultBody body = MyApplication.getUserInfo();
        // Prefills the business center view with the code stored on the user, if there is one.
        if (body != null && !TextUtils.isEmpty(body.businessCentre)) {
            mCenterView.setCenterCode(body.businessCentre);
        }
        // The loading indicator is cleared by onPayEvent, onPayOrderEvent or onNetWorkErrorEvent.
        showLoading();
        // Both replies come back as events: PayWayResultEvent goes to onPayWayEvent and
        // ShowPaymentEvent to onPayEvent.
        ApiUtils.getInstance().requestPayWay(String.valueOf(orderid));
        ApiUtils.getInstance().requestShowPayment(orderid);
        return view;
    }


    /**
     * From the intent "from" extra, default 0. The value 1 makes pay-now compare against the
     * stored payment data instead of re-querying the amount, and it changes the wording in
     * gotoPay.
     */
    private int mFrom;//来源页面

    /**
     * Passed on to the confirm screen. It also chooses which balance field is shown as the reward
     * points in the MoneyBalanceEvent handler.
     */
    private boolean mIsSelf;

    /**
     * 读取传入的订单参数
     */
    private void intentFromOrder() {
        Intent intent = getIntent();
        if (intent != null) {
            orderid = intent.getIntExtra("orderId", -1);
            mMoney = intent.getStringExtra("money");
            mFrom = intent.getIntExtra("from", 0);
            mIsSelf = intent.getBooleanExtra("isSelf", false);
        }
        // finish() only schedules closing, so the rest of this method and of ContentView still
        // run.
        if (orderid == -1) {
            showMessage("没有订单id");
            finish();
        }
        GlobalState.orderId = "" + orderid;
        // Reset here and set only after the create-pay request succeeds.
        isOrderCreate = false;
    }

    /**
     * 支付完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        // A GUODUNPAY success closes the screen at once. Any other way shows a message, holds a
        // wait indicator and, 3000 ms later, opens OrderActivity with order_type 2 and closes this
        // screen.
        if (event.getPayWay().equals(PayWay.GUODUNPAY)) {
            finish();
        } else {
            showMessage("支付成功");
            startWait();
            mPayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    endWait();
                    Intent intent = new Intent(mContext, OrderActivity.class);
                    intent.putExtra("order_type", 2);
                    startActivity(intent);
                    finish();
                }
            }, 3000);
        }

    }

    /**
     * 支付失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFail(PayFailEvent event) {
        showMessage("支付失败：" + event.getMessage());
    }


    /**
     * 通过订单id查询可用支付方式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayWayEvent(PayWayResultEvent event) {
        // A null result means the request failed. Code 1 with a non-empty list updates the rows.
        // Any other code shows the server's description.
        if (event.getResult() == null) {
            showMessage("无法获取支付方式，请检查网络后重试");
        } else if (event.getResult().getResCode() == 1) {
            List<PayWayResult.PayWay> data = event.getResult().getData();
            if (data == null || data.size() == 0) {
                showMessage("无法获取支付方式，请检查网络后重试");
            } else {
                showPayWay(data);
            }
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * 刷新支付方式界面
     * @param data
     */
    private void showPayWay(List<PayWayResult.PayWay> data) {
        // Maps the server pay_type to a row: 1 guodun, 2 WeChat, 3 Alipay, 4 self, 10 first-buy,
        // 11 reward, 12 shop owner. A switched-on type shows its row and its divider; a
        // switched-off type hides only the row. Unlisted types are ignored, and if a type appears
        // twice the later entry decides. For example, {type 3, on} and {type 2, off} show Alipay
        // and hide WeChat.
        for (PayWayResult.PayWay pay : data) {
            if (pay.getPay_type() == 1) {
                if (pay.isPay_swich()) {
                    mGuodunPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_guodun).setVisibility(View.VISIBLE);

                } else {
                    mGuodunPay.setVisibility(View.GONE);
                }
            }
            if (pay.getPay_type() == 2) {
                if (pay.isPay_swich()) {
                    mWeiXinPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_wx).setVisibility(View.VISIBLE);

                } else {
                    mWeiXinPay.setVisibility(View.GONE);
                }
            }
            if (pay.getPay_type() == 3) {
                if (pay.isPay_swich()) {
                    mAliPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_alipay).setVisibility(View.VISIBLE);
                } else {
                    mAliPay.setVisibility(View.GONE);
                }
            }
            if (pay.getPay_type() == 4) {
                if (pay.isPay_swich()) {
                    mSelfPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_pay_self).setVisibility(View.VISIBLE);

                } else {
                    mSelfPay.setVisibility(View.GONE);
                }
            }
            if (pay.getPay_type() == 10) {
                if (pay.isPay_swich()) {
                    mFirstBuyPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_firstbuy).setVisibility(View.VISIBLE);

                } else {
                    mFirstBuyPay.setVisibility(View.GONE);
                }
            }
            if (pay.getPay_type() == 11) {
                if (pay.isPay_swich()) {
                    mRewardPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_reward).setVisibility(View.VISIBLE);

                } else {
                    mRewardPay.setVisibility(View.GONE);
                }
            }
            if (pay.getPay_type() == 12) {
                if (pay.isPay_swich()) {
                    mShopOwnerPay.setVisibility(View.VISIBLE);
                    findViewById(R.id.line_shopowner).setVisibility(View.VISIBLE);

                } else {
                    mShopOwnerPay.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 1.获取支付订单的信息  查询支付订单信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(ShowPaymentEvent event) {
        // Cleared first so a failed or unparsable reply leaves an empty string rather than data
        // from an earlier reply.
        mShowPaymentData = "";
        dismissLoading();
        if (event.getResult() == null) {
            showMessage("支付订单信息获取失败，请检查网络后重试");
        } else if (event.getResult().getResCode() == 1) {
            try {
                String data = event.getResult().getData();
                // The reply data is itself JSON text. The value under its "data" key is kept as
                // text, which org.json's getString produces even when that value is an object.
                JSONObject object = new JSONObject(data);
                mShowPaymentData = object.getString("data");
                //2.创建支付订单
                createOrderPay();
            } catch (Exception e) {
                showMessage("解析支付订单失败");
                // Keeps the parse error message in GlobalState. createOrderPay later resets it to
                // "no exception".
                GlobalState.showPaymentException = e.getMessage();
                e.printStackTrace();
            }
        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    /**
     * 创建订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayOrderEvent(CreateOrderPayEvent event) {
        dismissLoading();
        // A null result only clears the loading indicator. A non-1 code also shows and records the
        // server description.
        if (event.getResult() == null || event.getResult().getResCode() != 1) {
            if (event.getResult() != null) {
                showMessage(event.getResult().getResDesc());
                GlobalState.createOrderPayException = event.getResult().getResDesc();
            }
        } else {
            GlobalState.createOrderPayException = "no exception";
            //记录订单是否创建成功
            isOrderCreate = true;
            // Keeps the order list and order sum used by the payment requests and by the amount
            // check in onOrderAmountEvent.
            mOrderPayData = event.getResult().getData();
        }
    }

    /**
     * 按所选支付方式去支付
     */
    private void doClickPay() {
        // Ends any wait left over from the amount check before branching.
        endWait();
        if (!isOrderCreate) {
            showMessage("订单获取失败(去支付)，请检查网络后重试");
            return;
        }
        // Alipay and WeChat first check the order through checkOrderStatus. Points types open the
        // confirm screen with their server pay_type code as text, the same codes showPayWay uses.
        // mSelPayId 0 falls to default and does nothing.
        switch (mSelPayId) {
            case R.id.rl_pay_ali://支付宝支付
                checkOrderStatus(ORDER_PAY_TYPE_ALI);
                break;
            case R.id.rl_weixin_pay://微信支付
                checkOrderStatus(ORDER_PAY_TYPE_WX);
                break;
            case R.id.rl_pay_guodun://通用积分支付——跳确认界面
                gotoConfirm("1");
                break;
            case R.id.rl_pay_self://自营商城积分支付——跳确认界面
                gotoConfirm("4");
                break;
            case R.id.rl_first_buy:
                gotoConfirm("10");
                break;
            case R.id.rl_reward_buy:
                gotoConfirm("11");
                break;
            case R.id.rl_shopOwner_buy:
                gotoConfirm("12");
                break;
            default:
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void aliPay() {
        // Requests the signed Alipay order for the current order list and business center code.
        // onAliPaySignEvent ends the wait.
        startWait();
        String orderList = mOrderPayData.getOrderList();
        String centerCode = mCenterView.getCenterCode();
        ApiUtils.getInstance().requestAliPay(centerCode, orderList);
    }

    /**
     * 校验订单
     *
     * @param id
     */
    private void checkOrderStatus(int id) {
        // The reply is a CheckOrderPayEvent carrying the same id. onCheckOrderEvent uses that id
        // to continue with Alipay or WeChat.
        startWait();
        String orderList = mOrderPayData.getOrderList();
        ApiUtils.getInstance().checkOrderPay(orderList, id);
    }


    /**
     * Hands the order, its list, the pay type, mIsSelf and the amount to ConfirmPayDialogActivity.
     * businessCenter is added only when a code was entered.
     */
    private void gotoConfirm(String type) {
        Intent intent = new Intent(mContext, ConfirmPayDialogActivity.class);
        intent.putExtra("orderId", orderid);
        intent.putExtra("orderlist", mOrderPayData.getOrderList());
        intent.putExtra("orderType", type);
        intent.putExtra("isSelf", mIsSelf);
        intent.putExtra("money", mMoney);
        String centerCode = mCenterView.getCenterCode();
        if (!TextUtils.isEmpty(centerCode)) {
            intent.putExtra("businessCenter", centerCode);
        }
        // Diagnostic text, for example "orderId:15,orderlist:" followed by the stored order list.
        GlobalState.confirmPayInfo = "orderId:" + orderid + ",orderlist:" + mOrderPayData.getOrderList();
        startActivity(intent);
    }


    /**
     * 支付宝签名成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAliPaySignEvent(AliPayResultEvent event) {
        endWait();
        if (event.getResult() == null) {
            showMessage("获取支付订单信息失败");
        } else if (event.getResult().getResCode() == 1) {
            // On code 1 the reply data is the order string that PayManager hands to Alipay.
            // Failures show the server description, or a fixed message when that is empty.
            String content = event.getResult().getData();
            //支付宝支付
            PayManager.getInstance().payWithAlipay(this, new OrderInfo(content));
        } else {
            if (!TextUtils.isEmpty(event.getResult().getResDesc())) {
                showMessage(event.getResult().getResDesc());
            } else {
                showMessage("获取支付订单信息失败");
            }
        }
    }

    /**
     * 校验完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOrderEvent(CheckOrderPayEvent event) {
        endWait();
        if (event.result == null) {
            showMessage("检查支付订单状态失败");
        } else {
            BaseResultNew result = event.result;
            // Only a successful check with id 1 or 2 goes on to payment. Any other id is ignored.
            if (result.getResCode() == 1) {
                int id = event.getId();
                if (id == ORDER_PAY_TYPE_ALI) {//校验后去支付宝支付
                    aliPay();
                } else if (id == ORDER_PAY_TYPE_WX) {//校验后去微信支付
                    weiXinPay();
                }
            } else {
                showMessage(result.resDesc);
            }
        }
    }

    /**
     * 微信签名成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinSignEvent(WeiXinPayResultEvent event) {
        dismissLoading();
        // Builds a WeChatPayRequest from the server-signed fields. "Sign=WXPay" is the fixed
        // package value the WeChat Pay app request uses.
        if (event.getResult().getResCode() != 1) {
            showMessage("获取支付订单信息失败");
        } else {
            WeiXinPayResultBody data = event.getResult().getData();
            if (data != null) {
                WeChatPayRequest request = new WeChatPayRequest();
                //微信支付
                request.setAppId(data.getAppid());
                request.setNonceStr(data.getNoncestr());
                request.setPackageValue("Sign=WXPay");
                request.setPartnerId(data.getPartnerid());
                request.setPrepayId(data.getPrepayid());
                request.setSign(data.getPaySign());
                request.setTimeStamp(data.getTimestamp());
                PayManager.getInstance().payWithWeixin(mContext, request);
            } else {
                showMessage("获取微信订单信息失败");
            }

        }
    }


    /**
     * 微信支付
     */
    public void weiXinPay() {
        // Sends an empty identifier, and an empty string in place of a null or empty order list.
        // The reply is handled in onWeiXinSignEvent.
        String currentUserIdentifier = "";
        String orderList = "";
        orderList = mOrderPayData.getOrderList();
        if (TextUtils.isEmpty(orderList)) {
            orderList = "";
        }
        showRight();
        ApiUtils.getInstance().requestWeiXinPay(currentUserIdentifier, orderList);
    }

    @Override
    protected void leftIconOnClick() {
        // Closes the screen after the base title-bar handling.
        super.leftIconOnClick();
        finish();
    }

    /**
     * 创建支付单
     */
    private void createOrderPay() {
        // Wraps the show-payment data in the create-pay request. The reply goes to
        // onPayOrderEvent, which clears the loading indicator.
        CreateOrderPayRequestBody body = new CreateOrderPayRequestBody();
        body.setOrderData(mShowPaymentData);
        showLoading();
        // Resets the diagnostic here, since reaching this point means the show-payment parse
        // succeeded.
        GlobalState.showPaymentException = "no exception";
        ApiUtils.getInstance().requestCreateOrderPay(body);
    }


    /**
     * 校验订单价格：根据orderId重新查询订单金额
     */
    private boolean createOrderAmount() {
        // Returns false without sending anything while no pay order exists. Otherwise it shows a
        // wait and the reply goes to onOrderAmountEvent.
        if (!isOrderCreate) {
            showMessage("订单获取失败（订单价格），请检查网络后重试");
            return false;
        }

        startWait();
        ApiUtils.getInstance().requestOrderAmount(String.valueOf(orderid));

        return true;
    }

    /**
     * 获取订单价格的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderAmountEvent(OrderAmountEvent event) {
        // Checks in two stages. First the intent amount is compared with the server totalAmount.
        // If they are equal, it is compared with the order sum from the create-pay reply. Any
        // mismatch opens gotoPay with the differing total; if both match, payment starts. For
        // example, mMoney "99" with totalAmount 99.0 and order sum "109" shows the dialog with
        // 109.0. The comparison is exact double equality.
        if (event.getResult().getResCode() != 1) {
            endWait();
            showMessage("获取支付订单信息失败");
        } else {
            OrderAmountResultBody data = event.getResult().getData();
            if (data == null) {
                endWait();
                showMessage("获取支付订单信息失败");
                return;
            }
            double amount = 0;
            try {
                // If parsing fails, amount stays 0, so any nonzero server total counts as a
                // change.
                amount = Double.valueOf(mMoney);
            } catch (Exception e) {
                e.printStackTrace();
            }
            double totalAmount = data.getTotalAmount();
            if (amount != totalAmount) {
                gotoPay(totalAmount);
            } else {
                try {
                    // If the order sum cannot be parsed, totalAmount keeps the server value, so
                    // this check repeats the first one and payment goes ahead.
                    totalAmount = Double.valueOf(mOrderPayData.getOrderSum());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (amount != totalAmount) {
                    gotoPay(totalAmount);
                } else {
                    doClickPay();
                }
            }

        }
    }

    /**
     * 提示用户价格修改
     */
    private void gotoPay(double money) {
        // Picks a prefix by mFrom. 0 blames a merchant price change. 1 blames re-ordered self-run
        // goods when the new total is higher, and otherwise uses a neutral prefix. Other mFrom
        // values get no prefix. For mMoney "99" and money 109.0, the message ends
        // "总价由99元变为109.0元". Cancel does nothing; continue starts doClickPay.
        endWait();
        String tip1 = "";
        if (mFrom == 0) {
            tip1 = "您的订单价格（由于商家改价）有变化,";
        } else if (mFrom == 1) {
            double price = 0;
            try {
                price = Double.valueOf(mMoney);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (money > price) {
                tip1 = "您的订单价格（由于您所购置的自营商品需全部重新下单）有变化,";
            } else {
                tip1 = "您所购置的商品，";
            }
        }
        UiUtils.showUpgradeDialog(mContext, "", tip1 + "总价由" + mMoney + "元变为" + money + "元", "取消", "继续", new DialogClickListener() {
            @Override
            public void doLeftBtnClick() {

            }

            @Override
            public void doRightBtnClick() {
                //点击支付，开始支付
                doClickPay();
            }
        });
    }

    private int mSelPayId = 0;

    @Override
    public void onClick(View v) {
        // Taps that CommonUtils.isFastClick reports as too quick are dropped.
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_pay_now) {
            //点击支付
            if (mSelPayId == 0) {
                showMessage("请选择支付方式");
                return;
            }
            //是否需要校验订单
            if (mFrom == 1) {
                //直接与查询到的订单应付金额比较
                double amount = 0;
                try {
                    amount = Double.valueOf(mMoney);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double totalAmount = 0;
                try {
                    totalAmount = JsonUtils.parseJsonObject(mShowPaymentData).getDouble("totalAmount");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (amount != totalAmount) {
                    gotoPay(totalAmount);
                } else {
                    doClickPay();
                }
            } else {
                //校验订单
                createOrderAmount();
            }
        } else {
            // Every other registered click comes from a method row, and its view id becomes the
            // selection.
            mSelPayId = v.getId();
            resetChooseStatus();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops further replies from reaching this finished screen. Clearing the
        // handler drops a pending post-payment jump.
        EventBus.getDefault().unregister(this);
        isOrderCreate = false;
        if (mPayHandler != null) {
            mPayHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        // Clears both indicators so the screen is not left blocked after a network error.
        endWait();
        dismissLoading();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MoneyBalanceEvent event) {
        // Fills the five balance labels. Each value is formatted by CommonUtils.formatAmount when
        // it parses as a number. Otherwise the raw text is shown, or "0.00" when it is empty or
        // null, because a null input makes parseDouble throw and the catch then sees an empty
        // value.
        if (event.getResult().getResCode() == 1 && event.getResult().getData() != null) {
            String first = event.getResult().getData().getFirstBuy();

            try {
                double bl = Double.parseDouble(first);
                mTvFirstbuyScore.setText("可用：" + CommonUtils.formatAmount(bl));
            } catch (Exception e) {
                mTvFirstbuyScore.setText("可用：" + (TextUtils.isEmpty(first) ? "0.00" : first));
            }


            String reward;

            // The reward label shows gold for self orders and goldPayExcludeTax otherwise.
            if (mIsSelf) {
                reward = event.getResult().getData().getGold();
            } else {
                reward = event.getResult().getData().goldPayExcludeTax;
            }

            try {
                double bl = Double.parseDouble(reward);
                mTvRewardScore.setText("可用：" + CommonUtils.formatAmount(bl));
            } catch (Exception e) {
                mTvRewardScore.setText("可用：" + (TextUtils.isEmpty(reward) ? "0.00" : reward));
            }

            String shopowner = event.getResult().getData().getShopowner();

            try {
                double bl = Double.parseDouble(shopowner);
                mTvShopOwnerScore.setText("可用：" + CommonUtils.formatAmount(bl));
            } catch (Exception e) {
                mTvShopOwnerScore.setText("可用：" + (TextUtils.isEmpty(shopowner) ? "0.00" : shopowner));
            }

            // The shopping balance goes to the guodun label, and signRebate below goes to the self
            // label.
            String shopping = event.getResult().getData().getShopping();

            try {
                double bl = Double.parseDouble(shopping);
                mTvGuodunScore.setText("可用：" + CommonUtils.formatAmount(bl));
            } catch (Exception e) {
                mTvGuodunScore.setText("可用：" + (TextUtils.isEmpty(shopping) ? "0.00" : shopping));
            }

            String signRebate = event.getResult().getData().getSignRebate();

            try {
                double bl = Double.parseDouble(signRebate);
                mTvSelfScore.setText("可用：" + CommonUtils.formatAmount(bl));
            } catch (Exception e) {
                mTvSelfScore.setText("可用：" + (TextUtils.isEmpty(signRebate) ? "0.00" : signRebate));
            }

        } else {
            showMessage(event.getResult().getResDesc());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Balances are fetched again on every resume, for example after coming back from the
        // confirm screen.
        ApiUtils.getInstance().requestMoneyBalance();
    }

    private void resetChooseStatus() {
        // Clears every radio button, then checks the one for mSelPayId and renames the pay button.
        // With mSelPayId 0 all stay unchecked and the button text is left as it was.
        rbAli.setChecked(false);
        rbTongyong.setChecked(false);
        rbWx.setChecked(false);
        rbSelfScore.setChecked(false);
        rbFirstbuyScore.setChecked(false);
        rbRewardScore.setChecked(false);
        rbShopOwnerScore.setChecked(false);

        switch (mSelPayId) {
            case R.id.rl_pay_ali:
                rbAli.setChecked(true);
                btnPayNow.setText("支付宝支付");
                break;
            case R.id.rl_pay_guodun:
                rbTongyong.setChecked(true);
                btnPayNow.setText("通用积分支付");
                break;
            case R.id.rl_weixin_pay:
                rbWx.setChecked(true);
                btnPayNow.setText("微信支付");
                break;
            case R.id.rl_reward_buy:
                rbRewardScore.setChecked(true);
                btnPayNow.setText("奖金积分支付");
                break;
            case R.id.rl_first_buy:
                rbFirstbuyScore.setChecked(true);
                btnPayNow.setText("店长采购积分支付");
                break;
            case R.id.rl_pay_self:
                rbSelfScore.setChecked(true);
                btnPayNow.setText("自营商城积分支付");
                break;
            case R.id.rl_shopOwner_buy:
                rbShopOwnerScore.setChecked(true);
                btnPayNow.setText("网店积分支付");

                break;
        }
    }

    //商务中心名称查询返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusinessCenterCheckEvent event) {
        // Replies whose id is not the view's current request id are ignored, so an older lookup
        // cannot overwrite the name from a newer one.
        if (event.result != null && event.id == mCenterView.getRequestId()) {
            if (event.result.resCode == 1) {
                if (event.result != null && event.result.data != null) {
                    BusinessCenterInfo data = event.result.data;
                    if (data.isBusinessCenter) {
                        mCenterView.setCenterName(data.userName);
                    } else {
                        mCenterView.setCenterName("商务中心不存在");
                    }
                } else {
                    mCenterView.setCenterName("获取名称失败");
                }
            } else {
                mCenterView.setCenterName(event.result.resDesc);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The business center view is released only when the activity is finishing, not on an
        // ordinary pause.
        if (isFinishing()) {
            mCenterView.release();
        }
    }


}
