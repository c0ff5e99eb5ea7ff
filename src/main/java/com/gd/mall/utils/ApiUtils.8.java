package com.gd.mall.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.gd.mall.application.MyApplication;
import com.gd.mall.bean.ActiveGoodsItem;
import com.gd.mall.bean.BannerGoodsResultBody;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseRequestNew;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CatListResultBody;
import com.gd.mall.bean.ClassificationGoodsItem;
import com.gd.mall.bean.GDCoinRecordResultBody;
import com.gd.mall.bean.OrderTrackInfo;
import com.gd.mall.bean.PaymentRecordResultBody;
import com.gd.mall.bean.PopADListResult;
import com.gd.mall.bean.QFZQListResult;
import com.gd.mall.bean.RegisterResult;
import com.gd.mall.bean.SearchResult;
import com.gd.mall.bean.StoreCatItem;
import com.gd.mall.bean.TransactionDetailsRequestBody;
import com.gd.mall.bean.WithdrawUserInfoResultBody;
import com.gd.mall.event.ActiveGoodsEvent;
import com.gd.mall.event.ActiveRuleEvent;
import com.gd.mall.event.CheckBusinessPayeeRightEvent;
import com.gd.mall.event.ClassificationGoodsEvent;
import com.gd.mall.event.CouponCatEvent;
import com.gd.mall.event.CouponGoodsEvent;
import com.gd.mall.event.EditUserInfoEvent;
import com.gd.mall.event.GDCoinRecordDetailEvent;
import com.gd.mall.event.GetCalGoldWithdrawEvent;
import com.gd.mall.event.GetCatIDEvent;
import com.gd.mall.event.GetOrderTrackInfoEvent;
import com.gd.mall.event.PaymentRecordDetailEvent;
import com.gd.mall.event.PopADEvent;
import com.gd.mall.event.QFZQGoodsEvent;
import com.gd.mall.event.RegisterEvent;
import com.gd.mall.event.RequestBannerGoodsEvent;
import com.gd.mall.event.WithDrawUserInfoEvent;
import com.gd.mall.http.callback.HttpCallback2;
import com.google.gson.reflect.TypeToken;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;

public class ApiUtils {

    /**
     * 请求取款用户信息
     */
    public void requestWithDrawUserInfo(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/personal/getWithdrawUserInfo";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new WithDrawUserInfoEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<WithdrawUserInfoResultBody> result = getGson().fromJson(response, new TypeToken<BaseResultNew<WithdrawUserInfoResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new WithDrawUserInfoEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new WithDrawUserInfoEvent(id, null, e.getMessage()));
                }
            }
        });
    }


    /**
     * 查询交易明细
     */
    public void selectTransactionDetails(TransactionDetailsRequestBody body) {
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), body);
        String url = "http://api.shop.example/api/personal/selectTransactionDetails";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new GDCoinRecordDetailEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<GDCoinRecordResultBody> result = getGson().fromJson(response, new TypeToken<BaseResultNew<GDCoinRecordResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new GDCoinRecordDetailEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new GDCoinRecordDetailEvent(id, null, e.getMessage()));

                }
            }
        });
    }

    /**
     * 查询扫码收款
     */
    public void queryReceiptRecord(HashMap<String, Object> map) {
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/member/queryScanShoppingList";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new PaymentRecordDetailEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<PaymentRecordResultBody> result = getGson().fromJson(response, new TypeToken<BaseResultNew<PaymentRecordResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new PaymentRecordDetailEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new PaymentRecordDetailEvent(id, null, e.getMessage()));

                }
            }
        });
    }


    /**
     * 获取首页banner商品列表
     */
    public void requestBannerGoods(HashMap<String, Object> map) {
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/bannerGoods";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new RequestBannerGoodsEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<BannerGoodsResultBody> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BannerGoodsResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new RequestBannerGoodsEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new RequestBannerGoodsEvent(id, null, e.getMessage()));

                }
            }
        });
    }

    /**
     * 快速注册
     */
    public void fastRegister(HashMap<String, Object> map) {
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/phone/registerNew";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new RegisterEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    RegisterResult result = getGson().fromJson(response, RegisterResult.class);
                    EventBus.getDefault().post(new RegisterEvent(id, result, null));

                } catch (Exception e) {
                    EventBus.getDefault().post(new RegisterEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 修改用户信息
     */
    public void editUserInfo(HashMap<String, Object> map) {
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/phone/editUserInfo";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new EditUserInfoEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<Object> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new EditUserInfoEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new EditUserInfoEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 获取活动商品
     */
    public void requestActiveGoods(final String type, int rowNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("actityType", type);
        map.put("rownum", String.valueOf(rowNum));
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/menuActiveGoods";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new ActiveGoodsEvent(id, null, e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<List<ActiveGoodsItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<List<ActiveGoodsItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new ActiveGoodsEvent(id, result, null, type));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ActiveGoodsEvent(id, null, e.getMessage(), type));
                }
            }
        });
    }

    /**
     * 商品分类请求
     */
    public void requestClassificationGoods(final String type, int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("classificationType", type);
        map.put("pageNo", String.valueOf(pageNo));
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/classificationGoods";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new ClassificationGoodsEvent(id, null, e.getMessage(), type));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<BaseListResult<ClassificationGoodsItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<BaseListResult<ClassificationGoodsItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new ClassificationGoodsEvent(id, result, null, type));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ClassificationGoodsEvent(id, null, e.getMessage(), type));
                }
            }
        });
    }

    /**
     * 获取优惠券分类
     */
    public void requestCatList() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", 0);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/goodsCat/listCatByParent";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CouponCatEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<List<CatListResultBody>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<List<CatListResultBody>>>() {
                    }.getType());
                    EventBus.getDefault().post(new CouponCatEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new CouponCatEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 优惠券商品请求
     */
    public void requestCouponGoods(final String catId, int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("cat_id", catId);
        map.put("pageSize", "20");
        map.put("pageNo", pageNo);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/goods/couponActive";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CouponGoodsEvent(id, null, e.getMessage(), catId));
            }

            @Override
            public void onSuccess(String response, int id) {
                SearchResult result = JSON.parseObject(response, SearchResult.class);
                EventBus.getDefault().post(new CouponGoodsEvent(id, result, null, catId));
            }
        });
    }

    /**
     * QFZQ商品请求
     */
    public void requestQFZQGoods(final int sourceFlag, int pageNo) {
        requestQFZQGoods(sourceFlag, "", pageNo);
    }

    /**
     * QFZQ商品请求，catId为空或"-1"时不按分类筛选
     */
    public void requestQFZQGoods(final int sourceFlag, final String catId, int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("sourceFlag", String.valueOf(sourceFlag));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "20");
        if (!TextUtils.isEmpty(catId) && !TextUtils.equals("-1", catId)) {
            map.put("catId", catId);
        }
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/qfzqGoods";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new QFZQGoodsEvent(id, null, e.getMessage(), sourceFlag, catId));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<QFZQListResult<ClassificationGoodsItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<QFZQListResult<ClassificationGoodsItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new QFZQGoodsEvent(id, result, null, sourceFlag, catId));
                } catch (Exception e) {
                    EventBus.getDefault().post(new QFZQGoodsEvent(id, null, e.getMessage(), sourceFlag, catId));
                }
            }
        });
    }

    public void getAdvInfo(final String advId) {
        String content;
        if (TextUtils.isEmpty(advId)) {
            content = defaultContent();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("advId", advId);
            BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
            content = getGson().toJson(request);
        }

        String url = "http://api-no.shop.example/api/indexpage/getAdvInfo";
        execute(url, content, new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new PopADEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<PopADListResult> result = getGson().fromJson(response, new TypeToken<BaseResultNew<PopADListResult>>() {
                    }.getType());
                    EventBus.getDefault().post(new PopADEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new PopADEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 获取闪抢商品
     */
    public void requestFlashSaleGoods(final String type, int rowNum, final boolean auto) {
        Map<String, Object> map = new HashMap<>();
        map.put("actityType", type);
        map.put("rownum", String.valueOf(rowNum));
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/menuActiveGoods";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new ActiveGoodsEvent(id, null, e.getMessage(), type, auto));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<List<ActiveGoodsItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<List<ActiveGoodsItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new ActiveGoodsEvent(id, result, null, type, auto));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ActiveGoodsEvent(id, null, e.getMessage(), type, auto));
                }
            }
        });
    }

    /**
     * 获取各个活动规则
     */
    public void requestActivityRule(final String ruleType) {
        Map<String, Object> map = new HashMap<>();
        map.put("ruleType", ruleType);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/api/indexpage/getActivityRule";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new ActiveRuleEvent(id, null, e.getMessage(), ruleType));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<Map<String, String>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Map<String, String>>>() {
                    }.getType());
                    EventBus.getDefault().post(new ActiveRuleEvent(id, result, null, ruleType));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ActiveRuleEvent(id, null, e.getMessage(), ruleType));
                }
            }
        });
    }

    /**
     * 根据分类名称获取分类id
     */
    public void getCatByName(String storeCatName) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeCatName", storeCatName);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api-no.shop.example/pc/store/getGoodsCat";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new GetCatIDEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<List<StoreCatItem>> result = getGson().fromJson(response, new TypeToken<BaseResultNew<List<StoreCatItem>>>() {
                    }.getType());
                    EventBus.getDefault().post(new GetCatIDEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new GetCatIDEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 计算提现金额
     */
    public void getCalGoldWithdraw(String money, String type, final int flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("type", type);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/personal/getCalGoldWithdraw";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new GetCalGoldWithdrawEvent(id, null, e.getMessage(), flag));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<Object> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new GetCalGoldWithdrawEvent(id, result, null, flag));
                } catch (Exception e) {
                    EventBus.getDefault().post(new GetCalGoldWithdrawEvent(id, null, e.getMessage(), flag));
                }
            }
        });
    }

    /**
     * 获取订单物流信息
     */
    public void getOrderTrackInfo(final String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        BaseRequestNew request = new BaseRequestNew(defaultHeader(), map);
        String url = "http://api.shop.example/api/order/getOrderTrackInfo";
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new GetOrderTrackInfoEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<OrderTrackInfo> result = getGson().fromJson(response, new TypeToken<BaseResultNew<OrderTrackInfo>>() {
                    }.getType());
                    EventBus.getDefault().post(new GetOrderTrackInfoEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new GetOrderTrackInfoEvent(id, null, e.getMessage()));
                }
            }
        });
    }

    /**
     * 判断是否有收款权限
     */
    public void checkBusinessPayeeRight() {
        if (!MyApplication.isLogin()) {
            return;
        }
        String url = "http://api.shop.example/api/member/checkBusinessPayeeRight";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                EventBus.getDefault().post(new CheckBusinessPayeeRightEvent(id, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    BaseResultNew<Object> result = getGson().fromJson(response, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new CheckBusinessPayeeRightEvent(id, result, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new CheckBusinessPayeeRightEvent(id, null, e.getMessage()));
                }
            }
        });
    }


}
