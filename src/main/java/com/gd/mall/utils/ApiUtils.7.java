package com.gd.mall.utils;

import com.alibaba.fastjson.JSON;
import com.gd.mall.bean.BaseRequestNew;
import com.gd.mall.bean.BaseResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CashListResult;
import com.gd.mall.bean.CurrentMonthCashListRequestBody;
import com.gd.mall.bean.GetConsumeResultBody;
import com.gd.mall.bean.GetCurrentMonthCashResultBody;
import com.gd.mall.bean.GetStatisticsResultBody;
import com.gd.mall.bean.LeagueApplyBody;
import com.gd.mall.bean.OrderDetailNewResultBody;
import com.gd.mall.bean.PreOrderCancelResultBody;
import com.gd.mall.bean.QualityGoodsBody;
import com.gd.mall.event.CheckOrderPayEvent;
import com.gd.mall.event.ConsumeConfirmEvent;
import com.gd.mall.event.FactoryContactInfo;
import com.gd.mall.event.FactoryContactListEvent;
import com.gd.mall.event.GetConsumeEvent;
import com.gd.mall.event.GetCurrentMonthCashListEvent;
import com.gd.mall.event.GetStatisticsEvent;
import com.gd.mall.event.LeagueApplyEvent;
import com.gd.mall.event.LeagueIsApplyEvent;
import com.gd.mall.event.LogisticsAddEvent;
import com.gd.mall.event.LogisticsInfo;
import com.gd.mall.event.LogisticsListEvent;
import com.gd.mall.event.OrderDetailNewEvent;
import com.gd.mall.event.PreOrderCancelEvent;
import com.gd.mall.event.QualityGoodsEvent;
import com.gd.mall.event.QueryQrcodeTransferNoPayEvent;
import com.gd.mall.event.ResetTradePwdEvent;
import com.gd.mall.event.ReturnOrderCancelEvent;
import com.gd.mall.event.WithDrawEvent;
import com.gd.mall.http.callback.HttpCallback2;
import com.google.gson.reflect.TypeToken;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * 请求商城API的工具类
 */
public class ApiUtils {

    /**
     * 获取订单详情
     */
    public void getOrderDetail(HashMap<String, Object> params) {

        execute("http://api.shop.example/api/order/orderDetail", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new OrderDetailNewEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {

                    BaseResultNew<OrderDetailNewResultBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<OrderDetailNewResultBody>>() {
                    }.getType());
                    EventBus.getDefault().c(new OrderDetailNewEvent(responseCode, info, null));
                } catch (Exception e) {

                    EventBus.getDefault().c(new OrderDetailNewEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }


    /**
     * 取消退货单
     */
    public void cancelReturnApply(String returnOrderId) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("return_order_id", returnOrderId);

        execute("http://api.shop.example/api/order/cancelReturnApply", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new ReturnOrderCancelEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {

                    BaseResultNew info = getGson().fromJson(responseJson, BaseResultNew.class);
                    EventBus.getDefault().c(new ReturnOrderCancelEvent(responseCode, info, null));
                } catch (Exception e) {

                    EventBus.getDefault().c(new ReturnOrderCancelEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    public void requestLogisticsList() {

        execute("http://api.shop.example/api/order/logisticsList", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new LogisticsListEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                BaseResultNew<List<LogisticsInfo>> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<List<LogisticsInfo>>>() {
                }.getType());

                EventBus.getDefault().c(new LogisticsListEvent(responseCode, info, null));
            }
        });

    }


    public void addLogisticsList(HashMap<String, Object> params) {

        execute("http://api.shop.example/api/order/logistics", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new LogisticsAddEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                BaseResultNew info = getGson().fromJson(responseJson, BaseResultNew.class);

                EventBus.getDefault().c(new LogisticsAddEvent(responseCode, info, null));
            }
        });

    }

    public void requestQualityGoods() {

        execute("http://api-no.shop.example/api/goods/zgNiceGoods", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new QualityGoodsEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                BaseResultNew<QualityGoodsBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<QualityGoodsBody>>() {
                }.getType());

                EventBus.getDefault().c(new QualityGoodsEvent(responseCode, info, null));
            }
        });

    }

    /**
     * 通过退货单号查订单详情
     */

    public void getReturnOrderDetail(HashMap<String, Object> params) {

        execute("http://api.shop.example/api/order/orderDetail/ordersn", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {

                EventBus.getDefault().c(new OrderDetailNewEvent(responseCode, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {

                    BaseResultNew<OrderDetailNewResultBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<OrderDetailNewResultBody>>() {
                    }.getType());
                    EventBus.getDefault().c(new OrderDetailNewEvent(responseCode, info, null));
                } catch (Exception e) {

                    EventBus.getDefault().c(new OrderDetailNewEvent(responseCode, null, e.getMessage()));

                }

            }
        });

    }

    /**
     * 查看是否有未支付的二维码订单
     */
    public void queryQrcodeTransferNoPay() {

        execute("http://api.shop.example/api/member/queryQrcodeTransferNoPay", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new QueryQrcodeTransferNoPayEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                BaseResultNew<HashMap<String, String>> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<HashMap<String, String>>>() {
                }.getType());

                EventBus.getDefault().c(new QueryQrcodeTransferNoPayEvent(responseCode, info, null));
            }
        });

    }

    //修改交易密码
    public void requestResetTradePwd(String loginName, String code, String newPwd) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("loginName", loginName);
        params.put("code", code);
        params.put("newPwd", newPwd);

        execute("http://api.shop.example/api/member/updatePayPwdByCode", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new ResetTradePwdEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                BaseResult result = JSON.parseObject(responseJson, BaseResult.class);
                EventBus.getDefault().c(new ResetTradePwdEvent(responseCode, result, null));
            }
        });

    }

    //获取工厂联系方式
    public void getWXAndPhone() {

        execute("http://api.shop.example/api/order/get_wei_phone", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new FactoryContactListEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                BaseResultNew<List<FactoryContactInfo>> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<List<FactoryContactInfo>>>() {
                }.getType());

                EventBus.getDefault().c(new FactoryContactListEvent(responseCode, info, null));

            }
        });
    }


    /**
     * 预支付的时候,取消订单
     */
    public void preOrderCancel(int orderId, int type) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);

        execute("http://api.shop.example/api/order/preOrderCancel", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new PreOrderCancelEvent(type, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {

                    BaseResultNew<PreOrderCancelResultBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<PreOrderCancelResultBody>>() {
                    }.getType());

                    //把订单标号保存到对象里面
                    info.data.orderId = orderId;

                    EventBus.getDefault().c(new PreOrderCancelEvent(type, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().c(new PreOrderCancelEvent(type, null, e.getMessage()));

                }

            }
        });
    }

    /**
     * 校验支付密码
     */
    public void getConsume(String password) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("password", password);


        execute("http://api.shop.example/api/personal/getConsume", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {

                EventBus.getDefault().c(new GetConsumeEvent(responseCode, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {

                    BaseResultNew<GetConsumeResultBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<GetConsumeResultBody>>() {
                    }.getType());

                    EventBus.getDefault().c(new GetConsumeEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().c(new GetConsumeEvent(responseCode, null, e.getMessage()));
                }
            }
        });


    }

    /**
     * 校验支付密码
     */
    public void consumeConfirm(String payPwd) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("payPwd", payPwd);

        execute("http://api.shop.example/api/personal/consumeConfirm", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new ConsumeConfirmEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {

                    BaseResultNew<Object> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());

                    EventBus.getDefault().c(new ConsumeConfirmEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().c(new ConsumeConfirmEvent(responseCode, null, e.getMessage()));
                }

            }
        });

    }

    /**
     * 根据年月查询收支明细
     */
    public void queryCurrentMonthCashList(CurrentMonthCashListRequestBody params) {
        execute("http://api.shop.example/api/personal/currentMonthCashList", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new GetCurrentMonthCashListEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {

                    BaseResultNew<CashListResult<GetCurrentMonthCashResultBody>> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<CashListResult<GetCurrentMonthCashResultBody>>>() {
                    }.getType());

                    EventBus.getDefault().c(new GetCurrentMonthCashListEvent(responseCode, info, null));

                } catch (Exception e) {
                    EventBus.getDefault().c(new GetCurrentMonthCashListEvent(responseCode, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 获取我的首页收支和各种订单统计
     */
    public void getPersonalStatistics() {

        execute("http://api.shop.example/api/personal/statistics", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new GetStatisticsEvent(responseCode, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {

                    BaseResultNew<GetStatisticsResultBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<GetStatisticsResultBody>>() {
                    }.getType());

                    EventBus.getDefault().c(new GetStatisticsEvent(responseCode, info, null));

                } catch (Exception e) {
                    EventBus.getDefault().c(new GetStatisticsEvent(responseCode, null, e.getMessage()));
                }
            }
        });
    }


    /**
     * 微信支付宝是否支付成功查询
     */
    public void checkOrderPay(String orderNo, int type) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNos", orderNo);

        execute("http://api.shop.example/api/order/checkOrderPay", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {

                EventBus.getDefault().c(new CheckOrderPayEvent(type, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {
                    BaseResultNew info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew>() {
                    }.getType());

                    EventBus.getDefault().c(new CheckOrderPayEvent(type, info, null));

                } catch (Exception e) {

                    EventBus.getDefault().c(new CheckOrderPayEvent(type, null, e.getMessage()));
                }
            }
        });
    }

    //支付宝提现
    public void requestWithDrawAlipay(HashMap<String, Object> params) {

        execute("http://api.shop.example/api/personal/userWithdrawAlipay", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {

                EventBus.getDefault().c(new WithDrawEvent(responseCode, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {
                    BaseResultNew info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().c(new WithDrawEvent(responseCode, info, null));

                } catch (Exception e) {
                    EventBus.getDefault().c(new WithDrawEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    //查询是否申请过商盟
    public void isLeagueApply() {

        execute("http://seller.shop.example/api/league/isApply", defaultContent(), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new LeagueIsApplyEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {
                    BaseResultNew<LeagueApplyBody> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<LeagueApplyBody>>() {
                    }.getType());
                    EventBus.getDefault().c(new LeagueIsApplyEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().c(new LeagueIsApplyEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    //申请商盟

    public void applyLeague(HashMap<String, Object> params) {

        execute("http://seller.shop.example/api/league/applyLeague", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new LeagueApplyEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {
                    BaseResultNew<Object> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().c(new LeagueApplyEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().c(new LeagueApplyEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    //重新申请商盟

    public void reApplyLeague(HashMap<String, Object> params) {

        execute("http://seller.shop.example/api/league/reApplyLeague", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new LeagueApplyEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {
                    BaseResultNew<Object> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().c(new LeagueApplyEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().c(new LeagueApplyEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    //更新商盟信息

    public void updateXYInfoById(HashMap<String, Object> params) {

        execute("http://seller.shop.example/api/league/updateXYInfoById", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {
                EventBus.getDefault().c(new LeagueApplyEvent(responseCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {
                try {
                    BaseResultNew<Object> info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().c(new LeagueApplyEvent(responseCode, info, null));
                } catch (Exception e) {
                    EventBus.getDefault().c(new LeagueApplyEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

    //提现到银行卡
    public void requestWithDrawBank(HashMap<String, Object> params) {
        execute("http://api.shop.example/api/personal/userWithdrawBank", getGson().toJson(new BaseRequestNew(defaultHeader(), params)), new HttpCallback2() {

            @Override
            public void onFailure(okhttp3.e call, Exception e, int responseCode) {

                EventBus.getDefault().c(new WithDrawEvent(responseCode, null, e.getMessage()));

            }

            @Override
            public void onSuccess(String responseJson, int responseCode) {

                try {
                    BaseResultNew info = getGson().fromJson(responseJson, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().c(new WithDrawEvent(responseCode, info, null));

                } catch (Exception e) {
                    EventBus.getDefault().c(new WithDrawEvent(responseCode, null, e.getMessage()));
                }

            }
        });
    }

}
