package com.gd.mall.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.gd.mall.MainActivity;
import com.gd.mall.account.activity.LoginActivity;
import com.gd.mall.application.MyApplication;
import com.gd.mall.bean.AliAndWeiXinPayExpressSignRequest;
import com.gd.mall.bean.AliAndWeiXinPayExpressSignRequestBody;
import com.gd.mall.bean.AliPayRequest;
import com.gd.mall.bean.AliPayRequestBody;
import com.gd.mall.bean.AliPayResult;
import com.gd.mall.bean.AliPaySignResult;
import com.gd.mall.bean.BaseRequestNew;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CatListResultBodySon;
import com.gd.mall.bean.ChineseTradResult;
import com.gd.mall.bean.ChineseTraditionPageRequest;
import com.gd.mall.bean.ChineseTraditionPageRequestBody;
import com.gd.mall.bean.ChineseTraditionalListRequest;
import com.gd.mall.bean.ChinesetraditionPageResult;
import com.gd.mall.bean.GDMoneyPaySignRequest;
import com.gd.mall.bean.GDMoneyPaySignRequestBody;
import com.gd.mall.bean.GuoDunSignResult;
import com.gd.mall.bean.LuckyRecordListResult;
import com.gd.mall.bean.LuckyRecordRequest;
import com.gd.mall.bean.RYAddFriendRequest;
import com.gd.mall.bean.RYAddFriendRequestBody;
import com.gd.mall.bean.RYInfoListRequest;
import com.gd.mall.bean.RYInfoListRequestBody;
import com.gd.mall.bean.RYInfoListResult;
import com.gd.mall.bean.SelfSupportBannerListRequest;
import com.gd.mall.bean.SelfSupportBannerListRequestBody;
import com.gd.mall.bean.SelfSupportBannerListResult;
import com.gd.mall.bean.SelfSupportCategoryResult;
import com.gd.mall.bean.SelfSupportGoodsListRequest;
import com.gd.mall.bean.SelfSupportResult;
import com.gd.mall.bean.SelfSupportSearchRequestBody;
import com.gd.mall.bean.WeiXinPayRequest;
import com.gd.mall.bean.WeiXinPayRequestBody;
import com.gd.mall.bean.WeiXinPayResult;
import com.gd.mall.bean.WeiXinPaySignRequest;
import com.gd.mall.bean.WeiXinPaySignRequestBody;
import com.gd.mall.bean.WeiXinPaySignResult;
import com.gd.mall.event.AliPayResultEvent;
import com.gd.mall.event.AliPaySignEvent;
import com.gd.mall.event.BaseEventNew;
import com.gd.mall.event.ChineseTradEvent;
import com.gd.mall.event.ChineseTraditionPageResultEvent;
import com.gd.mall.event.GuoDunPaySignEvent;
import com.gd.mall.event.LuckyRecordListEvent;
import com.gd.mall.event.RYInfoListEvent;
import com.gd.mall.event.SelfSupportBannerListEvent;
import com.gd.mall.event.SelfSupportCategoryResultEvent;
import com.gd.mall.event.SelfSupportResultEvent;
import com.gd.mall.event.WeiXinPayResultEvent;
import com.gd.mall.event.WeiXinPaySignEvent;
import com.gd.mall.http.callback.HttpCallback2;
import com.gd.mall.pay.bean.OrderAmountRequest;
import com.gd.mall.pay.bean.OrderAmountRequestBody;
import com.gd.mall.pay.bean.OrderAmountResult;
import com.gd.mall.pay.event.OrderAmountEvent;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

//Service api请求的公共入口
public class ApiUtils {

    /**
     * 请求支付宝支付信息签名
     *
     * @param orderNo   订单编号
     * @param payAmount 待支付的金额
     */
    public void requestAliPay(String orderNo, String payAmount) {
        // Each request follows the same shape. It builds a body wrapped with defaultHeader(),
        // serializes it, and calls execute. On success it posts an event carrying (resCode, parsed
        // result, null). On failure it posts (errorCode, null, message). Results reach the UI only
        // through EventBus.
        String address = "https://api.shop.example/api/order/alipayOrderSign";
        AliPayRequest aliPayRequest = new AliPayRequest(defaultHeader(), new AliPayRequestBody(orderNo, payAmount));
        String content = JSON.toJSONString(aliPayRequest);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                AliPayResult aliPayResult = JSON.parseObject(response, AliPayResult.class);
                EventBus.getDefault().post(new AliPayResultEvent(resCode, aliPayResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new AliPayResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 获取微信sign
     *
     * @param totalFee 需支付的金额
     */
    public void requestWeiXinSign(double totalFee) {
        // The amount goes in as a double here, while the order sign requests take payAmount as a
        // String. The result is posted as WeiXinPaySignEvent, separate from WeiXinPayResultEvent.
        String address = "https://api.shop.example/api/member/weixinSign";
        WeiXinPaySignRequest weiXinPaySignRequest = new WeiXinPaySignRequest(defaultHeader(), new WeiXinPaySignRequestBody(totalFee));
        String content = JSON.toJSONString(weiXinPaySignRequest);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                // If parsing or posting throws, the stack trace is printed and no
                // WeiXinPaySignEvent is posted at all. A subscriber waiting for this request gets
                // nothing.
                try {
                    WeiXinPaySignResult weiXinPaySignResult = JSON.parseObject(response, WeiXinPaySignResult.class);
                    EventBus.getDefault().post(new WeiXinPaySignEvent(resCode, weiXinPaySignResult, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new WeiXinPaySignEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求微信支付信息签名
     *
     * @param orderNo   订单编号
     * @param payAmount 待支付的金额
     */
    public void requestWeiXinPay(String orderNo, String payAmount) {
        String address = "https://api.shop.example/api/order/weixinOrderSign";
        WeiXinPayRequest weiXinPayRequest = new WeiXinPayRequest(defaultHeader(), new WeiXinPayRequestBody(orderNo, payAmount));
        String content = JSON.toJSONString(weiXinPayRequest);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                WeiXinPayResult weiXinPayResult = JSON.parseObject(response, WeiXinPayResult.class);
                EventBus.getDefault().post(new WeiXinPayResultEvent(resCode, weiXinPayResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new WeiXinPayResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求服务首页信息
     */
    public void requestSelfSupportIndex() {
        String address = "https://api-no.shop.example/api/goods/zyIndex";
        // The index request sends only defaultContent(), with no request-specific body fields.
        String content = defaultContent();
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestSelfSupportIndex response =" + response);
                SelfSupportResult selfSupportResult = JSON.parseObject(response, SelfSupportResult.class);
                EventBus.getDefault().post(new SelfSupportResultEvent(resCode, selfSupportResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new SelfSupportResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求服务首页的各个列表数据
     *
     * @param typeCode 类别主键
     * @param pageNo   页数
     * @param pageSize 每页数量
     */
    public void requestSelfSupportBannerList(int typeCode, int pageNo, int pageSize) {
        String address = "https://api-no.shop.example/api/goods/zyTypeGoods";
        // The body fields are ordered typeCode, pageNo, pageSize, matching this method's
        // parameters.
        SelfSupportBannerListRequestBody body = new SelfSupportBannerListRequestBody(typeCode, pageNo, pageSize);
        SelfSupportBannerListRequest request = new SelfSupportBannerListRequest(defaultHeader(), body);
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestSelfSupportBannerList response=" + response);
                SelfSupportBannerListResult selfSupportBannerListResult = JSON.parseObject(response, SelfSupportBannerListResult.class);
                EventBus.getDefault().post(new SelfSupportBannerListEvent(resCode, selfSupportBannerListResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new SelfSupportBannerListEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    public void requestSelfSupportGoodsList(SelfSupportSearchRequestBody body) {
        String address = "https://api-no.shop.example/api/goods/zyGoods";
        SelfSupportGoodsListRequest request = new SelfSupportGoodsListRequest(defaultHeader(), body);
        // This request and its response use getGson() instead of fastjson, and the cat_id
        // stripping below depends on the exact text it produces. `"cat_id":0,` with no spaces is
        // matched literally, and every occurrence is removed. `{"a":1,"cat_id":0,"b":2}` becomes
        // `{"a":1,"b":2}`. `{"a":1,"cat_id":0}` is sent unchanged because no comma follows.
        String content = getGson().toJson(request);
        // 去掉值为0的cat_id字段
        content = content.contains("\"cat_id\":0,") ? content.replace("\"cat_id\":0,", "") : content;
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestSelfSupportGoodsList response=" + response);
                // The goods search result is posted as a SelfSupportBannerListEvent, the same type
                // requestSelfSupportBannerList posts. A subscriber gets both results and cannot
                // tell them apart by event type, so only one of these requests should be in flight
                // for a given screen.
                SelfSupportBannerListResult selfSupportBannerListResult = getGson().fromJson(response, SelfSupportBannerListResult.class);
                EventBus.getDefault().post(new SelfSupportBannerListEvent(resCode, selfSupportBannerListResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new SelfSupportBannerListEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求服务分类数据
     */
    public void requestSelfSupportCategory() {
        String address = "https://api-no.shop.example/api/goods/zyCategoryV3";
        // Like the index request, this sends only defaultContent(). The store-specific variant is
        // requestStoreCategory.
        String content = defaultContent();
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestSelfSupportCategory response =" + response);
                SelfSupportCategoryResult selfSupportCategoryResult = JSON.parseObject(response, SelfSupportCategoryResult.class);
                EventBus.getDefault().post(new SelfSupportCategoryResultEvent(resCode, selfSupportCategoryResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new SelfSupportCategoryResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    public void requestStoreCategory(String storeId) {
        // This uses the same endpoint as requestSelfSupportCategory. Only the body differs: a
        // storeId map sent through Gson instead of defaultContent().
        String address = "https://api-no.shop.example/api/goods/zyCategoryV3";
        HashMap<String, Object> body = new HashMap<>();
        body.put("storeId", storeId);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), body);
        String content = getGson().toJson(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                SelfSupportCategoryResult selfSupportCategoryResult = JSON.parseObject(response, SelfSupportCategoryResult.class);
                // This posts the same SelfSupportCategoryResultEvent type as
                // requestSelfSupportCategory, so store and general category results arrive on one
                // channel.
                EventBus.getDefault().post(new SelfSupportCategoryResultEvent(resCode, selfSupportCategoryResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new SelfSupportCategoryResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * Login state is cleared for every resCode before the check, so any code that reaches here
     * logs the user out. Only 30 also shows the re-login dialog; other codes are just logged.
     */
    public void doException(final Context context, int resCode) {
        MyApplication.setLogin(false);
        MyApplication.initLoginState();
        // 30：登录失效
        if (resCode == 30) {
            // The context must be an Activity. The positive button casts it to finish the current
            // screen, and any other context type throws ClassCastException there.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("重新登录")
                    .setMessage("登录失效，请重新登录")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ((Activity) context).finish();
                            // This runs after finish(). It still works because the finished
                            // Activity object remains a usable context for startActivity.
                            gotoLoginActivity(context);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling opens MainActivity without finishing the current screen.
                            // setCancelable(false) below means one of the two buttons is the only
                            // way out of the dialog.
                            Intent intent = new Intent(context, MainActivity.class);
                            context.startActivity(intent);
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            Log.e("WEID", "doException resCode =" + resCode);
        }
    }

    public void gotoLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Static, and uses the application context, so it can be called without an Activity. It
     * returns false when there is no connectivity service, no active network, or the active
     * network is not connected.
     */
    public static boolean isNetworkAvailable() {
        Context context = MyApplication.getAppContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // 判断当前网络是否已经连接
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public void requestCatList(int catId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("catId", catId);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), body);
        // This body is a plain map keyed "catId" and serialized with Gson, so the key appears
        // exactly as written.
        String content = getGson().toJson(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                try {
                    // The anonymous TypeToken subclass keeps the generic argument
                    // CatListResultBodySon at runtime. Without it, Gson would not know the body
                    // type to build.
                    BaseResultNew<CatListResultBodySon> body = getGson().fromJson(response, new TypeToken<BaseResultNew<CatListResultBodySon>>() {
                    }.getType());
                    EventBus.getDefault().post(new BaseEventNew(resCode, body, null));
                } catch (Exception e) {
                    // A parse failure is still posted with the success resCode but a null body and
                    // the exception message. Subscribers must check the body for null, not just
                    // the code.
                    EventBus.getDefault().post(new BaseEventNew(resCode, null, e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new BaseEventNew(errorCode, null, e.getMessage()));
            }
        };
        execute("https://api-no.shop.example/api/goodsCat/getCatList", content, httpCallback);
    }

    /**
     * 请求抽奖成功动态列表
     *
     * @param pageNo   页码
     * @param pageSize 每页条目数
     */
    public void requestLuckDipRecordList(int pageNo, int pageSize) {
        String address = "https://api-no.shop.example/api/indexpage/luckydipRecords";
        // Unlike the other requests, the paging values go straight into the request object rather
        // than into a separate body object.
        LuckyRecordRequest request = new LuckyRecordRequest(defaultHeader(), pageNo, pageSize);
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestLuckDipRecordList response=" + response);
                // As with requestWeiXinSign, a parse failure posts no LuckyRecordListEvent. Only
                // network failures reach subscribers as an event with a null result.
                try {
                    LuckyRecordListResult luckyRecordListResult = JSON.parseObject(response, LuckyRecordListResult.class);
                    EventBus.getDefault().post(new LuckyRecordListEvent(resCode, luckyRecordListResult, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new LuckyRecordListEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求国学文化的所有主题
     */
    public void requestChineseTraditionalList() {
        final String address = "https://api-no.shop.example/api/goods/zhlzh";
        ChineseTraditionalListRequest chineseTraditionalListRequest = new ChineseTraditionalListRequest(defaultHeader());
        String content = JSON.toJSONString(chineseTraditionalListRequest);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                ChineseTradResult chineseTradResult = JSON.parseObject(response, ChineseTradResult.class);
                EventBus.getDefault().post(new ChineseTradEvent(resCode, chineseTradResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new ChineseTradEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求翻页后的国学传统文化
     *
     * @param pageNo   页码
     * @param pageSize 每页条目数
     */
    public void requestChineseTraditionalForPage(int pageNo, int pageSize) {
        final String address = "https://api-no.shop.example/api/goods/zhlzhGoods";
        // pageNo and pageSize are passed through without range checks.
        ChineseTraditionPageRequest request = new ChineseTraditionPageRequest(defaultHeader(), new ChineseTraditionPageRequestBody(pageNo, pageSize));
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                try {
                    // Unlike the list request, a parse failure here still posts an event, with a
                    // null result and the exception message.
                    ChinesetraditionPageResult result = JSON.parseObject(response, ChinesetraditionPageResult.class);
                    EventBus.getDefault().post(new ChineseTraditionPageResultEvent(resCode, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ChineseTraditionPageResultEvent(resCode, null, e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new ChineseTraditionPageResultEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

    /**
     * 请求支付宝签名，用于退货退款 快递退货
     *
     * @param orderNo 订单编号
     * @param amount  金额
     */
    public void requestAliPayExpressSign(String orderNo, double amount) {
        final String address = "https://api.shop.example/api/order/alipayReturnApplySign";
        // The body constructor takes amount before orderNo, the reverse of this method's parameter
        // order.
        AliAndWeiXinPayExpressSignRequest request = new AliAndWeiXinPayExpressSignRequest(defaultHeader(), new AliAndWeiXinPayExpressSignRequestBody(amount, orderNo));
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestAliPayExpressSign response=" + response);
                // The refund sign result uses AliPaySignResult and AliPaySignEvent, not
                // AliPayResultEvent. Subscribers of requestAliPay do not receive it.
                AliPaySignResult result = JSON.parseObject(response, AliPaySignResult.class);
                EventBus.getDefault().post(new AliPaySignEvent(resCode, result, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new AliPaySignEvent(errorCode, null, e.getMessage()));
            }
        };
        // The request body is logged before execute, so it is written even when the call later
        // fails.
        FileLogger.logError("WEID", "requestAliPayExpressSign content=" + content);
        execute(address, content, httpCallback);
    }

    /**
     * 请求微信签名，用于退货退款 快递退货
     *
     * @param orderNo 订单编号
     * @param amount  金额
     */
    public void requestWeiXinPayExpressSign(String orderNo, double amount) {
        final String address = "https://api.shop.example/order/weixinReturnApplySign";
        // This is built the same way as the Alipay refund request above. Only the address and the
        // result type differ.
        AliAndWeiXinPayExpressSignRequest request = new AliAndWeiXinPayExpressSignRequest(defaultHeader(), new AliAndWeiXinPayExpressSignRequestBody(amount, orderNo));
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                FileLogger.logError("WEID", "requestWeiXinPayExpressSign response=" + response);
                // The refund sign result is parsed as WeiXinPayResult and posted as
                // WeiXinPayResultEvent, the same type requestWeiXinPay posts. A subscriber on a
                // payment screen also receives these.
                WeiXinPayResult result = JSON.parseObject(response, WeiXinPayResult.class);
                EventBus.getDefault().post(new WeiXinPayResultEvent(resCode, result, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new WeiXinPayResultEvent(errorCode, null, e.getMessage()));
            }
        };
        FileLogger.logError("WEID", "requestWeiXinPayExpressSign content=" + content);
        execute(address, content, httpCallback);
    }

    /**
     * 请求退货退款的支付签名
     *
     * @param orderNo        订单编号
     * @param payAmount      实际需支付的金额
     */
    public void requestGDMoneyPayExpressSign(String orderNo, double payAmount, String ignoreAntispam) {
        String address = "https://api.shop.example/api/order/payReturnApply";
        // ignoreAntispam is passed into the request body unchanged. This method does not check or
        // default it.
        GDMoneyPaySignRequest GDMoneyPaySignRequest = new GDMoneyPaySignRequest(defaultHeader(), new GDMoneyPaySignRequestBody(payAmount, orderNo, ignoreAntispam));
        String content = JSON.toJSONString(GDMoneyPaySignRequest);
        HttpCallback2 httpCallback = new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int code) {
                EventBus.getDefault().post(new GuoDunPaySignEvent(code, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int code) {
                FileLogger.logError("WEID", "requestGDMoneyPayExpressSign response=" + response);
                GuoDunSignResult result = JSON.parseObject(response, GuoDunSignResult.class);
                // Unlike most handlers here, this one declares onFailure before onSuccess. Both
                // still post GuoDunPaySignEvent with the same (code, result, message) layout.
                EventBus.getDefault().post(new GuoDunPaySignEvent(code, result, null));
            }
        };
        FileLogger.logError("WEID", "requestGDMoneyPayExpressSign content=" + content);
        execute(address, content, httpCallback);
    }

    /**
     * 请求融云的用户列表
     */
    public void requestRYInfoList(ArrayList<String> friendIds) {
        String address = "https://api.shop.example/api/personal/listFriends4Rongcloud";
        RYInfoListRequest request = new RYInfoListRequest(defaultHeader(), new RYInfoListRequestBody(friendIds));
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int code) {
                EventBus.getDefault().post(new RYInfoListEvent(code, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int code) {
                FileLogger.logError("WEID", "requestLuckDipRecordList response=" + response);
                try {
                    // A parse failure still posts an RYInfoListEvent with a null result, so
                    // subscribers always hear back from this request.
                    RYInfoListResult result = JSON.parseObject(response, RYInfoListResult.class);
                    EventBus.getDefault().post(new RYInfoListEvent(code, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new RYInfoListEvent(code, null, e.getMessage()));
                }

            }
        };
        FileLogger.logError("WEID", "requestRYInfoList content=" + content);
        execute(address, content, httpCallback);
    }

    /**
     * 请求融云添加好友接口
     */
    public void requestRYAddFriend(int friendId) {
        String address = "https://api.shop.example/api/personal/addRealtion";
        RYAddFriendRequest request = new RYAddFriendRequest(defaultHeader(), new RYAddFriendRequestBody(friendId));
        String content = JSON.toJSONString(request);
        // Both callbacks are empty, so the outcome of adding a friend is discarded and no event is
        // posted either way.
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {

            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {

            }
        };
        execute(address, content, httpCallback);
    }

    public void uploadFile(File file) {
        String address = "https://api.shop.example/api/upload/uploadLog";
        // The try only covers building the callback and calling execute. Upload failures that
        // arrive later through onFailure are ignored, and success is not reported.
        try {
            HttpCallback2 httpCallback = new HttpCallback2() {

                @Override
                public void onSuccess(String response, int resCode) {
                }

                @Override
                public void onFailure(Call call, Exception e, int errorCode) {
                    e.getMessage();
                }
            };
            // This uses the execute overload that takes a File instead of a serialized String
            // body.
            execute(address, file, httpCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求订单的总价格
     *
     * @param orderNo 订单编号
     */
    public void requestOrderAmount(String orderNo) {
        String address = "https://api.shop.example/api/order/orderAmount";
        // The result is posted as OrderAmountEvent. A parse exception in onSuccess is not caught
        // here.
        OrderAmountRequest request = new OrderAmountRequest(defaultHeader(), new OrderAmountRequestBody(orderNo));
        String content = JSON.toJSONString(request);
        HttpCallback2 httpCallback = new HttpCallback2() {

            @Override
            public void onSuccess(String response, int resCode) {
                OrderAmountResult orderAmountResult = JSON.parseObject(response, OrderAmountResult.class);
                EventBus.getDefault().post(new OrderAmountEvent(resCode, orderAmountResult, null));
            }

            @Override
            public void onFailure(Call call, Exception e, int errorCode) {
                EventBus.getDefault().post(new OrderAmountEvent(errorCode, null, e.getMessage()));
            }
        };
        execute(address, content, httpCallback);
    }

}
