package com.gd.mall.utils;

import com.alibaba.fastjson.JSON;
import com.gd.mall.account.event.ImgVerifyCodeResultEvent;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseRequestNew;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CommonDetailRequestBody;
import com.gd.mall.bean.ConverRecordResultBody;
import com.gd.mall.bean.DefaultResult;
import com.gd.mall.bean.GDCoinRecordResultBody;
import com.gd.mall.bean.GoodsByProvinceEvent;
import com.gd.mall.bean.GoodsByProvinceRequestBody;
import com.gd.mall.bean.GoodsByProvinceResultBody;
import com.gd.mall.bean.IndexAreaPageEvent;
import com.gd.mall.bean.IndexAreaPageResultBoby;
import com.gd.mall.bean.LandRegionsEvent;
import com.gd.mall.bean.LandRegionsInfo;
import com.gd.mall.bean.NewSelfSupportRequest;
import com.gd.mall.bean.NewSelfSupportRequestBody;
import com.gd.mall.bean.NewSelfSupportResult;
import com.gd.mall.bean.NewSelfSupportTabRequest;
import com.gd.mall.bean.NewSelfSupportTabRequestBody;
import com.gd.mall.bean.NewSelfSupportTabResult;
import com.gd.mall.bean.NotEnoughEvent;
import com.gd.mall.bean.NotEnoughRequestBody;
import com.gd.mall.bean.NotEnoughResultBody;
import com.gd.mall.bean.PayWayResult;
import com.gd.mall.bean.PaymentRecordResultBody;
import com.gd.mall.bean.ProductListRequest;
import com.gd.mall.bean.ProductListRequestBody;
import com.gd.mall.bean.ProductListResult;
import com.gd.mall.bean.SelfSupportBannerRequest;
import com.gd.mall.bean.SelfSupportBannerRequestBody;
import com.gd.mall.bean.SelfSupportBannerResult;
import com.gd.mall.bean.UserPayRecord;
import com.gd.mall.bean.WeiXinPayResultBody;
import com.gd.mall.bean.WithdrawDetailResultBody;
import com.gd.mall.event.CancelPayRecordEvent;
import com.gd.mall.event.ConverRecordDetailEvent;
import com.gd.mall.event.ConvertGoldToShoppingEvent;
import com.gd.mall.event.GDCoinRecordDetailEvent;
import com.gd.mall.event.NewSelfSupportResultEvent;
import com.gd.mall.event.PayWayResultEvent;
import com.gd.mall.event.PaymentRecordDetailEvent;
import com.gd.mall.event.ProductListResultEvent;
import com.gd.mall.event.SelfSupportBannerResultEvent;
import com.gd.mall.event.SelfSupportTabListResultEvent;
import com.gd.mall.event.UserPayRecordEvent;
import com.gd.mall.event.WXPayCodeEvent;
import com.gd.mall.event.WithDrawDetailEvent;
import com.gd.mall.event.WithDrawEvent;
import com.gd.mall.http.callback.HttpCallback2;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import java.util.HashMap;
import java.util.List;
import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;

public class ApiUtils {


    public void requestSelfSupportIndexV2() {
        String url = "http://api-no.shop.example/api/goods/zyIndexV2";

        NewSelfSupportRequest selfSupportRequest = new NewSelfSupportRequest(defaultHeader(), new NewSelfSupportRequestBody());
        execute(url, JSON.toJSONString(selfSupportRequest), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new NewSelfSupportResultEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                NewSelfSupportResult result = JSON.parseObject(jsonStr, NewSelfSupportResult.class);
                EventBus.getDefault().post(new NewSelfSupportResultEvent(resCode, result, null));
            }
        });
    }

    public void requestSelfSupportItemData(String categoryId, int pageNo, String tabName, String sort) {
        String url = "http://api-no.shop.example/api/goods/zyGoodsByTypeV3";
        ProductListRequest request = new ProductListRequest(defaultHeader(), new ProductListRequestBody(categoryId, pageNo, sort));
        execute(url, JSON.toJSONString(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new ProductListResultEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                ProductListResult result = JSON.parseObject(jsonStr, ProductListResult.class);
                result.setTabName(tabName);
                EventBus.getDefault().post(new ProductListResultEvent(resCode, result, null));
            }
        });
    }

    public void requestSelfSupportItemBannerData(String categoryId, String name) {
        String url = "http://api-no.shop.example/api/goods/zyBannerByTypeV3";
        SelfSupportBannerRequest request = new SelfSupportBannerRequest(defaultHeader(), new SelfSupportBannerRequestBody(categoryId, name));
        execute(url, JSON.toJSONString(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, final Exception e, int resCode) {
                EventBus.getDefault().post(new SelfSupportBannerResultEvent(resCode, null, e.getMessage()));
                CrashReport.postCatchedException(e);
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                SelfSupportBannerResult result = JSON.parseObject(jsonStr, SelfSupportBannerResult.class);
                result.setName(name);
                EventBus.getDefault().post(new SelfSupportBannerResultEvent(resCode, result, null));
            }
        });
    }

    public void requestSelfSupportTabData() {
        String url = "http://api-no.shop.example/api/goods/zyCategoryV3";
        NewSelfSupportTabRequest request = new NewSelfSupportTabRequest(defaultHeader(), new NewSelfSupportTabRequestBody());
        execute(url, JSON.toJSONString(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new SelfSupportTabListResultEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                NewSelfSupportTabResult result = JSON.parseObject(jsonStr, NewSelfSupportTabResult.class);

                EventBus.getDefault().post(new SelfSupportTabListResultEvent(resCode, result, null));
            }
        });
    }

    public void requestImgVerifyCodeData() {
        String url = "http://api.shop.example/api/personal/verifCode";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new ImgVerifyCodeResultEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                DefaultResult result = JSON.parseObject(jsonStr, DefaultResult.class);
                EventBus.getDefault().post(new ImgVerifyCodeResultEvent(resCode, result, null));
            }
        });
    }

    public void requestNotEnoughShopping(NotEnoughRequestBody body) {
        String url = "http://api-no.shop.example/pc/index/notEnoughShopping";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new NotEnoughEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<NotEnoughResultBody>>() {
                    }.getType());
                    if (resultNew.resCode == 1) {
                        EventBus.getDefault().post(new NotEnoughEvent(resCode, (NotEnoughResultBody) resultNew.data, null));
                    } else {
                        EventBus.getDefault().post(new NotEnoughEvent(resCode, null, resultNew.resDesc));
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new NotEnoughEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }

    public void requestIndexAreaPage() {
        String url = "http://api-no.shop.example/pc/index/areaPage";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new IndexAreaPageEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<IndexAreaPageResultBoby>>() {
                    }.getType());
                    if (resultNew.resCode == 1) {
                        EventBus.getDefault().post(new IndexAreaPageEvent(resCode, (IndexAreaPageResultBoby) resultNew.data, null));
                    } else {
                        EventBus.getDefault().post(new IndexAreaPageEvent(resCode, null, resultNew.resDesc));
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new IndexAreaPageEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }

    public void requestLandRegions() {
        String url = "http://api-no.shop.example/api/phone/landRegions";
        execute(url, defaultContent(), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new LandRegionsEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<List<LandRegionsInfo>>>() {
                    }.getType());
                    if (resultNew.resCode == 1) {
                        EventBus.getDefault().post(new LandRegionsEvent(resCode, (List<LandRegionsInfo>) resultNew.data, null));
                    } else {
                        EventBus.getDefault().post(new LandRegionsEvent(resCode, null, resultNew.resDesc));
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new LandRegionsEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void requestGoodsByProvince(GoodsByProvinceRequestBody body) {
        String url = "http://api-no.shop.example/api/goods/queryGoodsByProvince";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new GoodsByProvinceEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<GoodsByProvinceResultBody>>() {
                    }.getType());
                    if (resultNew.resCode == 1) {
                        EventBus.getDefault().post(new GoodsByProvinceEvent(resCode, (GoodsByProvinceResultBody) resultNew.data, null));
                    } else {
                        EventBus.getDefault().post(new GoodsByProvinceEvent(resCode, null, resultNew.resDesc));
                    }
                } catch (Exception e) {
                    EventBus.getDefault().post(new GoodsByProvinceEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void requestWithDraw(HashMap<String, Object> body) {
        String url = "http://api.shop.example/api/personal/applyWithdraw";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new WithDrawEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new WithDrawEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new WithDrawEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }

    public void requestWithDrawDetail(CommonDetailRequestBody body) {
        String url = "http://api.shop.example/api/personal/getWithdrwaList";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {

            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new WithDrawDetailEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<WithdrawDetailResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new WithDrawDetailEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new WithDrawDetailEvent(resCode, null, e.getMessage()));
                }

            }
        });
    }


    public void convertGoldToShopping(HashMap<String, Object> body) {
        String url = "http://api.shop.example/api/personal/userTransfer";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new ConvertGoldToShoppingEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<Object>>() {
                    }.getType());
                    EventBus.getDefault().post(new ConvertGoldToShoppingEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ConvertGoldToShoppingEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void selectGoldToShopping(CommonDetailRequestBody body) {
        String url = "http://api.shop.example/api/member/selectGoldToShopping";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new ConverRecordDetailEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<ConverRecordResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new ConverRecordDetailEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new ConverRecordDetailEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void queryShoppingBonus(CommonDetailRequestBody body) {
        String url = "http://api.shop.example/api/member/queryShoppingBonus";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new GDCoinRecordDetailEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<GDCoinRecordResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new GDCoinRecordDetailEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new GDCoinRecordDetailEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void queryPaymentRecord(CommonDetailRequestBody body) {
        String url = "http://api.shop.example/api/member/queryScanShoppingList";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new PaymentRecordDetailEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<PaymentRecordResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new PaymentRecordDetailEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new PaymentRecordDetailEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void wxPayCodeApplySign(HashMap<String, Object> body) {
        String url = "http://api.shop.example/api/member/weixinCodeApplySign";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new WXPayCodeEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<WeiXinPayResultBody>>() {
                    }.getType());
                    EventBus.getDefault().post(new WXPayCodeEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new WXPayCodeEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void queryUserPayRecord(HashMap<String, Object> body) {
        String url = "http://api.shop.example/api/member/queryQrcodeTransferList";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new UserPayRecordEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<BaseListResult<UserPayRecord>>>() {
                    }.getType());
                    EventBus.getDefault().post(new UserPayRecordEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new UserPayRecordEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void cancelQrcodeTransfer(HashMap<String, Object> body) {
        String url = "http://api.shop.example/api/member/cancelQrcodeTransfer";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new CancelPayRecordEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                try {
                    BaseResultNew resultNew = getGson().fromJson(jsonStr, new TypeToken<BaseResultNew<String>>() {
                    }.getType());
                    EventBus.getDefault().post(new CancelPayRecordEvent(resCode, resultNew, null));
                } catch (Exception e) {
                    EventBus.getDefault().post(new CancelPayRecordEvent(resCode, null, e.getMessage()));
                }
            }
        });
    }


    public void requestScanPayWay(HashMap<String, Object> body) {
        String url = "http://api.shop.example/api/phone/scanPaymentStatusV3";
        BaseRequestNew request = new BaseRequestNew<>(defaultHeader(), body);
        execute(url, getGson().toJson(request), new HttpCallback2() {
            @Override
            public void onFailure(Call call, Exception e, int resCode) {
                EventBus.getDefault().post(new PayWayResultEvent(resCode, null, e.getMessage()));
            }

            @Override
            public void onSuccess(String jsonStr, int resCode) {
                PayWayResult result = JSON.parseObject(jsonStr, PayWayResult.class);
                EventBus.getDefault().post(new PayWayResultEvent(resCode, result, null));
            }
        });
    }


}
