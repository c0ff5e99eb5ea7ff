package com.gd.mall.utils;

import com.alibaba.fastjson.JSON;
import com.gd.mall.bean.BaseResult;
import com.gd.mall.bean.CommonDetailRequestBody;
import com.gd.mall.bean.CouponRecordEvent;
import com.gd.mall.bean.CouponRecordRequest;
import com.gd.mall.bean.CouponRecordResult;
import com.gd.mall.bean.CreateOrderPayRequest;
import com.gd.mall.bean.CreateOrderPayRequestBody;
import com.gd.mall.bean.CreateOrderPayResult;
import com.gd.mall.bean.CreateOrderRequest;
import com.gd.mall.bean.CreateOrderRequestBody;
import com.gd.mall.bean.CreateOrderResult;
import com.gd.mall.bean.DefaultResult;
import com.gd.mall.bean.FarmProductResult;
import com.gd.mall.bean.FramProductListRequest;
import com.gd.mall.bean.FramProductListReuqestBoby;
import com.gd.mall.bean.GetSmsCodeRequest;
import com.gd.mall.bean.GetSmsCodeRequestBody;
import com.gd.mall.bean.GoodsAddCommentRequest;
import com.gd.mall.bean.GoodsAddCommentRequestBody;
import com.gd.mall.bean.GoodsCommentListRequest;
import com.gd.mall.bean.GoodsCommentListRequestBody;
import com.gd.mall.bean.GoodsCommentListResult;
import com.gd.mall.bean.GoodsSailRecordListRequest;
import com.gd.mall.bean.GoodsSailRecordListRequestBody;
import com.gd.mall.bean.GoodsSailRecordListResult;
import com.gd.mall.bean.LoadUserInfoResult;
import com.gd.mall.bean.OrderCancelRequest;
import com.gd.mall.bean.OrderCancelRequestBody;
import com.gd.mall.bean.OrderConfirmRequest;
import com.gd.mall.bean.OrderConfirmRequestBody;
import com.gd.mall.bean.OrderCountResult;
import com.gd.mall.bean.OrderDelayRequest;
import com.gd.mall.bean.OrderDelayRequestBody;
import com.gd.mall.bean.OrderPayRequest;
import com.gd.mall.bean.OrderPayRequestBody;
import com.gd.mall.bean.RecommendRecordRequest;
import com.gd.mall.bean.RecommendRecordRequestBody;
import com.gd.mall.bean.RecommendRecordResult;
import com.gd.mall.bean.RegisterRequest;
import com.gd.mall.bean.RegisterRequestBody;
import com.gd.mall.bean.RegisterResult;
import com.gd.mall.bean.ReturnOrderListEvent2;
import com.gd.mall.bean.ReturnOrderListRequest;
import com.gd.mall.bean.ReturnOrderListRequestBody;
import com.gd.mall.bean.ReturnOrderListResult;
import com.gd.mall.bean.ReturnOrderListResult2;
import com.gd.mall.bean.SellerTipListEvent;
import com.gd.mall.bean.SellerTipListRequest;
import com.gd.mall.bean.SellerTipListRequestBody;
import com.gd.mall.bean.SellerTipListResult;
import com.gd.mall.bean.ShowPaymentRequest;
import com.gd.mall.bean.ShowPaymentRequestBody;
import com.gd.mall.bean.SidNoLoginResult;
import com.gd.mall.event.CreateOrderEvent;
import com.gd.mall.event.CreateOrderPayEvent;
import com.gd.mall.event.FarmProductEvent;
import com.gd.mall.event.GetSmsCodeEvent;
import com.gd.mall.event.GoodsAddCommentEvent;
import com.gd.mall.event.GoodsCommentListEvent;
import com.gd.mall.event.GoodsSailRecordListEvent;
import com.gd.mall.event.LoadUserInfoEvent;
import com.gd.mall.event.OrderCancelEvent;
import com.gd.mall.event.OrderConfirmEvent;
import com.gd.mall.event.OrderCountEvent;
import com.gd.mall.event.OrderDelayEvent;
import com.gd.mall.event.OrderPayEvent;
import com.gd.mall.event.RecommendRecordEvent;
import com.gd.mall.event.RegisterEvent;
import com.gd.mall.event.ReturnOrderListEvent;
import com.gd.mall.event.ShowPaymentEvent;
import com.gd.mall.event.SidNoLoginEvent;
import com.gd.mall.http.callback.HttpCallback2;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;

public class ApiUtils {


    /**
     * 查询优惠券
     *
     * @param commonPageInfo 请求body参数
     */
    public void requestCouponRecord(CommonDetailRequestBody commonPageInfo) {
        String url = "http://api.shop.example/api/member/selectCoupon";

        String requestContent = JSON.toJSONString(new CouponRecordRequest(defaultHeader(), commonPageInfo));
        execute(url, requestContent, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new CouponRecordEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                CouponRecordResult result = JSON.parseObject(response, CouponRecordResult.class);
                EventBus.getDefault().post(new CouponRecordEvent(type, result, null));
            }
        });
    }


    /**
     * 查询消息列表
     *
     * @param commonPageInfo 请求body参数
     */
    public void requestNotifyMessage(SellerTipListRequestBody commonPageInfo) {
        String url = "http://api.shop.example/api/personal/listNotifyMessage";
        String requestContent = JSON.toJSONString(new SellerTipListRequest(defaultHeader(), commonPageInfo));
        execute(url, requestContent, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new SellerTipListEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                SellerTipListResult result = JSON.parseObject(response, SellerTipListResult.class);
                EventBus.getDefault().post(new SellerTipListEvent(type, result, null));
            }
        });
    }

    /**
     * 查询我的推荐记录
     *
     * @param currentPage 页数
     */
    public void requestRecommend(int currentPage) {
        String url = "http://api.shop.example/api/member/myRecommend";

        String content = JSON.toJSONString(new RecommendRecordRequest(defaultHeader(), new RecommendRecordRequestBody(currentPage)));
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new RecommendRecordEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                RecommendRecordResult result = JSON.parseObject(response, RecommendRecordResult.class);
                EventBus.getDefault().post(new RecommendRecordEvent(type, result, null));
            }
        });
    }


    /**
     * 查询农产品列表
     *
     * @param currentPage 页数
     */
    public void requestFarmProductList(int currentPage, int pageSize, int categoryCode) {
        String url = "http://api-no.shop.example/api/goods/ntsx";
        String content = JSON.toJSONString(new FramProductListRequest(defaultHeader(), new FramProductListReuqestBoby(currentPage, pageSize, categoryCode)));
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new FarmProductEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                FarmProductResult result = JSON.parseObject(response, FarmProductResult.class);
                EventBus.getDefault().post(new FarmProductEvent(type, result, null));
            }
        });
    }

    /**
     * 获取订单数量
     */
    public void requestOrderCount() {
        String url = "http://api.shop.example/api/order/orderCount";

        final String content = defaultContent();
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new OrderCountEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                OrderCountResult result = JSON.parseObject(response, OrderCountResult.class);
                if (result != null && result.getResCode() != 1) {
                    CrashReport.postCatchedException(new Throwable("requestOrderCount" + result.getResDesc() + "--->" + content));
                }
                EventBus.getDefault().post(new OrderCountEvent(type, result, null));
            }
        });
    }

    /**
     * 延长收货
     *
     * @param orderId 订单Id
     * @param type    回传给事件的类型
     */
    public void requestOrderDelay(int orderId, final int type) {
        String url = "http://api.shop.example/api/order/rogDelay";

        String content = JSON.toJSONString(new OrderDelayRequest(defaultHeader(), new OrderDelayRequestBody(orderId)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int id) {
                EventBus.getDefault().post(new OrderDelayEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new OrderDelayEvent(type, result, null));
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderId      订单Id
     * @param cancelReason 取消原因
     * @param type         成功时回传给事件的类型
     */
    public void requestOrderCancel(int orderId, String cancelReason, final int type) {
        String url = "http://api.shop.example/api/order/orderCancel";

        String content = JSON.toJSONString(new OrderCancelRequest(defaultHeader(), new OrderCancelRequestBody(orderId, cancelReason)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int id) {
                EventBus.getDefault().post(new OrderCancelEvent(id, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new OrderCancelEvent(type, result, null));
            }
        });
    }

    /**
     * 订单支付，请求与响应内容保存在 GlobalState 中
     */
    public void requestOrderPay(String export, String sid, String role, String bank) {
        String url = "http://api.shop.example/api/order/pay";

        String postContent = JSON.toJSONString(new OrderPayRequest(defaultHeader(), new OrderPayRequestBody(export, sid, role, bank)));

        GlobalState.orderPayRequest  = postContent;
        execute(url, postContent, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new OrderPayEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                GlobalState.orderPayResponse  = response;
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new OrderPayEvent(type, result, null));
            }
        });
    }

    /**
     * 确认收货
     */
    public void requestOrderConfirm(int sid, final int type) {
        String url = "http://api.shop.example/api/order/rogConfirm";

        String content = JSON.toJSONString(new OrderConfirmRequest(defaultHeader(), new OrderConfirmRequestBody(sid)));

        HttpCallback2 callback = new HttpCallback2() {

            @Override
            public void onFailure(Call call, Exception exception, int id) {
                EventBus.getDefault().post(new OrderConfirmEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                FileLogger.logError("WEID", "requestOrderConfirm response=" + response);
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new OrderConfirmEvent(type, result, null));
            }
        };

        FileLogger.logError("WEID", "requestOrderConfirm content=" + content + ";status=" + type);
        execute(url, content, callback);
    }


    /**
     * 商品评论列表
     */
    public void requestGoodsCommentList(final GoodsCommentListRequestBody requestBody) {
        final String url = "http://api-no.shop.example/api/goods/commentList";

        String content = JSON.toJSONString(new GoodsCommentListRequest(defaultHeader(), requestBody));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new GoodsCommentListEvent(type, null, exception.getMessage(), requestBody.getGrade()));
            }

            @Override
            public void onSuccess(String response, int type) {
                GoodsCommentListResult result = JSON.parseObject(response, GoodsCommentListResult.class);
                EventBus.getDefault().post(new GoodsCommentListEvent(type, result, null, requestBody.getGrade()));
            }
        });


    }


    /**
     * 商品销售记录列表
     */
    public void requestGoodsSailRecordList(int currentPage, int pageSize, int goodsId) {
        String url = "http://api-no.shop.example/api/goods/saleRecordList";

        String content = JSON.toJSONString(new GoodsSailRecordListRequest(defaultHeader(), new GoodsSailRecordListRequestBody(currentPage, pageSize, goodsId)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new GoodsSailRecordListEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                GoodsSailRecordListResult result = JSON.parseObject(response, GoodsSailRecordListResult.class);
                EventBus.getDefault().post(new GoodsSailRecordListEvent(type, result, null));
            }
        });
    }

    /**
     * 获取没有登陆的sid
     */
    public void requestSidNoLogin() {
        String url = "http://api-no.shop.example/api/phone/noLoginSid";

        String content = defaultContent();
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new SidNoLoginEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                try {
                    SidNoLoginResult result = JSON.parseObject(response, SidNoLoginResult.class);

                    EventBus.getDefault().post(new SidNoLoginEvent(type, result, null));
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Throwable("获取sid请求-->" + response));
                    EventBus.getDefault().post(new SidNoLoginEvent(type, null, e.getMessage()));
                }
            }
        });
    }


    /**
     * 会员注册
     */
    public void requestRegister(RegisterRequestBody requestBody) {
        String url = "http://api.shop.example/api/phone/register";

        String content = JSON.toJSONString(new RegisterRequest(defaultHeader(), requestBody));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new RegisterEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                RegisterResult result = JSON.parseObject(response, RegisterResult.class);
                EventBus.getDefault().post(new RegisterEvent(type, result, null));
            }
        });
    }


    /**
     * 生成订单
     *
     * @param requestBody 请求参数body字段
     */
    public void requestCreateOrder(CreateOrderRequestBody requestBody) {
        String url = "http://api.shop.example/api/cart/create_order";

        String content = JSON.toJSONString(new CreateOrderRequest(defaultHeader(), requestBody));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new CreateOrderEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                CreateOrderResult result = JSON.parseObject(response, CreateOrderResult.class);
                EventBus.getDefault().post(new CreateOrderEvent(type, result, null));
            }
        });
    }


    /**
     * 获取支付参数
     *
     * @param orderId 订单号
     */
    public void requestShowPayment(int orderId) {
        String url = "http://api.shop.example/api/cart/show_payment";

        final String content = JSON.toJSONString(new ShowPaymentRequest(defaultHeader(), new ShowPaymentRequestBody(orderId)));
        GlobalState.showPaymentRequest = content;
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {

                EventBus.getDefault().post(new ShowPaymentEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                try {
                    DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                    GlobalState.showPaymentResponse = response;
                    EventBus.getDefault().post(new ShowPaymentEvent(type, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ShowPaymentEvent(type, null, response));
                }
            }
        });
    }


    /**
     * 读取会员信息
     */
    public void requestLoadUserInfo() {
        String url = "http://api.shop.example/api/member/loadUserInfo";


        final String content = defaultContent();
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new LoadUserInfoEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                try {
                    LoadUserInfoResult result = JSON.parseObject(response, LoadUserInfoResult.class);
                    if (result != null && result.getResCode() != 1) {
                        CrashReport.postCatchedException(new Throwable("requestLoadUserInfo--->" + result.getResDesc() + "--->" + content));
                    }
                    EventBus.getDefault().post(new LoadUserInfoEvent(type, result, null));
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Throwable("读取会员信息请求-->" + response));
                    EventBus.getDefault().post(new LoadUserInfoEvent(type, null, e.getMessage()));
                }
            }
        });
    }


    /**
     * 注册取验证码
     *
     * @param mobile            手机号码
     * @param codeVerifyCaptcha 图形验证码
     */
    public void requestRegisterSMSCode(String mobile, String codeVerifyCaptcha) {
        String url = "http://api.shop.example/api/member/registerCode";


        String content = JSON.toJSONString(new GetSmsCodeRequest(defaultHeader(), new GetSmsCodeRequestBody(mobile, codeVerifyCaptcha)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new GetSmsCodeEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                DefaultResult result = JSON.parseObject(response, DefaultResult.class);
                EventBus.getDefault().post(new GetSmsCodeEvent(type, result, null));
            }
        });
    }

    /**
     * 创建需要支付的订单
     *
     * @param bodyParams 请求参数body字段
     */
    public void requestCreateOrderPay(CreateOrderPayRequestBody bodyParams) {
        String url = "http://api.shop.example/api/order/create";

        String content = JSON.toJSONString(new CreateOrderPayRequest(defaultHeader(), bodyParams));
        GlobalState.createOrderPayRequest = content;
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new CreateOrderPayEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                GlobalState.createOrderPayResponse = response;
                CreateOrderPayResult result = JSON.parseObject(response, CreateOrderPayResult.class);
                EventBus.getDefault().post(new CreateOrderPayEvent(type, result, null));
            }
        });
    }

    /**
     * 添加评论
     */
    public void requestGoodsAddComment(GoodsAddCommentRequestBody bodyParams) {
        String url = "http://api.shop.example/api/goods/addComment";

        String content = JSON.toJSONString(new GoodsAddCommentRequest(defaultHeader(), bodyParams));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new GoodsAddCommentEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                BaseResult result = JSON.parseObject(response, BaseResult.class);
                EventBus.getDefault().post(new GoodsAddCommentEvent(type, result, null));
            }
        });
    }



    /**
     * 查询退货单列表
     */
    public void requestReturnOrderList(int pageNum, int pageSize, final int status) {
        String url = "http://api.shop.example/api/order/returnsOrderList";

        String content = JSON.toJSONString(new ReturnOrderListRequest(defaultHeader(), new ReturnOrderListRequestBody(pageNum, pageSize)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new ReturnOrderListEvent(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                ReturnOrderListResult result = JSON.parseObject(response, ReturnOrderListResult.class);
                EventBus.getDefault().post(new ReturnOrderListEvent(status, result, null));
            }
        });
    }

    public void requestReturnOrderList2(int pageNum, int pageSize, final int status) {
        String url = "http://api.shop.example/api/order/returnsOrderList";

        String content = JSON.toJSONString(new ReturnOrderListRequest(defaultHeader(), new ReturnOrderListRequestBody(pageNum, pageSize)));

        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception exception, int type) {
                EventBus.getDefault().post(new ReturnOrderListEvent2(type, null, exception.getMessage()));
            }

            @Override
            public void onSuccess(String response, int type) {
                ReturnOrderListResult2 result = JSON.parseObject(response, ReturnOrderListResult2.class);
                EventBus.getDefault().post(new ReturnOrderListEvent2(status, result, null));
            }
        });
    }



}
